/*
 * Activity whose onCreate wraps itself in a join point and hands it to a wrapper that logs and
 * then runs the body. The join point's static part lives in the companion and is built once at
 * class initialization, so every instance shares it. The body restores state through
 * super.onCreate and inflates the Aotakj9 layout.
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

class Aotakj9Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        /**
         * Shared by all instances and set once by initJoinPoints; onCreate only reads it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Aotakj9Activity.java", Aotakj9Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Aotakj9Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
        init {
            initJoinPoints()
        }
    }
    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_aotakj9)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Logged at error level; the join point's this object is the activity, so the line ends
        // with Aotakj9Activity.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
