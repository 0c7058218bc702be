/*
 * Displays one layout after a logging step. At class initialization the companion builds a single
 * onCreate signature record; each onCreate call wraps it with the activity and saved state into a
 * join point, traceOnCreate logs, and runOnCreate calls the superclass and then sets the layout.
 */
package com.alledor.ui.avwwftb45

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Eqmffn13Activity : Activity() {
    companion object {
        /**
         * Set once in the companion's init block and shared by all instances of this activity.
         */
        private val jpStaticPart: JoinPoint.StaticPart?

        init {
            val factory = JoinPointFactory("Eqmffn13Activity.java", Eqmffn13Activity::class.java)
            jpStaticPart = factory.makeSig(
                "method-execution",
                factory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.avwwftb45.Eqmffn13Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                14
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val onCreate: JoinPoint =
            JoinPointFactory.makeJoinPoint(jpStaticPart, this, this, savedInstanceState)
        // The as-cast throws ClassCastException unless makeJoinPoint's result is also a
        // ProceedingJoinPoint.
        traceOnCreate(
            savedInstanceState,
            onCreate,
            AspectHolder.aspectOf(),
            onCreate as org.aspectj.lang.ProceedingJoinPoint
        )
    }

    // Around advice: logs the join point's class name, then runs the original onCreate body.
    private fun traceOnCreate(
        savedInstanceState: Bundle?,
        onCreate: JoinPoint?,
        aspect: AspectHolder?,
        joinPoint: ProceedingJoinPoint
    ) {
        // With the activity as the join point's this, this logs onCreate-tag:Eqmffn13Activity at
        // error level, before any view is created.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        runOnCreate(savedInstanceState, joinPoint)
    }

    private fun runOnCreate(savedInstanceState: Bundle?, onCreate: JoinPoint?) {
        // Only this call reaches Activity.onCreate; if it were removed, the framework would throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_avwwftb45_activity_eqmffn13)
    }
}
