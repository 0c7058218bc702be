/*
 * Displays a layout-backed screen, with onCreate passed through woven advice. The override wraps
 * this instance and the bundle in a join point made from a static part that the companion stores
 * once per class. It casts the join point to ProceedingJoinPoint and calls the private overload,
 * which logs the simple class name and then runs the body that calls super.onCreate and sets the
 * view.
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

class Vgjftk10Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        // Reading onCreateJoinPoint here initializes the companion if it has not been initialized
        // yet. So the static part is already filled when the join point is made.
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Vgjftk10Activity.java", Vgjftk10Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Vgjftk10Activity",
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
        // Android requires this super call during onCreate; without it the framework throws
        // SuperNotCalledException after onCreate returns.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_vgjftk10)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws before the body runs.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
