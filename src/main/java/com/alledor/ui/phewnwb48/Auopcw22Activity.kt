/*
 * Sets this activity's layout on creation, with onCreate routed through an around-advice logging
 * step. The companion's init runs initJoinPoints once at class initialization, storing a static
 * onCreate description. Every onCreate wraps that with the activity and bundle and calls
 * logOnCreate. logOnCreate logs, then calls onCreateSetup, which calls the base onCreate through
 * superOnCreate and afterwards sets the layout.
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

open class Auopcw22Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            savedInstanceState
        )
        // The same join point goes in twice, the second time cast, which requires makeJoinPoint to
        // return a ProceedingJoinPoint.
        logOnCreate(
            this,
            savedInstanceState,
            thisJoinPoint,
            AspectHolder.aspectOf(),
            thisJoinPoint as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        // Only code inside the class can make a super call, so the companion goes through this
        // private method.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Filled during class initialization by the init block, before any onCreate reads it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Auopcw22Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Runs after the base onCreate, which Android requires.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_auopcw22)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Auopcw22Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs, for example, "onCreate-tag:Auopcw22Activity", using the simple class name of
            // the join point's this object.
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Auopcw22Activity.java",
                Auopcw22Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Auopcw22Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
