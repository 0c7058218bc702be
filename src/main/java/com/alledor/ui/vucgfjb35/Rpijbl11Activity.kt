/*
 * Creates a screen from its layout, with onCreate passed through a woven advice step. The override
 * packs this instance and its bundle into a join point from a static part built once by the
 * companion initializer, then calls the private overload. That overload logs the simple class name
 * and then runs the body, which calls the framework's onCreate before setting the content view.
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

class Rpijbl11Activity: Activity() {
     override fun onCreate(bundle: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        /**
         * Fills the static part once, when the class's companion first initializes; every later
         * activity instance reuses it.
         */
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Rpijbl11Activity.java", Rpijbl11Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Rpijbl11Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }

    private fun onCreateBody(savedInstanceState: Bundle?) {
        // Android requires this super call during onCreate, or it throws SuperNotCalledException
        // once onCreate returns.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_rpijbl11)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws and the body never runs.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
