/*
 * Passes this activity's onCreate through a logging step. The companion fills in one static
 * join-point signature while the class initializes. onCreate turns each call into an execution
 * join point for logOnCreate. logOnCreate logs the runtime class name and then lets layoutOnCreate
 * run the platform onCreate and set the layout.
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

class Wtkcql11Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private var signature: JoinPoint.StaticPart? = null

        init {
            // Runs a single time at class initialization, so the signature field is set before
            // onCreate on any instance reads it.
            initSignature()
        }

        private fun initSignature() {
            val factory = JoinPointFactory("Wtkcql11Activity.java", Wtkcql11Activity::class.java)
            signature =
                factory.makeJoinPoint(
                    "method-execution",
                    factory.makeMethodSig(
                        "4",
                        "onCreate",
                        "com.alledor.ui.zgdqghe111.Wtkcql11Activity",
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
        // Should makeExecution return a join point that is not a ProceedingJoinPoint, this cast
        // throws ClassCastException.
        logOnCreate(p0, uca, AspectHolder.instance(), uca as ProceedingJoinPoint)
    }

    private fun logOnCreate(p1: Bundle?, uca: JoinPoint, aspectHolder: AspectHolder, tag: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + tag.getThis().javaClass.getSimpleName())
        layoutOnCreate(p1, tag)
    }

    // Original onCreate body, run from the logging advice
    private fun layoutOnCreate(p0: Bundle?, uca: JoinPoint) {
        // Android requires super.onCreate before setContentView, and it throws
        // SuperNotCalledException for an activity that skips the call.
        super.onCreate(p0)
        setContentView(R.layout.alledor_com_alledor_ui_zgdqghe111_activity_wtkcql11)
    }
}
