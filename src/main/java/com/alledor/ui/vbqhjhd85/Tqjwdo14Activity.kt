/*
 * Shows one fixed layout as a plain Android activity, sending onCreate through a join point so a
 * log line naming the class comes first. The companion builds the static join point once, when the
 * class loads. Each onCreate wraps it with this instance and the Bundle, logs, then runs the real
 * setup in applyOnCreate.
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

class Tqjwdo14Activity : Activity() {
    companion object {

        /**
         * Assigned once by the companion's init block and only read after that, so every instance
         * shares the same static part.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Tqjwdo14Activity.java", Tqjwdo14Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Tqjwdo14Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // This call is reached only through onCreate, then logOnCreate, then here, and it must
        // stay that way: Android throws SuperNotCalledException if onCreate returns without
        // calling through to super.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_tqjwdo14)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // The cast throws ClassCastException unless makeJoinPoint returned a
            // ProceedingJoinPoint, and in that case neither the log nor the layout happens.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the message is onCreate-tag:Tqjwdo14Activity under the tag devlog,
        // written at error level.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
