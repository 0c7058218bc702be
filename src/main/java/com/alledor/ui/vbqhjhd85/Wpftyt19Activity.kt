/*
 * Shows a single layout, with onCreate routed through a join point that logs the class name before
 * the normal Activity setup. The companion builds the static part once when the class is loaded.
 * onCreate combines it with this instance and the saved state, logOnCreate logs, and applyOnCreate
 * calls super.onCreate and sets the view.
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

class Wpftyt19Activity : Activity() {
    companion object {

        /**
         * Set once by the companion's init block and then only read, so every instance uses the
         * same static part.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Wpftyt19Activity.java", Wpftyt19Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Wpftyt19Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Keep this call on the onCreate chain: Android throws SuperNotCalledException if onCreate
        // returns without having called super.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_wpftyt19)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // The cast succeeds only when makeJoinPoint returns a ProceedingJoinPoint. Otherwise
            // ClassCastException stops onCreate before the log line or the layout.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Produces onCreate-tag:Wpftyt19Activity under the tag devlog, at error level.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
