/*
 * Displays its own layout and logs the activity's simple class name at error level on each
 * onCreate. A description built once in the companion is joined per call with this instance and
 * the bundle, and handed to logOnCreate before normal setup.
 */
package com.alledor.ui.fyelxtd97

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vpvjrw22Activity : Activity() {
    // Woven advice: logs the class name of the activity being created
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Only getThis() is read from the join point; it is the running activity, so the logged
        // line reads onCreate-tag:Vpvjrw22Activity.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint: JoinPoint
        joinPoint = JoinPointFactory.makeJoinPoint(Companion.onCreateJoinPoint, this, this, savedInstanceState)
        val thisJoinPoint: JoinPoint
        thisJoinPoint = joinPoint
        logOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
        // The log call comes first, so the line is written even if platform setup or layout
        // inflation here throws.
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.alledor_com_alledor_ui_fyelxtd97_activity_vpvjrw22)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoint() {
            val factory = JoinPointFactory("Vpvjrw22Activity.java", Vpvjrw22Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.fyelxtd97.Vpvjrw22Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                15)
        }
        /**
         * Runs when the class is initialized, so onCreateJoinPoint is filled before any onCreate
         * reads it.
         */
        init {
            initJoinPoint()
        }
    }
}
