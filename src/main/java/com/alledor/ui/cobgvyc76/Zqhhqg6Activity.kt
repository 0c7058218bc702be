/*
 * Wraps this Activity's onCreate in around advice: onCreate builds a join point from the shared
 * static part, the advice logs the class name, and only then does onCreateBody call super.onCreate
 * and set the layout.
 */
package com.alledor.ui.cobgvyc76

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zqhhqg6Activity : Activity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, savedInstanceState)
        // The same join point goes in as JoinPoint and as ProceedingJoinPoint; all creation work
        // depends on the advice calling onCreateBody.
        onCreateAdvice(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
    
    // Original onCreate body, run by the woven advice.
    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Android throws SuperNotCalledException if super.onCreate is skipped; it precedes
        // setContentView so the base Activity is initialised first.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_cobgvyc76_activity_zqhhqg6)
    }

    companion object {

        /**
         * One static part shared by all instances and set by the companion init block; an earlier
         * read throws UninitializedPropertyAccessException.
         */
        private lateinit var joinPointSignature: JoinPoint.StaticPart
        
        init {
            `ajc$preClinit`()
        }
        
        // Builds the static join point describing the onCreate execution.
        private fun `ajc$preClinit`() {
            val factory = JoinPointFactory("Zqhhqg6Activity.java", Zqhhqg6Activity::class.java)
            joinPointSignature = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.cobgvyc76.Zqhhqg6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        
        // Inlined around advice: logs the intercepted class name, then proceeds with the original body.
        private fun onCreateAdvice(activity: Zqhhqg6Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspect: AspectHolder, proceedingJoinPoint: ProceedingJoinPoint) {
            // Error-level entry under tag devuser; provided getThis() is this activity, the
            // message reads onCreate-tag:Zqhhqg6Activity.
            Log.e("devuser", "onCreate-tag:" + proceedingJoinPoint.getThis().javaClass.simpleName)
            activity.onCreateBody(savedInstanceState, proceedingJoinPoint)
        }
    }
}
