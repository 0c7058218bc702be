/*
 * Sets this activity's layout and logs every creation. The companion builds a static description
 * of onCreate once, and each onCreate wraps this instance and its saved state in a join point.
 * logOnCreate logs, then calls runOnCreate, which creates the activity and sets its view.
 */
package com.alledor.ui.svrbjyc76

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Tbpkqf5Activity : Activity() {
    companion object {
        @JvmStatic private var onCreateStaticPart: JoinPoint.StaticPart? = null
        init {
            initStaticPart()
        }
        // Describes the execution of onCreate for the woven advice
        @JvmStatic private fun initStaticPart() {
            val jpFactory = JoinPointFactory("Tbpkqf5Activity.java", Tbpkqf5Activity::class.java)
            onCreateStaticPart = jpFactory.makeStaticPart("method-execution",
                jpFactory.makeMethodSignature("4", "onCreate", "com.alledor.ui.svrbjyc76.Tbpkqf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)

        }
    }

    // Original body of onCreate
    private fun runOnCreate(activity: Tbpkqf5Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Activity.onCreate must run before setContentView. Skipping it makes Android throw
        // SuperNotCalledException.
        activity.superOnCreate(savedInstanceState)
        activity.setContentView(R.layout.alledor_com_alledor_ui_svrbjyc76_activity_tbpkqf5)
    }

    // Around advice: logs the activity's class, then proceeds with the original body
    private fun logOnCreate(activity: Tbpkqf5Activity, savedInstanceState: Bundle?, jl: JoinPoint, _aspectHolder: AspectHolder, jp: ProceedingJoinPoint) {
        // getThis() returns this activity, so the error-level entry under tag weilan reads
        // onCreate-tag:Tbpkqf5Activity.
        Log.e("weilan", "onCreate-tag:" + jp.getThis().javaClass.simpleName)
        runOnCreate(activity, savedInstanceState, jp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this
        // this serves as both the executing object and the target. The cast below throws unless
        // makeJoinPoint returns a ProceedingJoinPoint.
        var jp = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        logOnCreate(activity, savedInstanceState, jp, AspectHolder.aspectOf(), jp as ProceedingJoinPoint)
    }

    /**
     * super can only be called on this, so this bridge lets runOnCreate reach Activity.onCreate
     * through its activity parameter.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
