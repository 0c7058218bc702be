/*
 * Displays one layout, with onCreate detoured through a logging wrapper. onCreate builds a join
 * point from the companion's stored signature, the activity and the Bundle. The wrapper logs the
 * class name, and the body then calls super.onCreate and sets the layout. The companion's init
 * block fills in the signature when the class initializes, before any onCreate runs.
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

class Aiizwd3Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // The as cast throws ClassCastException if createJoinPoint returns a plain JoinPoint, so
        // nothing is logged or shown.
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Aiizwd3Activity.java", Aiizwd3Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Aiizwd3Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }
        init {
            initJoinPoints()
        }
    }
    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        // Kept after super.onCreate, which Android requires an Activity to call during onCreate.
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_aiizwd3)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
