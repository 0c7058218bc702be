/*
 * Displays a single layout and logs the class name on every creation. The join point description
 * is set up once in the companion. onCreate attaches this instance and the bundle to it, and
 * logOnCreate logs the name and then runs onCreateBody, which performs the superclass setup and
 * sets the content view.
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

class Ytpwcp15Activity : Activity() {
    // Woven entry point: the aspect logs the class name, then runs the original body.
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.createJoinPoint(onCreatePointcut, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vtucbs18_activity_ytpwcp15)
    }

    private fun logOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the logged text is onCreate-tag:Ytpwcp15Activity, taken from the instance
        // stored in the join point.
        Log.e("mingyu", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        onCreateBody(savedInstanceState, joinPoint)
    }

    companion object {
        private val onCreatePointcut: JoinPoint.StaticPart

        /**
         * The static part records that the joined method is onCreate of this class, taking a
         * Bundle and returning void.
         */
        init {
            val jpFactory = JoinPointFactory("Ytpwcp15Activity.java", Ytpwcp15Activity::class.java)
            onCreatePointcut = jpFactory.createStaticPart("method-execution",
                jpFactory.createMethodSignature("4", "onCreate", "com.alledor.ui.vtucbs18.Ytpwcp15Activity", "android.os.Bundle",
                    "savedInstanceState", "", "void"), 14)
        }
    }
}
