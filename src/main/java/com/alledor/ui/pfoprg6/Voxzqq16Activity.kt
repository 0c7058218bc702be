/*
 * Sets this activity's layout on creation after logging through an around-advice step. When the
 * class initializes, initJoinPoints stores one description of onCreate. Every onCreate combines it
 * with the activity and bundle into a join point and passes that to logOnCreate. logOnCreate
 * writes a log line, then calls onCreateSetup, which calls the base onCreate through superOnCreate
 * before setting the layout.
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

open class Voxzqq16Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is passed as both this and target, and the bundle, null on a fresh launch,
        // is the single argument.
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
        // A private bridge is needed because a super call can only be made from inside the class,
        // not from its companion.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Assigned during class initialization by the init block, so onCreate never finds it
         * unset.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Voxzqq16Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Comes after superOnCreate so the base Activity setup Android requires is done before
            // the layout is applied.
            activity.setContentView(R.layout.alledor_com_alledor_ui_pfoprg6_activity_voxzqq16)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Voxzqq16Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the simple class name of the join point's this object, for example
            // "onCreate-tag:Voxzqq16Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Voxzqq16Activity.java",
                Voxzqq16Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.pfoprg6.Voxzqq16Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
