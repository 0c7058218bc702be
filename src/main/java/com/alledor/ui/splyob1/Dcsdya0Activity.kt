/*
 * Sets one fixed layout, with onCreate routed through a logging wrapper: onCreate makes a join
 * point from the static part the companion prepares, and logOnCreate logs the class's simple name
 * at error level before callOnCreateBody runs the setup.
 */
package com.alledor.ui.splyob1

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Dcsdya0Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // The superclass call must come first, because the platform requires it before content is
        // set.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_splyob1_activity_dcsdya0)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // This activity fills both the this and target slots, and the bundle is the only argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Dcsdya0Activity.java", Dcsdya0Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.splyob1.Dcsdya0Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Called during static initialization, so the static part exists before any onCreate uses
         * it.
         */
        init{
            initJoinPoints()
        }
    }

}
