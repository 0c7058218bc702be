/*
 * Displays one fixed layout, with onCreate going through a logging wrapper: onCreate wraps the
 * call in a join point from the companion's static part, and logOnCreate logs the class's simple
 * name at error level before callOnCreateBody performs the setup.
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

class Ciqdcb1Activity : Activity() {
    private fun callOnCreateBody(bundle: Bundle?, thisJoinPoint: JoinPoint) {
        // super.onCreate comes before setContentView, because the platform requires the superclass
        // call.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_splyob1_activity_ciqdcb1)
    }
    // Around advice for onCreate: logs the activity class, then runs the original body
    private fun logOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callOnCreateBody(bundle, thisJoinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // This activity takes both the this and target slots, and the bundle is the only argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        this.logOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Ciqdcb1Activity.java", Ciqdcb1Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.splyob1.Ciqdcb1Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        /**
         * Runs during the class's static initialization, so onCreateJoinPoint exists before any
         * onCreate runs.
         */
        init{
            initJoinPoints()
        }
    }

}
