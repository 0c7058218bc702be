/*
 * Vkvnaa0Activity shows one fixed layout and routes onCreate through a hand-built AspectJ join
 * point, so a log line precedes framework setup. The companion creates the static part once per
 * class load. onCreate makes the join point, and logAndCreate logs and then calls
 * createWithLayout.
 */
package com.alledor.ui.xxqyjnd91

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vkvnaa0Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        /*AOP PROCEDURE*/
        val normalJoinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        // The companion init has already set onCreateStaticPart when the class loaded. The cast
        // throws ClassCastException if the factory returns something other than a
        // ProceedingJoinPoint.
        logAndCreate(savedInstanceState, normalJoinPoint, AspectHolder.aspectOf(), normalJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val organizer = JoinPointFactory("Vkvnaa0Activity.java",
                Vkvnaa0Activity::class.java)
            onCreateStaticPart = organizer.makeStaticPart("method-execution",
                organizer.makeMethodSig("4",
                    "onCreate",
                    "com.alledor.ui.xxqyjnd91.Vkvnaa0Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"),
                16)
        }
    }

    private fun createWithLayout(savedInstanceState: Bundle?,
                                 joinPoint: JoinPoint
    ) {
        // super.onCreate must run before setContentView, and the framework throws if an Activity's
        // onCreate never reaches it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_xxqyjnd91_activity_vkvnaa0)
    }

    private fun logAndCreate(
            savedInstanceState: Bundle?,
            normalJoinPoint: JoinPoint,
            aspectInstance: AspectHolder,
            jointPoint: ProceedingJoinPoint
) {
        // Logs ahead of setup. For example, it logs onCreate-tag:Vkvnaa0Activity when the join
        // point's this is this activity.
        Log.e("hanlin", "onCreate-tag:" + jointPoint.getThis()!!.javaClass.simpleName)
        createWithLayout(savedInstanceState, normalJoinPoint)
    }

}
