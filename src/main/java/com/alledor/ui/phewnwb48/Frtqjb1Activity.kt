/*
 * Shows this activity's layout, with onCreate routed through a logging step first. The companion
 * stores one static onCreate join-point part at class initialization. Each onCreate combines it
 * with the activity and bundle, then calls logOnCreate. logOnCreate logs, then calls
 * onCreateSetup, which runs Activity.onCreate through superOnCreate and then sets the layout.
 */
package com.alledor.ui.phewnwb48

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

open class Frtqjb1Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this as Any,
            savedInstanceState
        )
        // The second copy is cast to ProceedingJoinPoint, so makeJoinPoint must return that type.
        logOnCreate(
            this,
            savedInstanceState,
            thisJoinPoint,
            AspectHolder.aspectOf(),
            thisJoinPoint as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        // The companion has no super to call, so it reaches Activity.onCreate through this private
        // method.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Assigned by the init block at class initialization, before onCreate can read it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Frtqjb1Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Follows the base onCreate, which Android requires.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_frtqjb1)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Frtqjb1Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the simple class name of the join point's this object, for example
            // "onCreate-tag:Frtqjb1Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Frtqjb1Activity.java",
                Frtqjb1Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Frtqjb1Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
