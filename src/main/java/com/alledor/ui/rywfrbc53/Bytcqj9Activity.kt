/*
 * Shows one screen whose onCreate runs through an advice step rather than directly. The companion
 * builds a static join-point signature once. Each onCreate wraps that signature with the activity
 * and its saved state and passes it to onCreateAdvice. That method logs the class name, then calls
 * onCreateBody, which runs the framework onCreate and sets the screen's layout.
 */
package com.alledor.ui.rywfrbc53

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Bytcqj9Activity : Activity() {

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

    protected companion object {
        private var joinPointSignature: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        // The original onCreate body, run when the advice proceeds
        private fun onCreateBody(activity: Bytcqj9Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
            activity.superOnCreate(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_rywfrbc53_activity_bytcqj9)
        }

        private fun initJoinPoint() {
            val JoinPointFactory = JoinPointFactory("Bytcqj9Activity.java", Bytcqj9Activity::class.java)
            joinPointSignature = JoinPointFactory.makeSJ("method-execution", JoinPointFactory.makeMethodSig("4", "onCreate", "com.alledor.ui.rywfrbc53.Bytcqj9Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        // Logs the class of the join point's object, then proceeds with onCreate
        private fun onCreateAdvice(activity: Bytcqj9Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // getThis is the activity given to makeJP, so this logs "onCreate-tag:Bytcqj9Activity"
            // at error level.
            Log.e("xiaoming", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            onCreateBody(activity, savedInstanceState, joinPoint)
        }
    }
}
