/*
 * Wraps this activity's onCreate in a join point. onCreate builds a runtime join point from a
 * class-wide static part, passing itself as both this and target plus the bundle, then logOnCreate
 * logs the class name and calls performCreate to run the framework's onCreate and load the layout.
 */
package com.alledor.ui.mjfwsne117

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Kzeoyk10Activity : Activity() {
    private fun performCreate(activity: Kzeoyk10Activity, bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // Must precede setContentView; Activity reports an error if super.onCreate is never
        // reached from an override.
        super.onCreate(bundle)
        activity.setContentView(R.layout.alledor_com_alledor_ui_mjfwsne117_activity_kzeoyk10)
    }

    // Inlined around advice: logs the intercepted class, then runs the original onCreate body.
    private fun logOnCreate(
        activity: Kzeoyk10Activity,
        bundle: Bundle?,
        thisJoinPoint: JoinPoint,
        aspectHolder: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // getThis() is this activity, so the log line reads "onCreate-tag:Kzeoyk10Activity".
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        performCreate(activity, bundle, joinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        val onCreate = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // A ClassCastException here means the factory returned a join point that is not a
        // ProceedingJoinPoint.
        logOnCreate(this, bundle, onCreate, AspectHolder.aspectOf(), onCreate as ProceedingJoinPoint)
    }

    companion object {
        /**
         * Assigned by initJoinPoints from the companion init, which runs on class initialization,
         * ahead of every onCreate.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val JPF_Factory = JoinPointFactory("Kzeoyk10Activity.java", Kzeoyk10Activity::class.java)
            onCreateJoinPoint = JPF_Factory.makeSJP(
                "method-execution",
                JPF_Factory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.mjfwsne117.Kzeoyk10Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }

        init {
            initJoinPoints()
        }
    }
}
