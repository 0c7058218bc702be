/*
 * Displays a layout-backed screen whose onCreate goes through a woven advice step. The override
 * builds a join point for this instance and its bundle from a static part prepared once in the
 * companion, then calls the private overload. That overload logs the simple class name before
 * running the body, which calls super.onCreate and then sets the content view.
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

class Ozarsu20Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            // The factory is tied to this class and a source file name. The signature built below
            // names onCreate with a single Bundle parameter and a void return, matching the
            // override whose executions it describes.
            val joinPointFactory = JoinPointFactory("Ozarsu20Activity.java", Ozarsu20Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Ozarsu20Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                15
            )
        }
    }
    private fun onCreateBody(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_ozarsu20)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws before onCreateBody, so creation fails.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
