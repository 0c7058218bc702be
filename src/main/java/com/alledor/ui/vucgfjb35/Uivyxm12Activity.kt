/*
 * Sets a screen's layout inside onCreate, after routing creation through woven advice. The
 * override turns this instance and its bundle into a join point, using a static part that the
 * companion prepares once. It passes the join point to the private overload, which logs the simple
 * class name and then calls the body that runs the framework's onCreate and sets the content view.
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

class Uivyxm12Activity : Activity() {
    override fun onCreate(bundle: Bundle?){
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        /**
         * Assigned only by initJoinPoints during companion initialization and read on each
         * onCreate. It is null only before that initialization has run.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Uivyxm12Activity.java", Uivyxm12Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Uivyxm12Activity",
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
        // Calls the framework's onCreate before setContentView; Android throws
        // SuperNotCalledException if onCreate returns without this call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_uivyxm12)
    }

    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws before onCreateBody runs.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
