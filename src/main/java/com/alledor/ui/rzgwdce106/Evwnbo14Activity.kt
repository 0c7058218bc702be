/*
 * Runs onCreate through a logging wrapper. onCreate builds a join point from the companion's
 * static part, and logOnCreate logs the simple class name. invokeOnCreate then calls
 * super.onCreate and sets the layout. The static part is built a single time, when the companion
 * initializes.
 */
package com.alledor.ui.rzgwdce106

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Evwnbo14Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity stands in as both this and target, with the bundle as the only argument.
        // The cast below throws ClassCastException unless createJoinPoint returns a
        // ProceedingJoinPoint.
        var joinPoint: JoinPoint = JoinPointFactory.createJoinPoint(Companion.joinPointStaticPart, this, this, savedInstanceState)
         logOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Exposes super.onCreate to the companion, since Android requires that call before onCreate
     * returns.
     */
    private fun superOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    companion object {
        /**
         * Written by initJoinPoints from the init block below, so it is populated before onCreate
         * uses it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun invokeOnCreate(activity: Evwnbo14Activity, bundle: Bundle?, joinPoint: JoinPoint) {
            activity.superOnCreate(bundle)
            activity.setContentView(R.layout.alledor_com_alledor_ui_rzgwdce106_activity_evwnbo14)
        }
        // Around advice on onCreate: logs the class name, then runs the original body
        private fun logOnCreate(activity: Evwnbo14Activity, bundle: Bundle?, originalJoinPoint: JoinPoint, aspect: AspectHolder,
                                joinPoint: ProceedingJoinPoint) {
            var signature = joinPoint.getThis()
            Log.e("devlog", "onCreate-tag:" + signature.javaClass.getSimpleName())
            Evwnbo14Activity.invokeOnCreate(activity, bundle, joinPoint)
        }
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            var factory= JoinPointFactory("Evwnbo14Activity.java",
                    Evwnbo14Activity::class.java)
            joinPointStaticPart=  factory.createStaticPart("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.rzgwdce106.Evwnbo14Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
}
