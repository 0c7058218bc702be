/*
 * Shows one layout, with onCreate routed through a hand-built join point: onCreate creates it, the
 * advice logs the activity's class and then calls the body that does the real setup. The companion
 * sets the shared static part once, on class load, before any onCreate reads it.
 */
package com.alledor.ui.amavgbd79

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uldxpk10Activity : Activity() {

    /**
     * Passes this activity as both this and target, with savedInstanceState as the argument; the
     * cast throws ClassCastException if makeJP returns a non-proceeding join point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        onCreateAdvice(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_amavgbd79_activity_uldxpk10)
    }

    // Logs the class of the created activity, then runs the original onCreate body
    private fun onCreateAdvice(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspectInstance: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() is this activity, so the log line reads onCreate-tag:Uldxpk10Activity.
        val tagName = joinPoint.getThis().javaClass.simpleName
        Log.e("zhangsan", "onCreate-tag:$tagName")
        onCreateBody(savedInstanceState, joinPoint)
    }

    companion object {
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        /**
         * 静态代码块调用
         */
        init {
            initStaticParts()
        }

        private fun initStaticParts() {
            val factory = JoinPointFactory("Uldxpk10Activity.java", Uldxpk10Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.amavgbd79.Uldxpk10Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
}
