/*
 * Displays one layout, with onCreate running through a join point so an error-level log line with
 * the class name is written first. The companion builds the static part once when the class loads.
 * onCreate wraps that part with this instance and the Bundle, then logOnCreate logs and calls
 * applyOnCreate for super.onCreate and setContentView.
 */
package com.alledor.ui.vbqhjhd85

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zrgcep15Activity : Activity() {
    companion object {

        /**
         * Assigned a single time by the companion's init block and read by each onCreate, so all
         * instances share one value.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Zrgcep15Activity.java", Zrgcep15Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Zrgcep15Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Must be called during onCreate, or Android throws SuperNotCalledException. This call
        // happens only via logOnCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_zrgcep15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // ClassCastException is thrown here unless makeJoinPoint returns a
            // ProceedingJoinPoint, and in that case no log is written and no layout is set.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the line reads onCreate-tag:Zrgcep15Activity under the tag devlog.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
