/*
 * Shows this activity's layout on creation, routing onCreate through an around-advice path that
 * logs first. onCreate wraps the activity and its bundle in a join point built from the static
 * part that the companion init prepares. onCreateAdvice logs, then runs onCreateBody, which calls
 * the superclass onCreate before setting the content view.
 */
package com.alledor.ui.zhohitb45

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Oorwfq16Activity : Activity() {

    override fun onCreate(bundle: Bundle?) {
        val currentJoinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, bundle)
        onCreateAdvice(this, bundle, currentJoinPoint, AspectHolder.aspectOf(), currentJoinPoint as ProceedingJoinPoint)
    }

    /**
     * Companion functions cannot call super on this activity, so onCreateBody reaches
     * Activity.onCreate through this helper.
     */
    private fun superOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    companion object {

        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticParts()
        }

        // Original body of onCreate, run by the advice.
        private fun onCreateBody(activity: Oorwfq16Activity, bundle: Bundle?, currentJoinPoint: JoinPoint) {
            // Android requires the superclass onCreate, and it must run before setContentView, so
            // keep this call first.
            activity.superOnCreate(bundle)
            activity.setContentView(R.layout.alledor_com_alledor_ui_zhohitb45_activity_oorwfq16)
        }

        private fun initStaticParts() {
            val factory = JoinPointFactory("Oorwfq16Activity.java", Oorwfq16Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.zhohitb45.Oorwfq16Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        // Around advice: logs the class of the intercepted object, then proceeds with the original body.
        private fun onCreateAdvice(activity: Oorwfq16Activity, bundle: Bundle?, currentJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // getThis returns the activity passed to makeJoinPoint, so the message here reads
            // onCreate-tag:Oorwfq16Activity.
            Log.e("chenmo", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            onCreateBody(activity, bundle, joinPoint)
        }
    }
}
