/*
 * Shows one fixed layout, with onCreate routed through an AspectJ join point. The companion builds
 * the static join-point data once, and each onCreate wraps this instance and its bundle in a join
 * point. traceOnCreate logs the class name, then showLayout calls super.onCreate and sets the
 * content view.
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

class Khjcnh7Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * Runs once when the class is first loaded, so onCreateJoinPoint is assigned before any
         * onCreate reads it.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Khjcnh7Activity.java", Khjcnh7Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Khjcnh7Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the logged message is "onCreate-tag:Khjcnh7Activity".
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Must come before setContentView. The bundle passes through unchanged and is null on a
        // fresh launch.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_khjcnh7)
    }

}
