/*
 * Displays one layout, with creation routed through a logging step. onCreate wraps the call in a
 * join point built from the shared static part and passes it to logOnCreate. logOnCreate logs the
 * class name and then runs the companion onCreate, which calls the platform onCreate through the
 * bridge and sets the layout.
 */
package com.alledor.ui.acnspwc74

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Mrcmow22Activity : Activity() {
    // The original onCreate body runs through the logging advice
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreatePointcut, this, this, savedInstanceState)
        // The cast throws ClassCastException unless the factory returns a ProceedingJoinPoint; the
        // same object fills both join point arguments.
        logOnCreate(
            this,
            savedInstanceState,
            joinPoint,
            AspectHolder.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    /**
     * Companion code cannot call super on the activity, so it reaches the platform onCreate here.
     */
    private fun `super$onCreate`(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * The companion init assigns this during class initialization, before any instance runs
         * onCreate.
         */
        private lateinit var onCreatePointcut: JoinPoint.StaticPart

        /**
         * The three parameters keep this apart from the override; super.onCreate runs first, as
         * the platform requires, then the layout.
         */
        private fun onCreate(activity: Mrcmow22Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            activity.`super$onCreate`(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_acnspwc74_activity_mrcmow22)
        }


        private fun logOnCreate(
            activity: Mrcmow22Activity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspectContext: AspectHolder,
            invokingJoinPoint: ProceedingJoinPoint
        ) {
            // Logged before the body, so it appears even if the body throws; e.g.
            // onCreate-tag:Mrcmow22Activity when the join point's this is the activity.
            Log.e("jdoe", "onCreate-tag:" + invokingJoinPoint.getThis()::class.java.simpleName)
            onCreate(activity, savedInstanceState, invokingJoinPoint)
        }

        init {
            val factory = JoinPointFactory("Mrcmow22Activity.java", Mrcmow22Activity::class.java)
            onCreatePointcut =
                factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature(
                        "4",
                        "onCreate",
                        "com.alledor.ui.acnspwc74.Mrcmow22Activity",
                        "android.os.Bundle",
                        "savedInstanceState",
                        "",
                        "void"
                    ),
                    15
                )
        }
    }
}
