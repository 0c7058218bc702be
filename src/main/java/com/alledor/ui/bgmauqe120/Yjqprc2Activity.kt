/*
 * Displays one fixed layout and logs before its onCreate work. A single static description of
 * onCreate is built when the companion loads. Every onCreate call bundles that description with
 * this instance and the Bundle into a join point. adviseOnCreate logs the simple class name and
 * then calls onCreateImpl, which runs the framework setup and inflates the view.
 */
package com.alledor.ui.bgmauqe120

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Yjqprc2Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val uca: JoinPoint = JoinPointFactory.makeJoinPoint(tracePoint, this, this, savedInstanceState)
        // This cast succeeds only for a ProceedingJoinPoint from makeJoinPoint; otherwise it
        // throws before anything is logged.
        adviseOnCreate(this, savedInstanceState, uca, AspectHolder.aspectOf(), uca as ProceedingJoinPoint)
    }

    private fun onCreateImpl(savedInstanceState: Bundle?, uca: JoinPoint) {
        // Has to come first, since the framework rejects an Activity whose onCreate omits the
        // superclass call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_bgmauqe120_activity_yjqprc2)
    }

    companion object {
        private var tracePoint: JoinPoint.StaticPart? = null

        private fun initTracePoint() {
            val initFactory = JoinPointFactory("Yjqprc2Activity.java", Yjqprc2Activity::class.java)
            tracePoint = initFactory.makeMethodExecution(
                "method-execution",
                initFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.bgmauqe120.Yjqprc2Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ), 16
            )
        }

        init {
            // Runs once when the class loads, so tracePoint is filled before any onCreate builds a
            // join point from it.
            initTracePoint()
        }

        // Woven around advice: logs the join point's object class, then runs the original onCreate body.
        private fun adviseOnCreate(
            self: Yjqprc2Activity,
            savedInstanceState: Bundle?,
            uca: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("liming", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())

            self.onCreateImpl(savedInstanceState, joinPoint)
        }
    }
}
