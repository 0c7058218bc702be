/*
 * Shows a single layout, and its onCreate is routed through an AspectJ join point. The companion
 * creates the static join-point part once. Each onCreate wraps this instance and the bundle into a
 * join point. traceOnCreate logs the class name, and showLayout performs super.onCreate followed
 * by setting the content view.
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

class Rtkwpl11Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * Executes once when the class loads, so onCreateJoinPoint is set before any onCreate.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Rtkwpl11Activity.java", Rtkwpl11Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Rtkwpl11Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The logged line is "onCreate-tag:Rtkwpl11Activity", because getThis returns this
        // activity.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(bundle)
        // Installs the layout only after super.onCreate has returned on the line above.
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_rtkwpl11)
    }
}
