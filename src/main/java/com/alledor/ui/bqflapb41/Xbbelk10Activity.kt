/*
 * Shows one screen whose onCreate runs through a join-point wrapper before doing its usual work.
 * onCreate builds a join point from the class-wide static part and passes it to logAndRunOnCreate.
 * That method logs the running class, then calls callSuperOnCreateAndSetLayout to run the platform
 * onCreate and set this screen's layout.
 */
package com.alledor.ui.bqflapb41

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xbbelk10Activity : Activity() {
    companion object {
        // Static part of the onCreate execution join point, built once per class.
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        /**
         * Runs once when the class is initialized, so the static part exists before any instance's
         * onCreate reads it.
         */
        init {
            initJoinPointData()
        }

        private fun initJoinPointData() {
            val factory= JoinPointFactory(
                "Xbbelk10Activity.java",
                Xbbelk10Activity::class.java
            )
            onCreateJoinPoint =
                factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature(
                        "4",
                        "onCreate",
                        "com.alledor.ui.bqflapb41.Xbbelk10Activity",
                        "android.os.Bundle",
                        "savedInstanceState",
                        "",
                        "void"
                    ),
                    16
                )
        }
    }

    private fun callSuperOnCreateAndSetLayout(
        activity: Xbbelk10Activity,
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint
    ) {
        // The platform requires this call from onCreate or it fails with SuperNotCalledException,
        // and it runs before the layout is set. The Bundle is passed through unchanged and is null
        // on a fresh launch.
        super.onCreate(savedInstanceState)
        activity.setContentView(R.layout.alledor_com_alledor_ui_bqflapb41_activity_xbbelk10)
    }

    // Around advice: logs the target's class name, then proceeds with the original onCreate.
    private fun logAndRunOnCreate(
        activity: Xbbelk10Activity,
        savedInstanceState: Bundle?,
        originalJoinPoint: JoinPoint,
        aspect: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // If the join point reports this activity as its this, the message reads
        // onCreate-tag:Xbbelk10Activity.
        Log.e("jdoe","onCreate-tag:"+joinPoint.getThis().javaClass.simpleName)
        callSuperOnCreateAndSetLayout(activity, savedInstanceState, joinPoint)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint =
            JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast requires the factory's join point to be a ProceedingJoinPoint; otherwise
        // ClassCastException is thrown before any logging or layout happens.
        logAndRunOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)

    }


}
