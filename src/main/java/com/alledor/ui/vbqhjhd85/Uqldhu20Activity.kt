/*
 * Inflates a single layout for this activity, but first routes onCreate through a join point so a
 * log line naming the class is written. The companion builds the join point's static part once at
 * class load. onCreate pairs it with this instance and the saved state, logOnCreate logs, and
 * applyOnCreate does the real Activity setup.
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

class Uqldhu20Activity : Activity() {
    companion object {

        /**
         * Written once by the companion's init block and read on every onCreate, so all instances
         * share it.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Builds the static join point describing the onCreate execution
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "Uqldhu20Activity.java", Uqldhu20Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature(
                    "4", "onCreate", "com.alledor.ui.vbqhjhd85.Uqldhu20Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }


    private fun applyOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Must remain on the onCreate path, since Android raises SuperNotCalledException when
        // onCreate finishes without calling super.onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vbqhjhd85_activity_uqldhu20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        run {
            val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                savedInstanceState)
            val aspectHolder = AspectHolder.aspectOf()
            // makeJoinPoint must return a ProceedingJoinPoint. Otherwise this cast throws
            // ClassCastException before anything is logged or shown.
            logOnCreate(savedInstanceState, joinPoint, aspectHolder, joinPoint as ProceedingJoinPoint)
        }
    }

    private fun logOnCreate(savedInstanceState: Bundle?, rawJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The log line is built from the join point's this object, giving
        // onCreate-tag:Uqldhu20Activity under the tag devlog.
        Log.e("devlog", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        applyOnCreate(savedInstanceState, joinPoint)
    }
}
