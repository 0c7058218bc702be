/*
 * Sets a single layout as this activity's content, after routing onCreate through a join point
 * that logs the class name at error level. The static part is built once by the companion when the
 * class loads. Each onCreate wraps it with this instance and the saved state, and logOnCreate then
 * calls applyOnCreate for the Activity setup.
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

class Zarfva0Activity : Activity() {
    companion object {

        /**
         * Created once in the companion's init block, then only read. Every instance of the class
         * shares it.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Zarfva0Activity.java", Zarfva0Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Zarfva0Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Android throws SuperNotCalledException if onCreate completes without reaching
        // super.onCreate, so this method must stay on the onCreate path.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_zarfva0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // makeJoinPoint must yield a ProceedingJoinPoint. Otherwise the cast throws
            // ClassCastException and the activity never logs or sets its content.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The message comes out as onCreate-tag:Zarfva0Activity under the tag devlog.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
