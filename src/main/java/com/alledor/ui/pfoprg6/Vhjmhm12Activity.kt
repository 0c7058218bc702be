/*
 * Shows this activity's layout, with onCreate routed through a logging step first. The companion's
 * init builds one onCreate join-point description when the class initializes. Each onCreate call
 * then wraps that description with the activity and bundle, and hands it to logOnCreate.
 * logOnCreate logs, then calls onCreateSetup, which runs Activity.onCreate through superOnCreate
 * and only then sets the layout.
 */
package com.alledor.ui.pfoprg6

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

open class Vhjmhm12Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this as Any,
            this as Any,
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
        // The companion cannot make a super call, so onCreateSetup reaches Activity.onCreate
        // through this private bridge.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Set by the init block below during class initialization, so it is assigned before any
         * onCreate reads it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Vhjmhm12Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Runs after the base onCreate, which Android requires every Activity subclass to
            // call.
            activity.setContentView(R.layout.alledor_com_alledor_ui_pfoprg6_activity_vhjmhm12)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Vhjmhm12Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs at error level the simple class name of the join point's this object, for
            // example "onCreate-tag:Vhjmhm12Activity", or the subclass's name when this open class
            // is extended.
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Vhjmhm12Activity.java",
                Vhjmhm12Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.pfoprg6.Vhjmhm12Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
