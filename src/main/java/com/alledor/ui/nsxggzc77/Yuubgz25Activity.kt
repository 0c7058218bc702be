/*
 * Displays one screen, routing onCreate through a join point first: a static part built once in
 * the companion is paired on every call with the instance and bundle, the class name is logged,
 * and then the platform onCreate and layout run.
 */
package com.alledor.ui.nsxggzc77

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.JoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Yuubgz25Activity : Activity() {
    companion object {
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Yuubgz25Activity.java", Yuubgz25Activity::class.java)
            joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.nsxggzc77.Yuubgz25Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        /**
         * Order matters here, since companion initializers run top to bottom; placed above the
         * property, this block's result would be cleared by "= null".
         */
        init {
            initJoinPoints()
        }
    }

    // Builds the join point and runs the logging advice before the original body
    override fun onCreate(savedInstanceState: Bundle?) {
        // If the factory yields any other join point type, the ProceedingJoinPoint cast on the
        // next call throws ClassCastException.
        val currentJoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        logOnCreate(
            savedInstanceState, currentJoinPoint,
            AspectHolder.getInstance(), currentJoinPoint as ProceedingJoinPoint
        )
    }

    private fun logOnCreate(
        savedInstanceState: Bundle?,
        currentJoinPoint: JoinPoint?,
        aspectHolder: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // When getThis() is this activity, the message is "onCreate-tag:Yuubgz25Activity".
        Log.e("chenyu", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(
            savedInstanceState, joinPoint
        )
    }

    private fun invokeOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // This must run before the layout, because Android throws SuperNotCalledException without
        // the superclass call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_nsxggzc77_activity_yuubgz25)
    }
}
