/*
 * Applies this activity's layout after an around-advice step logs the onCreate call. The
 * companion's init builds one static onCreate description when the class initializes. Each
 * onCreate wraps it with the activity and bundle into a join point for logOnCreate. logOnCreate
 * logs, then calls onCreateSetup, which runs the base onCreate through superOnCreate before
 * setting the layout.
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

open class Esuxpc2Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The activity serves as both this and target, and the bundle, null on a fresh start, is
        // the only argument.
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
        // Because super calls compile only inside the class, the companion's onCreateSetup uses
        // this bridge.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * The init block assigns this during class initialization, before any onCreate reads it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Esuxpc2Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Set after the base onCreate, which Android requires.
            activity.setContentView(R.layout.alledor_com_alledor_ui_phewnwb48_activity_esuxpc2)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Esuxpc2Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Logs the this object's simple class name, for example
            // "onCreate-tag:Esuxpc2Activity", or a subclass's name when this class is extended.
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Esuxpc2Activity.java",
                Esuxpc2Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.phewnwb48.Esuxpc2Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
