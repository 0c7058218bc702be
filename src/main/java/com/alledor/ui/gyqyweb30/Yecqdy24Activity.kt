/*
 * Sets up the Yecqdy24 screen after logging its own creation through AspectJ join-point types. A
 * static part made once in the companion describes the onCreate execution. Every onCreate call
 * builds a join point from it, the activity and the Bundle. Control then goes onCreate,
 * logAndCreate, createView, so the framework's super.onCreate and setContentView run last and in
 * that order.
 */
package com.alledor.ui.gyqyweb30

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Yecqdy24Activity : Activity() {
    companion object {
        // Static part of the join point for the woven onCreate execution
        private var onCreateStaticPart: JoinPoint.StaticPart? = null
        private fun initJoinPoint() {
            val factory = JoinPointFactory("Yecqdy24Activity.java", Yecqdy24Activity::class.java)
            onCreateStaticPart = factory.addMethodExecution(
                "method-execution", factory.makeSignature(
                    "4", "onCreate",
                    "com.alledor.ui.gyqyweb30.Yecqdy24Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), 16
            )
        }

        /**
         * Runs with class initialization, before onCreate can read onCreateStaticPart, and only
         * once however many instances are created.
         */
        init {
            initJoinPoint()
        }
    }

    // onCreate runs through the aspect's advice, which logs and then does the real work
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint =
            JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        logAndCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun logAndCreate(
        savedInstanceState: Bundle?,
        executionJoinPoint: JoinPoint,
        aspectHolder: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // Log.e writes at error level, so the line shows even under filters that hide lower
        // levels. With the activity as getThis(), it reads onCreate-tag:Yecqdy24Activity.
        Log.e("aoptrace", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        createView(savedInstanceState, joinPoint)
    }

    private fun createView(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_gyqyweb30_activity_yecqdy24)
    }
}
