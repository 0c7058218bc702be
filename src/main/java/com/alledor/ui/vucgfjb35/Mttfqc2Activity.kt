package com.alledor.ui.vucgfjb35

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Mttfqc2Activity: Activity() {
     override fun onCreate(bundle: Bundle?){
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The cast fails with ClassCastException unless the factory returns a ProceedingJoinPoint.
        onCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Mttfqc2Activity.java", Mttfqc2Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Mttfqc2Activity",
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
        // super.onCreate must come first and must run during the system's onCreate call. This body
        // is reached synchronously from the override.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_mttfqc2)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // The log is written before the body runs. A null from getThis() throws at !! before the body is
        // reached.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
