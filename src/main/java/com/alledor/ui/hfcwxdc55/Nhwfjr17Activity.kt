/*
 * Shows one layout, routing onCreate through a logging step first. Class initialization builds a
 * static description of onCreate once. Each onCreate call wraps that description in a join point.
 * The logging step records the class name, then calls super.onCreate and sets the layout.
 */
package com.alledor.ui.hfcwxdc55

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Nhwfjr17Activity : Activity() {
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        /**
         * Must come after the field's null initializer, because an initializer placed later would
         * overwrite the description built here.
         */
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val joinPointFactory = JoinPointFactory("Nhwfjr17Activity.java", Nhwfjr17Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeStaticPart(
                "method-execution",
                joinPointFactory.makeMethodSignature("4", "onCreate", "com.alledor.ui.hfcwxdc55.Nhwfjr17Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                0x10
            )
        }
    }

    private fun callSuperAndSetLayout(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint
    ) {
        // super.onCreate must run before setContentView. onCreate reaches this only through the
        // logging call, so removing that call would skip both steps.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfcwxdc55_activity_nhwfjr17)
    }

    // Around advice woven into onCreate: logs the intercepted object's class, then runs the original body
    private fun logOnCreate(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint,
        joinPointHolder: AspectHolder,
        joinPoint2: ProceedingJoinPoint
    ) {
        Log.e("xiaoming", "onCreate-tag:" + joinPoint2.getThis().javaClass.simpleName)
        callSuperAndSetLayout(savedInstanceState, joinPoint2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint: JoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            savedInstanceState
        )
        // The cast throws ClassCastException before any setup if makeJoinPoint returns a plain
        // JoinPoint.
        logOnCreate(
            savedInstanceState,
            joinPoint,
            AspectHolder.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }
}
