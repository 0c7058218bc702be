/*
 * Shows one screen whose onCreate passes through an AspectJ-style around-advice step before setup.
 * The join point comes from the static part that the companion prepares at class initialization.
 * traceOnCreate logs the class name, then onCreateBody runs the base onCreate and sets the layout,
 * always in that order.
 */
package com.alledor.ui.wxoucub46

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Pxumot19Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val executionJoinPoint = JoinPointFactory.makeJoinPoint(
                methodExecutionPoint, this, this, savedInstanceState)
        // The cast throws ClassCastException unless the factory returns a ProceedingJoinPoint.
        traceOnCreate(savedInstanceState, executionJoinPoint, AspectHolder.aspectOf(),
                executionJoinPoint as ProceedingJoinPoint)
    }

    // Inlined around-advice: logs a tag, then runs the original onCreate body
    private fun traceOnCreate(savedInstanceState: Bundle?,
                              executionJoinPoint: JoinPoint,
                              aspect: AspectHolder,
                              joinPoint: ProceedingJoinPoint) {
        val tag = joinPoint.getThis()
        // With the activity passed as this, the error-level log under linmo reads
        // onCreate-tag:Pxumot19Activity.
        Log.e("linmo", "onCreate-tag:${tag.javaClass.simpleName}")

        onCreateBody(savedInstanceState, joinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?,
                     jp: JoinPoint) {
        // Required before setContentView; if it is left out, Android throws
        // SuperNotCalledException when onCreate returns.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_wxoucub46_activity_pxumot19)
    }

    companion object {

        /**
         * Written only by the companion init at class initialization and shared by every instance.
         */
        private var methodExecutionPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Pxumot19Activity.java", Pxumot19Activity::class.java)
            methodExecutionPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.wxoucub46.Pxumot19Activity",
                            "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }
    }
}
