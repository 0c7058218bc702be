/*
 * Inflates a screen layout in onCreate, with that method's work passed through woven advice first.
 * The override wraps this instance and the bundle in a join point made from a static part that the
 * companion builds once. It casts that join point to ProceedingJoinPoint and calls the private
 * overload, which logs the class name and then runs the body.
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

class Nbzwpf5Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Resolves to the private three-argument overload rather than back to this override, so
        // the call does not recurse.
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Nbzwpf5Activity.java", Nbzwpf5Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Nbzwpf5Activity",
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
        // Android requires super.onCreate to be called during onCreate; without it the framework
        // throws SuperNotCalledException once onCreate returns.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_nbzwpf5)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws and onCreateBody never runs, so super.onCreate is never
        // called.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
