/*
 * Displays a single layout, and its onCreate is sent through an AspectJ join point first. The
 * companion prepares the static part once per class. onCreate builds a per-call join point holding
 * this instance and the bundle, and traceOnCreate logs the class name. showLayout then does the
 * actual creation: super.onCreate, then the layout.
 */
package com.alledor.ui.hpezgnb39

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Naeose4Activity : Activity() {


    override fun onCreate(bundle: Bundle?) {
        // The companion is declared below, but its init runs when the class loads, so
        // onCreateJoinPoint is already set here.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Naeose4Activity.java", Naeose4Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Naeose4Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The error-level log reads "onCreate-tag:Naeose4Activity", which is getThis's simple
        // class name.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // The Activity contract requires this call, and it has to run before the layout is
        // installed.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_naeose4)
    }

}
