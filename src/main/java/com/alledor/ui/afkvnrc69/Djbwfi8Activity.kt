/*
 * Sets this activity's fixed layout on creation, after logging the simple class name of the join
 * point's this object. onCreate wraps the call in a join point built from the companion's static
 * part and fetches the AspectHolder from aspectOf. It passes both to logOnCreate, which logs and
 * then calls onCreateBody to do the real setup. The static part is built once, in the companion's
 * init block, and every instance reuses it.
 */
package com.alledor.ui.afkvnrc69

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Djbwfi8Activity : Activity() {
    private fun onCreateBody(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate must run before setContentView, because Android requires the super call
        // during onCreate and throws if it is skipped.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_afkvnrc69_activity_djbwfi8)
    }

    // Around advice: logs the class of the join point's object, then runs the original body.
    private fun logOnCreate(savedInstanceState: Bundle?, individualJoin: JoinPoint, aspect: AspectHolder, pjpJoinPoint: ProceedingJoinPoint) {
        Log.e("aoptag", "onCreate-tag:" + pjpJoinPoint.getThis()::class.java.simpleName)
        onCreateBody(savedInstanceState, pjpJoinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity itself goes in as both the this object and the target, and
        // savedInstanceState is the only argument.
        val individualJoinPoint: JoinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        val afInstance: AspectHolder = AspectHolder.aspectOf()
        logOnCreate(savedInstanceState, individualJoinPoint, afInstance, individualJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        // Static part of the onCreate execution join point, built once when the class loads.
        private var onCreateStaticPart: JoinPoint.StaticPart? = null
        private fun initStaticParts() {
            val factory = JoinPointFactory("Djbwfi8Activity.java", Djbwfi8Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.afkvnrc69.Djbwfi8Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }

        init {
            initStaticParts()
        }
    }
}
