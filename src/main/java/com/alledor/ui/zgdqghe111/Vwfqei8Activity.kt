/*
 * Puts this activity's onCreate behind a logging step. The companion creates one static join-point
 * signature as the class initializes. onCreate wraps every call in an execution join point.
 * logOnCreate writes the runtime class name to the log, then layoutOnCreate runs the platform
 * onCreate and inflates the layout.
 */
package com.alledor.ui.zgdqghe111

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vwfqei8Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private var signature: JoinPoint.StaticPart? = null

        /**
         * Happens once, at class initialization, so signature is non-null before onCreate on any
         * instance uses it.
         */
        init {
            initSignature()
        }

        private fun initSignature() {
            val factory = JoinPointFactory("Vwfqei8Activity.java", Vwfqei8Activity::class.java)
            signature =
                factory.makeJoinPoint(
                    "method-execution",
                    factory.makeMethodSig(
                        "4",
                        "onCreate",
                        "com.alledor.ui.zgdqghe111.Vwfqei8Activity",
                        "android.os.Bundle",
                        "savedInstanceState",
                        "",
                        "void"
                    ),
                    16
                )
        }
    }

    override fun onCreate(p0: Bundle?) {
        val uca = JoinPointFactory.makeExecution(signature, this, this, p0)
        // This cast fails with ClassCastException when the join point from makeExecution is not a
        // ProceedingJoinPoint.
        logOnCreate(p0, uca, AspectHolder.instance(), uca as ProceedingJoinPoint)
    }

    private fun logOnCreate(p1: Bundle?, uca: JoinPoint, aspectHolder: AspectHolder, tag: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + tag.getThis().javaClass.getSimpleName())
        layoutOnCreate(p1, tag)
    }

    // Original onCreate body, run from the logging advice
    private fun layoutOnCreate(p0: Bundle?, uca: JoinPoint) {
        // The platform onCreate has to run here first, since Android throws
        // SuperNotCalledException if an activity never calls it.
        super.onCreate(p0)
        setContentView(R.layout.alledor_com_alledor_ui_zgdqghe111_activity_vwfqei8)
    }
}
