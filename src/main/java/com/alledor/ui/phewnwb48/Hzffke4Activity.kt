/*
 * Shows this activity's layout, with onCreate first passing through a logging step. When the class
 * initializes, the companion stores one static description of onCreate. Each onCreate combines it
 * with the activity and bundle into a join point and passes that to logOnCreate. logOnCreate logs,
 * then calls onCreateSetup, which calls Activity.onCreate through superOnCreate and then sets the
 * layout.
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

open class Hzffke4Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is passed as both this and target, and the bundle, null on a first launch,
        // as the one argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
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
        // The companion cannot call super.onCreate directly, so it goes through this private
        // method.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Assigned during class initialization by the init block, so onCreate never reads it
         * unset.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Hzffke4Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Set after the base onCreate, which Android requires.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_hzffke4)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Hzffke4Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the this object's simple class name, for example
            // "onCreate-tag:Hzffke4Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Hzffke4Activity.java",
                Hzffke4Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Hzffke4Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
