/*
 * Inflates one fixed layout, but onCreate first goes through a logging step: it wraps the call in
 * a join point made from the companion's static part, and logOnCreate logs the class's simple name
 * at error level before callOnCreateBody finishes setup.
 */
package com.alledor.ui.snefoy24

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xxnhsc2Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate has to precede setContentView, because the platform insists on the
        // superclass call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_snefoy24_activity_xxnhsc2)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Xxnhsc2Activity.java", Xxnhsc2Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.snefoy24.Xxnhsc2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Runs in the class's static initializer, so the static part is ready before any
         * instance's onCreate.
         */
        init{
            initJoinPoints()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Both the this and target slots hold this activity, and the bundle is the sole argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

}
