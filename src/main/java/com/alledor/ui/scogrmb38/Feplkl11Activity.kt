/*
 * Activity for the Feplkl11 layout whose onCreate is split into a wrapper and a body. onCreate
 * builds a join point, casts it to ProceedingJoinPoint and passes it with the shared aspect to the
 * wrapper. The wrapper logs the activity's class at error level and calls the body, which runs
 * super.onCreate and then setContentView.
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

class Feplkl11Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Feplkl11Activity.java", Feplkl11Activity::class.java)
            // Built once per class; every onCreate call reuses this static part and adds only the
            // instance and Bundle.
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Feplkl11Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        init {
            initJoinPoints()
        }
    }
    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        // Needs super.onCreate to have run first, as Android expects during onCreate.
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_feplkl11)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState, joinPoint)
    }
}
