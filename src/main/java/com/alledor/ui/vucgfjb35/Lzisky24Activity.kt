/*
 * Builds a screen from its layout, with creation routed through woven advice. onCreate turns this
 * instance and the bundle into a join point, using a static description set once when the
 * companion initializes. It then calls the private overload, which logs the simple class name and
 * runs the body that calls super.onCreate and sets the content view.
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

class Lzisky24Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            // Runs on first access to the companion, which the onCreate override triggers when it
            // reads onCreateJoinPoint. So the static part is set before the first join point is
            // made.
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Lzisky24Activity.java", Lzisky24Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Lzisky24Activity",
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
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_lzisky24)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // A null from getThis() makes !! throw before onCreateBody, leaving the layout unset.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
