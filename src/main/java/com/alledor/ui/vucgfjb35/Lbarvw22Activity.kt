/*
 * Shows a screen whose creation runs through a woven advice path. The lifecycle onCreate wraps
 * this instance and its bundle in a join point built from a static description that is prepared
 * once per class. It hands that join point to a private overload, which logs the class name and
 * then runs the body that calls the framework's onCreate and sets the layout.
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

class Lbarvw22Activity: Activity() {
     /**
      * Only packs this activity and the bundle into a join point and hands off. The cast throws
      * ClassCastException if the factory returns a join point that is not a ProceedingJoinPoint.
      */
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
            val joinPointFactory = JoinPointFactory("Lbarvw22Activity.java", Lbarvw22Activity::class.java)
            onCreateJoinPoint = joinPointFactory.makeMethodExecution(
                "method-execution",
                joinPointFactory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vucgfjb35.Lbarvw22Activity",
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
        setContentView(R.layout.alledor_com_alledor_ui_vucgfjb35_activity_lbarvw22)
    }
    // Woven around advice: logs a class name taken from the join point, then runs the original body
    private fun onCreate(bundle: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // If getThis() returns null, !! throws before onCreateBody, so super.onCreate and setContentView
        // never run.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis()!!.javaClass.getSimpleName())
        onCreateBody(bundle)
    }
}
