/*
 * Shows one screen whose onCreate runs through an advice step rather than directly. The companion
 * builds a static join-point signature once. Each onCreate wraps that signature with the activity
 * and its saved state and passes it to onCreateAdvice. That method logs the class name, then calls
 * onCreateBody, which runs the framework onCreate and sets the screen's layout.
 */
package com.alledor.ui.rypbwob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zxyvyd3Activity : Activity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, savedInstanceState)
        // Both join-point arguments are the same object. The cast throws ClassCastException if
        // makeJP returns something that is not a ProceedingJoinPoint.
        onCreateAdvice(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * The companion cannot call super on the activity, so this helper does it. Android throws
     * SuperNotCalledException if super.onCreate is never reached.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private companion object {
        private var joinPointSignature: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        // The original onCreate body, run when the advice proceeds
        private fun onCreateBody(activity: Zxyvyd3Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
            activity.superOnCreate(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_rypbwob40_activity_zxyvyd3)
        }

        private fun initJoinPoint() {
            val JoinPointFactory = JoinPointFactory("Zxyvyd3Activity.java", Zxyvyd3Activity::class.java)
            joinPointSignature = JoinPointFactory.makeSJ("method-execution", JoinPointFactory.makeMethodSig("4", "onCreate", "com.alledor.ui.rypbwob40.Zxyvyd3Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }

        // Logs the class of the join point's object, then proceeds with onCreate
        private fun onCreateAdvice(activity: Zxyvyd3Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // getThis is the activity given to makeJP, so this logs "onCreate-tag:Zxyvyd3Activity"
            // at error level.
            Log.e("xiaoming", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            onCreateBody(activity, savedInstanceState, joinPoint)
        }
    }
}
