/*
 * Directs this activity's onCreate through a logging step. The companion makes one static
 * join-point signature at class initialization. Each onCreate call is wrapped in an execution join
 * point passed to logOnCreate. logOnCreate logs the runtime class name before layoutOnCreate
 * invokes the platform onCreate and sets the layout.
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

class Ymnntv21Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private var signature: JoinPoint.StaticPart? = null

        init {
            // Executes once at class initialization, so signature has its value before onCreate on
            // any instance reads it.
            initSignature()
        }

        private fun initSignature() {
            val factory = JoinPointFactory("Ymnntv21Activity.java", Ymnntv21Activity::class.java)
            signature =
                factory.makeJoinPoint(
                    "method-execution",
                    factory.makeMethodSig(
                        "4",
                        "onCreate",
                        "com.alledor.ui.zgdqghe111.Ymnntv21Activity",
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
        // The cast throws ClassCastException if the join point returned by makeExecution is not a
        // ProceedingJoinPoint.
        logOnCreate(p0, uca, AspectHolder.instance(), uca as ProceedingJoinPoint)
    }

    private fun logOnCreate(p1: Bundle?, uca: JoinPoint, aspectHolder: AspectHolder, tag: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + tag.getThis().javaClass.getSimpleName())
        layoutOnCreate(p1, tag)
    }

    // Original onCreate body, run from the logging advice
    private fun layoutOnCreate(p0: Bundle?, uca: JoinPoint) {
        // super.onCreate must be called before the layout is set, because Android throws
        // SuperNotCalledException when an activity omits it.
        super.onCreate(p0)
        setContentView(R.layout.alledor_com_alledor_ui_zgdqghe111_activity_ymnntv21)
    }
}
