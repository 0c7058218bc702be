/*
 * Logs one line, then shows this activity's layout on creation. onCreate wraps the call in an
 * AspectJ join point, and onCreateAdvice logs and then runs onCreateBody. Every call reuses a
 * static part built once in the companion object.
 */
package com.alledor.ui.xcgvxg6

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Lvyzqg6Activity : Activity() {
    companion object {
        private var onCreateStaticPart: JoinPoint.StaticPart? = null
        private fun initStaticParts() {
            val factory = JoinPointFactory("Lvyzqg6Activity.java", Lvyzqg6Activity::class.java)
            Lvyzqg6Activity.onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.xcgvxg6.Lvyzqg6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        /**
         * Runs as the companion is initialized with the class, so onCreateStaticPart, which starts
         * null, is set before any onCreate hands it to makeJoinPoint.
         */
        init {
            Lvyzqg6Activity.initStaticParts()
        }
    }

    private fun onCreateBody(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        // Comes first because Android throws SuperNotCalledException if onCreate returns without
        // calling the superclass version.
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.alledor_com_alledor_ui_xcgvxg6_activity_lvyzqg6)
    }

    // Woven around onCreate: logs the join point's class name, then runs the original body.
    private fun onCreateAdvice(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspectInstance: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() is the activity, so the error-level entry reads onCreate-tag:Lvyzqg6Activity.
        Log.e("liming", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())
        this.onCreateBody(savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(Lvyzqg6Activity.onCreateStaticPart, this, this, savedInstanceState)
        this.onCreateAdvice(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }
}
