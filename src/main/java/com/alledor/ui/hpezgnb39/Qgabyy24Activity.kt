/*
 * Shows a single layout, with onCreate passed through an AspectJ join point. The companion fills
 * in the static join-point part once. Each onCreate combines it with this instance and the bundle
 * into a join point. traceOnCreate logs the simple class name, and showLayout then calls
 * super.onCreate and sets the content view.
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

class Qgabyy24Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * Runs once at class initialization, so every onCreate finds onCreateJoinPoint already
         * set.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Qgabyy24Activity.java", Qgabyy24Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Qgabyy24Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Creates a join point on each call, and the same object goes in as both thisJoinPoint and
        // the cast joinPoint.
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Has to come first. The bundle is forwarded as is and is null when the activity was not
        // recreated.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_qgabyy24)
    }

}
