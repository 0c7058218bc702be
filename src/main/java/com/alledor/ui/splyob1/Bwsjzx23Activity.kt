/*
 * Shows one fixed layout behind a logging wrapper on onCreate: a join point is built from the
 * static part the companion sets up, and logOnCreate logs the class's simple name at error level
 * before delegating to callOnCreateBody.
 */
package com.alledor.ui.splyob1

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Bwsjzx23Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // The superclass onCreate must run before setContentView, because the platform requires
        // it.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_splyob1_activity_bwsjzx23)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Bwsjzx23Activity.java", Bwsjzx23Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.splyob1.Bwsjzx23Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Runs once at class initialization, so the static part is available before the first
         * onCreate.
         */
        init{
            initJoinPoints()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The activity fills both the this and target slots, and the bundle is the single
        // argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

}
