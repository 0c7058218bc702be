/*
 * Routes this activity's onCreate through a logging step. A single static join-point signature is
 * built by the companion during class initialization. onCreate creates an execution join point per
 * call for logOnCreate. logOnCreate logs the runtime class name before layoutOnCreate runs the
 * platform onCreate and sets the content view.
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

class Wohmfa0Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private var signature: JoinPoint.StaticPart? = null

        init {
            // Called once as the class initializes, which guarantees signature is assigned before
            // any onCreate reads it.
            initSignature()
        }

        private fun initSignature() {
            val factory = JoinPointFactory("Wohmfa0Activity.java", Wohmfa0Activity::class.java)
            signature =
                factory.makeJoinPoint(
                    "method-execution",
                    factory.makeMethodSig(
                        "4",
                        "onCreate",
                        "com.alledor.ui.zgdqghe111.Wohmfa0Activity",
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
        // A ClassCastException is thrown here whenever makeExecution returns a join point that is
        // not a ProceedingJoinPoint.
        logOnCreate(p0, uca, AspectHolder.instance(), uca as ProceedingJoinPoint)
    }

    private fun logOnCreate(p1: Bundle?, uca: JoinPoint, aspectHolder: AspectHolder, tag: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + tag.getThis().javaClass.getSimpleName())
        layoutOnCreate(p1, tag)
    }

    // Original onCreate body, run from the logging advice
    private fun layoutOnCreate(p0: Bundle?, uca: JoinPoint) {
        // Must precede setContentView, and Android throws SuperNotCalledException for any activity
        // that leaves it out.
        super.onCreate(p0)
        setContentView(R.layout.alledor_com_alledor_ui_zgdqghe111_activity_wohmfa0)
    }
}
