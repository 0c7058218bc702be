/*
 * Applies this activity's layout once onCreate has logged through an around-advice step. The
 * companion's init stores a static onCreate description at class initialization. Each onCreate
 * builds req from it plus the activity and bundle. logOnCreate logs, then calls onCreateSetup,
 * which runs the base onCreate through superOnCreate and then sets the layout.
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

open class Xmiuuo14Activity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // req carries the shared static description, the activity as both this and target, and the
        // possibly null bundle.
        val req = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            savedInstanceState
        )
        logOnCreate(
            this,
            savedInstanceState,
            req,
            AspectHolder.aspectOf(),
            req as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        // Lets the companion's onCreateSetup reach Activity.onCreate, since a super call only
        // compiles inside the class.
        super.onCreate(bundle)
    }

    companion object {
        private val LINE_NUM = 16
        /**
         * The init block below fills this at class initialization, before any instance's onCreate
         * can read it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun onCreateSetup(
            activity: Xmiuuo14Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint
        ) {
            activity.superOnCreate(bundle)
            // Set only after the base onCreate, which Android requires every Activity to call.
            activity.setContentView(R.layout.alledor_com_alledor_ui_pfoprg6_activity_xmiuuo14)
        }

        // Around advice: logs the class of the join point, then runs the original onCreate body.
        private fun logOnCreate(
            activity: Xmiuuo14Activity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            // Writes "onCreate-tag:" plus the this object's simple class name, for example
            // "onCreate-tag:Xmiuuo14Activity".
            Log.e(
                "jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName()
            )
            onCreateSetup(activity, bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val jp = JoinPointFactory(
                "Xmiuuo14Activity.java",
                Xmiuuo14Activity::class.java
            )
            onCreateJoinPoint = jp.createStaticPart(
                "method-execution", jp.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.pfoprg6.Xmiuuo14Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), LINE_NUM
            )
        }
    }
}
