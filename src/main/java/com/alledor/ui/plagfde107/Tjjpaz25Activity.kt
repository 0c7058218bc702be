/*
 * Logs its simple class name at error level when created, then shows its layout. The companion's
 * cached join point is paired with this instance and the saved state in onCreate, then handed
 * through logOnCreate to callSuperAndSetLayout.
 */
package com.alledor.ui.plagfde107

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Tjjpaz25Activity : Activity() {

    companion object {
        /**
         * Shared by all instances and set during companion initialization, before any onCreate
         * call.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Tjjpaz25Activity.java", Tjjpaz25Activity::class.java)
            // Must stay consistent with the onCreate override: a single Bundle savedInstanceState
            // and a void return.
            onCreateJoinPoint = factory.makeJoinPoint("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.plagfde107.Tjjpaz25Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    // Woven around advice: logs the class, then runs the original onCreate body.
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.createJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun logOnCreate(bundle: Bundle?, joinPoint2: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() returns this activity, so the log line reads "onCreate-tag:Tjjpaz25Activity".
        Log.e("demouser", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())
        callSuperAndSetLayout(bundle, joinPoint)
    }

    private fun callSuperAndSetLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Must precede setContentView, and Android throws if an Activity never calls
        // super.onCreate.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_plagfde107_activity_tjjpaz25)
    }
}
