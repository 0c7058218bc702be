/*
 * Puts up a fixed layout when the activity is created and logs the class name first. The companion
 * keeps one onCreate signature, made at class initialization. onCreate turns it into a per-call
 * join point and calls onCreateAdvice. That method logs and calls onCreateBody, which reaches the
 * platform onCreate through superOnCreate and then sets the content view.
 */
package com.alledor.ui.gaolmdd81

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Ujwvou20Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both the this and target slots hold this activity, and the bundle is the single
        // argument.
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateSignature, this, this, savedInstanceState)
        onCreateAdvice(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Lets the static onCreateBody call Activity.onCreate, which Kotlin allows only from inside
     * this class.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Null until initSignature runs in the companion's init block.
         */
        private var onCreateSignature: JoinPoint.StaticPart? = null

        init {
            initSignature()
        }

        private fun initSignature() {
            val factory = JoinPointFactory("Ujwvou20Activity.java", Ujwvou20Activity::class.java)
            // Marks the join point as a method execution of onCreate with a Bundle parameter named
            // savedInstanceState.
            onCreateSignature = factory.createJoinPoint(
                "method-execution", factory.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.gaolmdd81.Ujwvou20Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), 16
            )
        }

        private fun onCreateBody(activity: Ujwvou20Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            activity.superOnCreate(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_gaolmdd81_activity_ujwvou20)
        }

        // Woven around onCreate: logs the join point's class, then runs the original body.
        private fun onCreateAdvice(
            activity: Ujwvou20Activity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspect: AspectHolder,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // getThis yields the activity created here, so the log line reads
            // "onCreate-tag:Ujwvou20Activity".
            Log.e("lizhou", "onCreate-tag:" + proceedingJoinPoint.getThis().javaClass.simpleName)
            onCreateBody(activity, savedInstanceState, proceedingJoinPoint)
        }
    }
}
