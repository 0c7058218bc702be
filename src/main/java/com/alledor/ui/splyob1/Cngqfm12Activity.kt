/*
 * Shows a single fixed layout, with onCreate passing through a logging wrapper: a join point comes
 * from the companion's static part, and logOnCreate logs the class's simple name at error level
 * before callOnCreateBody does the setup.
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

class Cngqfm12Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate must run ahead of setContentView, as the platform requires the superclass
        // call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_splyob1_activity_cngqfm12)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // The activity serves as both this and target, and the bundle is the one argument passed.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Cngqfm12Activity.java", Cngqfm12Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.splyob1.Cngqfm12Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }
        /**
         * Runs once during class initialization, so onCreateJoinPoint is filled before the first
         * onCreate reads it.
         */
        init{
            initJoinPoints()
        }
    }

}
