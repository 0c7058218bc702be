/*
 * Wraps this screen's onCreate in a logging step before its usual setup. Each call creates a fresh
 * join point carrying the activity and its Bundle, logs the runtime class name, then runs
 * super.onCreate and setContentView. The join point's signature is made once in the companion and
 * reused by every call.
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

class Asxcqr17Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            // The signature names onCreate on this class with a single Bundle parameter called
            // savedInstanceState and a void return.
            val factory = JoinPointFactory("Asxcqr17Activity.java", Asxcqr17Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Asxcqr17Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        init {
            initJoinPoints()
        }
    }
    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_asxcqr17)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        // Calls the body directly rather than through joinPoint.proceed(), so the join point only
        // supplies the logged class name.
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
