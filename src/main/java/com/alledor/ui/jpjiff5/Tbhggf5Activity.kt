/*
 * Shows one screen, with its creation routed through an AspectJ join point. onCreate wraps the
 * call in a join point built from a static part that the companion prepares once. logOnCreate
 * writes an error-level log line, then setContentViewAfterSuper runs the platform onCreate and
 * only after that sets the layout.
 */
package com.alledor.ui.jpjiff5

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Tbhggf5Activity : Activity() {
    companion object {

        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        @JvmStatic
        private fun initJoinPoint() {
            val factory = JoinPointFactory("Tbhggf5Activity.java", Tbhggf5Activity::class.java)
            // One static part describes the execution of onCreate, and every call to onCreate
            // shares it.
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("4", "onCreate",
                    "com.alledor.ui.jpjiff5.Tbhggf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }

        // Around advice on onCreate: logs the class name, then runs the original body.
        private fun logOnCreate(activity: Tbhggf5Activity, savedInstanceState: Bundle?, createJoinPoint: JoinPoint,
            aspect: AspectHolder?, joinPoint: ProceedingJoinPoint
        ) {
            Log.e("devtag", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            setContentViewAfterSuper(activity, savedInstanceState, joinPoint)
        }

        private fun setContentViewAfterSuper(activity: Tbhggf5Activity, savedInstanceState: Bundle?,
            joinPoint: JoinPoint
        ) {
            // The platform onCreate must run before the layout is set.
            activity.superOnCreate(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_jpjiff5_activity_tbhggf5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast throws ClassCastException unless makeJoinPoint yields a ProceedingJoinPoint.
        logOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspect(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * The companion helpers reach super.onCreate through this method, because only the instance
     * itself can make that call.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
