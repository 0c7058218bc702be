/*
 * Shows this activity's layout after a logging step wrapped around onCreate. At class
 * initialization the companion records one onCreate signature as a static join-point part. Each
 * onCreate pairs it with the activity and bundle. The result passes to logOnCreate, which logs,
 * then calls onCreateSetup, which runs the base onCreate through superOnCreate before setting the
 * layout.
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

open class Zuyogu20Activity : Activity() {
    protected override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            bundle
        )
        logOnCreate(
            this,
            bundle,
            thisJoinPoint,
            AspectHolder.aspectOf(),
            thisJoinPoint as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        // A super call is allowed only from within the class, so this bridge lets the companion
        // reach Activity.onCreate.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Assigned by initJoinPoints from the init block during class initialization, so it is set
         * before onCreate runs.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Zuyogu20Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Follows the base onCreate, which Android requires any Activity subclass to call.
            activity.setContentView(R.layout.alledor_com_alledor_ui_pfoprg6_activity_zuyogu20)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Zuyogu20Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the simple class name of the join point's this object, for example
            // "onCreate-tag:Zuyogu20Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Zuyogu20Activity.java",
                Zuyogu20Activity::class.java
            )
            // The recorded parameter name stays savedInstanceState even though this override names
            // its parameter bundle.
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.pfoprg6.Zuyogu20Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
