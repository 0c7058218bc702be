/*
 * Writes a log entry each time this activity is created and then sets up its screen. A companion
 * init stores a static join point description when the class loads. onCreate combines that
 * description with this instance and its Bundle, then calls the advice method. The advice logs the
 * class name and delegates to the body, which calls super.onCreate and applies the layout.
 */
package com.alledor.ui.koamzlc63

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uvifxg6Activity : Activity() {

    companion object {

        /**
         * Stays null until the companion init runs, which happens before the first onCreate reads
         * it.
         */
        private var onCreateStaticPart: JoinPoint.StaticPart? = null


        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Uvifxg6Activity.java", Uvifxg6Activity::class.java)
            onCreateStaticPart = factory.makeEvent("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.koamzlc63.Uvifxg6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun onCreateBody(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate has to run before setContentView; Android requires the superclass call in
        // every onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_koamzlc63_activity_uvifxg6)
    }

    private fun onCreateAdvice(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // With this passed as the executing object, the logged text is
        // onCreate-tag:Uvifxg6Activity.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        this.onCreateBody(savedInstanceState, joinPoint)
    }

    // Builds the join point and runs the logging advice, which then runs the original body.
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        this.onCreateAdvice(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }
}
