/*
 * Shows one layout, and onCreate goes through an around step: a join point built from the
 * companion's signature, filled once at class load, is passed to onCreate_aroundBody1, which logs
 * the class name and then calls proceedOnCreate to run the platform onCreate and setContentView.
 */
package com.alledor.ui.tcntjoc66

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Oowort19Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, savedInstanceState)
        // The cast assumes makeJP returned a ProceedingJoinPoint; if it did not, a
        // ClassCastException is thrown before anything is logged or the platform onCreate runs.
        onCreate_aroundBody1(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // The platform onCreate has to run before the layout is set; if it is omitted, Android
        // throws once onCreate returns.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_tcntjoc66_activity_oowort19)
    }

    companion object {
        private var joinPointSignature: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Oowort19Activity.java", Oowort19Activity::class.java)
            joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.tcntjoc66.Oowort19Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        /**
         * Around advice woven into onCreate: logs the join point, then runs the original body.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        private fun onCreate_aroundBody1(activity: Oowort19Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspect: AspectHolder, proceedingJoinPoint: ProceedingJoinPoint) {
            // getThis() yields the activity passed to makeJP, so the message logged at error level
            // is onCreate-tag:Oowort19Activity.
            Log.e("jdoe", "onCreate-tag:" + proceedingJoinPoint
                .getThis()
                .javaClass
                .simpleName)
            activity.proceedOnCreate(savedInstanceState, proceedingJoinPoint)
        }
    }
}
