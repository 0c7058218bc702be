/*
 * Logs each creation of this activity before showing the Hdsxza0 layout. onCreate wraps the
 * activity and its Bundle, together with a signature the companion builds once at class
 * initialization, into a join point. The logging wrapper reads the class name from it and then
 * calls the body, which runs super.onCreate and setContentView in that order.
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

class Hdsxza0Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // The as cast throws ClassCastException if the factory returns a join point that cannot
        // proceed.
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Hdsxza0Activity.java", Hdsxza0Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Hdsxza0Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        init {
            initJoinPoints()
        }
    }

    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_hdsxza0)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // simpleName drops the package, leaving Hdsxza0Activity in the message.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
