/*
 * Sets up the activity through a join-point path: onCreate builds a join point from the shared
 * jpStaticPart and passes it to logOnCreate, which logs and then calls onCreateBody for the real
 * setup. The companion init fills jpStaticPart when the class loads, before any onCreate.
 */
package com.alledor.ui.gzjdjrd95

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xenycq16Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(jpStaticPart, this, this, savedInstanceState)
        logOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // super.onCreate has to run before setContentView, and it only runs if logOnCreate calls
        // onCreateBody; without it Android throws SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_gzjdjrd95_activity_xenycq16)
    }

    companion object {
        private var jpStaticPart: JoinPoint.StaticPart? = null

        // Around advice on onCreate: logs the class of the executing object, then runs the original body
        private fun logOnCreate(`this`: Xenycq16Activity, savedInstanceState: Bundle?,
                                jointPoint: JoinPoint, aspectHolder: AspectHolder,
                                thisJointPoint: ProceedingJoinPoint) {
            // getThis() returns the running activity, so this logs
            // "onCreate-tag:Xenycq16Activity".
            Log.e("xiaoming", "onCreate-tag:" + thisJointPoint.getThis().javaClass.getSimpleName())
            // This is called after the log, so the message comes before super.onCreate and the
            // layout.
            `this`.onCreateBody(savedInstanceState, thisJointPoint)
        }

        private fun makeJP(factory: JoinPointFactory): JoinPoint.StaticPart {
            return factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.gzjdjrd95.Xenycq16Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        init {
            jpStaticPart = makeJP(JoinPointFactory("Xenycq16Activity.java", Xenycq16Activity::class.java))
        }
    }
}
