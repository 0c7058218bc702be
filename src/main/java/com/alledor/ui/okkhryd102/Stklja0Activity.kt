/*
 * Shows this screen's layout on creation, with a log step wrapped around it. onCreate packs the
 * call into a join point built from the static part the companion prepares at class load. It
 * passes that to logOnCreate, which logs the class name and then calls logOnCreate_aroundBody0 to
 * run the platform onCreate and set the layout.
 */
package com.alledor.ui.okkhryd102

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Stklja0Activity() : Activity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is both this and target here, and the saved state is the only argument. The
        // cast below throws ClassCastException unless this returns a ProceedingJoinPoint.
        val _join: JoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            savedInstanceState
        )
        logOnCreate(
            savedInstanceState,
            _join,
            AspectHolder.getInstance(),
            _join as ProceedingJoinPoint
        )
    }

    // Around advice: logs the activity class, then runs the original onCreate body
    private fun logOnCreate(
        savedInstanceState: Bundle?,
        join: JoinPoint,
        aspect: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // For this class the message reads "onCreate-tag:Stklja0Activity".
        Log.e("demouser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        logOnCreate_aroundBody0(savedInstanceState, joinPoint)
    }

    private fun logOnCreate_aroundBody0(
        savedInstanceState: Bundle?,
        join: JoinPoint
    ) {
        // Android throws SuperNotCalledException if onCreate never reaches super.onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_okkhryd102_activity_stklja0)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            // Runs at class initialization, so onCreateJoinPoint is set before any instance's
            // onCreate reads it.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val FACTORY: JoinPointFactory = JoinPointFactory("Stklja0Activity.java", Stklja0Activity::class.java)
            onCreateJoinPoint = FACTORY.makeStaticPart(
                "method-execution",
                FACTORY.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.okkhryd102.Stklja0Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }
}
