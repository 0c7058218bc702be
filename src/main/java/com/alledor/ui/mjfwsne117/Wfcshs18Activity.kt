/*
 * Puts this activity's layout on screen via an indirect onCreate. A join point signature is built
 * once when the companion initializes and kept in a static field. Each onCreate turns it into a
 * join point, then loggedProceed logs the simple class name and delegates to onCreateBody for the
 * lifecycle call and the layout.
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

class Wfcshs18Activity : Activity() {

    companion object {

        private var onCreateSignature : JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        // Around advice for onCreate: logs the activity class, then runs the original body
        private fun loggedProceed(activity: Wfcshs18Activity, bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // The class name comes from the join point's getThis result; an error-level log with a
            // fixed tag is written on every creation.
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            activity.onCreateBody(bundle, joinPoint)
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Wfcshs18Activity.java", Wfcshs18Activity::class.java)
            onCreateSignature = factory.makeSJP("method-execution", factory.makeMethodSig(
                "4",
                "onCreate",
                "com.alledor.ui.mjfwsne117.Wfcshs18Activity",
                "android.os.Bundle",
                "savedInstanceState",
                "",
                "void"
            ), 16)
        }
    }

    // Original onCreate body
    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Must run before setContentView; Activity throws SuperNotCalledException if the super
        // call is skipped.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_mjfwsne117_activity_wfcshs18)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateSignature, this, this, savedInstanceState)
        // Passes the join point twice, once as JoinPoint and once cast to ProceedingJoinPoint; a
        // wrong runtime type throws here.
        loggedProceed(this, savedInstanceState, joinPoint, AspectHolder.get(), joinPoint as ProceedingJoinPoint)
    }

}
