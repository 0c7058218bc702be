/*
 * Displays a single fixed layout while onCreate passes through a logging wrapper: a join point is
 * built from the static part the companion prepares, then logOnCreate writes the class's simple
 * name at error level and hands off to callOnCreateBody.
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

class Xuqqcq16Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // The superclass call comes first, because the platform requires it before content is set.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_snefoy24_activity_xuqqcq16)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Xuqqcq16Activity.java", Xuqqcq16Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.snefoy24.Xuqqcq16Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Executes once when the class is initialized, so onCreateJoinPoint is filled before the
         * first onCreate uses it.
         */
        init{
            initJoinPoints()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The activity serves as both this and target, and the bundle is the only argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

}
