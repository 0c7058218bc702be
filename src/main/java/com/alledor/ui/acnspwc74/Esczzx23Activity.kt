/*
 * Displays one layout, with each creation passing through a logging step first. onCreate builds a
 * join point from the shared static part and passes it to the logging method. That method logs the
 * class name and then runs the body method, which calls the platform onCreate via the bridge and
 * sets the layout.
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

class Esczzx23Activity : Activity() {
    // The original onCreate body runs through the logging advice
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        // The cast throws ClassCastException unless the factory returns a ProceedingJoinPoint;
        // both join point parameters receive the same object.
        `onCreate$___logging___`(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * super can only be called from the activity itself, so companion code reaches the platform
     * onCreate through here.
     */
    private fun `super$onCreate`(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * initStaticParts assigns this when the class is initialized, before any instance runs
         * onCreate.
         */
        private lateinit var onCreateStaticPart: JoinPoint.StaticPart

        private fun `onCreate$___aop___`(activity: Esczzx23Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
            activity.`super$onCreate`(savedInstanceState)
            // The layout is set only after super.onCreate, which the platform requires to be
            // called.
            activity.setContentView(R.layout.alledor_com_alledor_ui_acnspwc74_activity_esczzx23)
        }

        private fun `onCreate$___logging___`(
            activity: Esczzx23Activity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspect: AspectHolder,
            thisJoinPoint: ProceedingJoinPoint
        ) {
            // Logged before the body runs, so it appears even if the body throws; e.g.
            // onCreate-tag:Esczzx23Activity when the join point's this is the activity.
            Log.e("jdoe", "onCreate-tag:" + thisJoinPoint.getThis()::class.java.simpleName)
            `onCreate$___aop___`(activity, savedInstanceState, thisJoinPoint)
        }

        init {
            initStaticParts()
        }

        @JvmStatic
        private fun initStaticParts() {
            val factory = JoinPointFactory("Esczzx23Activity.java", Esczzx23Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.acnspwc74.Esczzx23Activity",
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
