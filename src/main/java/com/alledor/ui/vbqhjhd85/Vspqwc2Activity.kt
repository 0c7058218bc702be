/*
 * Displays one layout in an activity whose onCreate first passes through a join point and an
 * error-level log line. At class load the companion creates the static part once. Each onCreate
 * wraps that part with this activity and its Bundle, then logOnCreate writes the class name and
 * calls applyOnCreate for super.onCreate and setContentView.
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

class Vspqwc2Activity : Activity() {
    companion object {

        /**
         * Holds the static part built in the companion's init block; it is set once and shared by
         * every instance.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Vspqwc2Activity.java", Vspqwc2Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Vspqwc2Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Android requires super.onCreate during onCreate, or it throws SuperNotCalledException.
        // Here it runs only because logOnCreate calls this method.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_vspqwc2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // If makeJoinPoint returns anything other than a ProceedingJoinPoint, this cast fails
            // with ClassCastException and the layout is never set.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the message reads onCreate-tag:Vspqwc2Activity, logged at error level
        // under the tag devlog.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
