/*
 * Shows one fixed layout and sends onCreate through a logging step first. The companion builds one
 * static join point when the class loads. Each onCreate joins it with this activity and the
 * bundle. traceOnCreate then logs the class name, and runOnCreate calls super.onCreate and sets
 * the layout.
 */
package com.alledor.ui.xplphnc65

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zzrapr17Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        val createJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast needs makeJoinPoint to return a ProceedingJoinPoint, or onCreate throws
        // ClassCastException before super.onCreate is reached.
        traceOnCreate(savedInstanceState, createJoinPoint, AspectHolder.aspectOf(), createJoinPoint as ProceedingJoinPoint)
    }

    // Around advice: logs the class of the join point's object, then runs the original body.
    private fun traceOnCreate(savedInstanceState: Bundle?, createJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Logs onCreate-tag:Zzrapr17Activity, because getThis() gives back the activity passed to
        // makeJoinPoint as this.
        Log.e("aoptrace", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        runOnCreate(savedInstanceState, joinPoint)
    }

    private fun runOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // This is the only call to super.onCreate, so every path through onCreate has to end here,
        // or Android throws SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_xplphnc65_activity_zzrapr17)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Zzrapr17Activity.java",
                                            Zzrapr17Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate",
                    "com.alledor.ui.xplphnc65.Zzrapr17Activity",
                    "android.os.Bundle",
                    "savedInstanceState", "", "void"), 16)
        }
    }
}
