/*
 * Sets this activity's layout during creation, after a logging step wrapped around onCreate. At
 * class initialization, initJoinPoints stores a static description of onCreate. Every onCreate
 * wraps it with the activity and bundle and passes it to logOnCreate. logOnCreate writes the log,
 * then calls onCreateSetup, which calls the base onCreate through superOnCreate and then the
 * layout setter.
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

open class Fzncfa0Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Joins the static description with the activity, as both this and target, and the
        // possibly null bundle.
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
        // A super call must come from inside the class, so the companion reaches Activity.onCreate
        // through this bridge.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * Filled during class initialization by the init block, so it is never read unset.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Fzncfa0Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Set after the base onCreate, which Android requires.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_fzncfa0)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Fzncfa0Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the this object's simple class name, for example
            // "onCreate-tag:Fzncfa0Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Fzncfa0Activity.java",
                Fzncfa0Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Fzncfa0Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
