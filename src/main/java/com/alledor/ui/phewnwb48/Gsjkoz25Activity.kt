/*
 * Shows this activity's layout once onCreate has passed through an around-advice logging step. The
 * companion's init records the onCreate signature as a static join-point part when the class
 * initializes. Each onCreate wraps it with the activity and bundle for logOnCreate. logOnCreate
 * logs, then calls onCreateSetup, which runs the base onCreate through superOnCreate and then sets
 * the layout.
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

open class Gsjkoz25Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            savedInstanceState
        )
        logOnCreate(
            this,
            savedInstanceState,
            thisJoinPoint,
            AspectHolder.aspectOf(),
            thisJoinPoint as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        // This private bridge is how the companion calls Activity.onCreate, since a super call
        // only works inside the class.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Assigned by the init block during class initialization, so it is set before any
         * instance's onCreate.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Gsjkoz25Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Follows the base onCreate, which Android requires every Activity to call.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_gsjkoz25)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Gsjkoz25Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs at error level the this object's simple class name, for example
            // "onCreate-tag:Gsjkoz25Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Gsjkoz25Activity.java",
                Gsjkoz25Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Gsjkoz25Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
