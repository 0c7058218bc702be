/*
 * Displays one fixed layout when the activity is created, logging the class name first. onCreate
 * builds a join point from the static part that the companion sets up once. It then hands the join
 * point to logAndProceed, which logs and calls performOnCreate to set the content view.
 */
package com.alledor.ui.hlavpld89

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uhlvsq16Activity : Activity() {

    companion object {
        // Static part of the woven onCreate execution join point
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        /**
         * Runs once when the class is initialized, so onCreateJoinPoint is already set before any
         * instance's onCreate reads it.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Uhlvsq16Activity.java", Uhlvsq16Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.hlavpld89.Uhlvsq16Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                16
            )
        }
    }

    private fun performOnCreate(activity: Uhlvsq16Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        // The framework throws if an Activity's onCreate skips super.onCreate, so this call has to
        // stay ahead of setContentView.
        super.onCreate(savedInstanceState)
        activity.setContentView(R.layout.alledor_com_alledor_ui_hlavpld89_activity_uhlvsq16)
    }

    // Around advice for onCreate: logs, then runs the original body
    private fun logAndProceed(activity: Uhlvsq16Activity, savedInstanceState: Bundle?, originalJoinPoint: JoinPoint?, aspectOf: AspectHolder?, joinPoint: ProceedingJoinPoint) {
        // With the activity passed as this in onCreate, the message reads
        // onCreate-tag:Uhlvsq16Activity.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())
        performOnCreate(activity, savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast throws ClassCastException if makeJoinPoint returns any other kind of join
        // point.
        logAndProceed(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
}
