/*
 * Shows this activity's layout once a logging step wrapped around onCreate has run. When the class
 * initializes, initJoinPoints records onCreate's signature with LINE_NUM as a static join-point
 * part. Each onCreate joins it with the activity and bundle, and passes the result to logOnCreate.
 * logOnCreate logs, then calls onCreateSetup, which calls Activity.onCreate through superOnCreate
 * and then sets the layout.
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

open class Dreudo14Activity : Activity() {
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
        // A bridge for the companion, which cannot call super.onCreate itself.
        super.onCreate(bundle)
    }

    companion object {
        /**
         * Passed into createStaticPart together with the onCreate signature.
         */
        private val LINE_NUM = 15
        /**
         * Set at class initialization by the init block, so onCreate never reads it unassigned.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Dreudo14Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Follows the base onCreate, which Android requires every Activity to call.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_dreudo14)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Dreudo14Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the this object's simple class name, for example
            // "onCreate-tag:Dreudo14Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Dreudo14Activity.java",
                Dreudo14Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Dreudo14Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
