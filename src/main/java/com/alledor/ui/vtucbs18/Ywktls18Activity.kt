/*
 * Presents a fixed layout and logs each creation of the screen by class name. The companion
 * prepares one description of onCreate at class load. Each onCreate turns it into a join point
 * with this instance and hands it to logOnCreate, which logs before running onCreateBody.
 */
package com.alledor.ui.vtucbs18

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Ywktls18Activity : Activity() {
    // Woven entry point: the aspect logs the class name, then runs the original body.
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.createJoinPoint(onCreatePointcut, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vtucbs18_activity_ywktls18)
    }

    private fun logOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The tag comes from the runtime class of the join point's this object, giving
        // onCreate-tag:Ywktls18Activity here.
        Log.e("mingyu", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        onCreateBody(savedInstanceState, joinPoint)
    }

    companion object {
        private val onCreatePointcut: JoinPoint.StaticPart

        init {
            // Built once and held in a private companion field, so this setup does not run again
            // on later creations.
            val jpFactory = JoinPointFactory("Ywktls18Activity.java", Ywktls18Activity::class.java)
            onCreatePointcut = jpFactory.createStaticPart("method-execution",
                jpFactory.createMethodSignature("4", "onCreate", "com.alledor.ui.vtucbs18.Ywktls18Activity", "android.os.Bundle",
                    "savedInstanceState", "", "void"), 16)
        }
    }
}
