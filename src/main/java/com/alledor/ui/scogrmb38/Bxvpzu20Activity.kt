/*
 * Runs onCreate through a wrapper that logs the activity class and then sets up the screen with
 * the Bxvpzu20 layout. The companion is declared last here but still initializes with the class.
 * Its join-point signature therefore exists before the first onCreate builds a join point from it,
 * the activity and the Bundle.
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

class Bxvpzu20Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.createJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // Casting with as fails with ClassCastException before logging if the created join point
        // is not a ProceedingJoinPoint.
        logAndInvokeOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.getAspect(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Original onCreate body, run when the advice proceeds
    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // savedInstanceState is null on a fresh launch and holds saved state on re-creation;
        // super.onCreate handles both.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_scogrmb38_activity_bxvpzu20)
    }
    // Around advice: logs the join point's class, then proceeds
    private fun logAndInvokeOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState, joinPoint)
    }
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Bxvpzu20Activity.java", Bxvpzu20Activity::class.java)
            joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.scogrmb38.Bxvpzu20Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }
        init {
            initJoinPoints()
        }
    }
}
