/*
 * Sets one fixed layout, with onCreate routed through a logging wrapper: onCreate forms a join
 * point from the companion's static part, and logOnCreate logs the class's simple name at error
 * level and then lets callOnCreateBody do the actual setup.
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

class Ydxagw22Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // The platform requires super.onCreate, and it runs before the layout is set.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_snefoy24_activity_ydxagw22)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Ydxagw22Activity.java", Ydxagw22Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.snefoy24.Ydxagw22Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }
        /**
         * Called during static initialization, so onCreateJoinPoint is set before any onCreate
         * reads it.
         */
        init{
            initJoinPoints()
        }

    }

    override fun onCreate(bundle: Bundle?) {
        // This activity is passed as both this and target, and the bundle is the one argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

}
