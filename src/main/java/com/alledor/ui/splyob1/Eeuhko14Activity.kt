/*
 * Displays one fixed layout, with a logging wrapper around onCreate: onCreate builds a join point
 * from the companion's static part, and logOnCreate logs the class's simple name at error level,
 * then defers to callOnCreateBody.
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

class Eeuhko14Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate runs before setContentView, because the platform requires the superclass
        // call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_splyob1_activity_eeuhko14)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // Both the this and target slots hold this activity, and the bundle is the single
        // argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Eeuhko14Activity.java", Eeuhko14Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.splyob1.Eeuhko14Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Runs at class initialization, so onCreateJoinPoint is ready before any instance's
         * onCreate.
         */
        init{
            initJoinPoints()
        }
    }

}
