/*
 * Shows a layout-backed screen whose creation passes through woven advice. The lifecycle override
 * wraps the instance and bundle in a join point made from a static part that the companion
 * prepares once per class. It hands the join point to the private overload, which logs the simple
 * class name and then runs the body that calls super.onCreate and sets the content view.
 */
package com.alledor.ui.vucgfjb35

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Sstwxj9Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        // Packs this instance and the bundle into a join point. The cast to ProceedingJoinPoint
        // throws ClassCastException if the factory returns any other kind.
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            // Built once per class, so each onCreate call only creates the per-call join point.
            val joinPointFactory = JoinPointFactory("Sstwxj9Activity.java", Sstwxj9Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Sstwxj9Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }
    private fun onCreateBody(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_sstwxj9)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // A null from getThis() makes !! throw before onCreateBody, so no layout is set.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle);
    }
}
