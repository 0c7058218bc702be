/*
 * Sends onCreate through a join point so that a log line is written before the normal setup, which
 * calls the base onCreate and then sets this activity's layout. The companion builds the join
 * point's static part once, when the class is initialised, and every onCreate pairs it with the
 * current instance and bundle.
 */
package com.alledor.ui.vgeohoe118

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vpxivt19Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.weave(onCreateJoinPoint, this, this, savedInstanceState)
        // The same join point is passed twice: once as its plain type, and once cast to
        // ProceedingJoinPoint, which is the form the advice reads.
        logAndApplyLayout(this,savedInstanceState, joinPoint, AspectHolder.current(), joinPoint as ProceedingJoinPoint)
    }

    private fun callSuperAndSetLayout(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vgeohoe118_activity_vpxivt19)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val joinPointFactory = JoinPointFactory("Vpxivt19Activity.java", Vpxivt19Activity::class.java)
            onCreateJoinPoint = joinPointFactory.methodExecution(
                "method-execution",
                joinPointFactory.createMethodSignature("4", "onCreate", "com.alledor.ui.vgeohoe118.Vpxivt19Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                14
            )
        }

        // Advice woven around onCreate: logs a class name taken from the join point, then runs the original body.
        private fun logAndApplyLayout(activity:Vpxivt19Activity,savedInstanceState: Bundle?, joinPointBase: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // Both object arguments to weave are the activity, so getThis() here gives the
            // activity and the log reads "onCreate-tag:Vpxivt19Activity" at error level under tag
            // "appdev".
            Log.e("appdev", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName);
            activity.callSuperAndSetLayout(savedInstanceState, joinPoint)
        }
    }
}
