/*
 * Writes an error-level log naming its class on creation, then inflates its layout. onCreate wraps
 * the companion's cached join point with this instance and savedInstanceState, and logOnCreate
 * logs before callSuperAndSetLayout.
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

class Tjwdvf5Activity : Activity() {

    companion object {
        /**
         * Assigned once when the companion initializes, so it exists before onCreate reads it.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Tjwdvf5Activity.java", Tjwdvf5Activity::class.java)
            // The name, Bundle parameter savedInstanceState and void return must mirror the
            // onCreate override.
            onCreateJoinPoint = factory.makeJoinPoint("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.plagfde107.Tjwdvf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
    }

    // Woven around advice: logs the class, then runs the original onCreate body.
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.createJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun logOnCreate(bundle: Bundle?, joinPoint2: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Yields "onCreate-tag:Tjwdvf5Activity", because getThis() is the activity passed at
        // creation.
        Log.e("demouser", "onCreate-tag:" + joinPoint.getThis().javaClass.getSimpleName())
        callSuperAndSetLayout(bundle, joinPoint)
    }

    private fun callSuperAndSetLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Initializes the Activity before setContentView, and Android requires every Activity to
        // make this call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_plagfde107_activity_tjwdvf5)
    }
}
