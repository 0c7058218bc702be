/*
 * Runs the Lckhmi8 screen's onCreate through a logging step. Its companion builds a
 * method-execution signature once, when the class is initialized. Each onCreate combines it with
 * the activity and Bundle into a join point. The wrapper then logs the activity's simple class
 * name at error level, and the body restores state and inflates the layout.
 */
package com.alledor.ui.scogrmb38

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Lckhmi8Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // The shared aspect is fetched here and passed with the join point, which must be a
        // ProceedingJoinPoint or the cast throws.
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Lckhmi8Activity.java", Lckhmi8Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Lckhmi8Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        init {
            initJoinPoints()
        }
    }
    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_lckhmi8)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        // Called after the log, so the message appears even if setup then fails.
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
