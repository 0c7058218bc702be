/*
 * Creates the screen from one layout, logging the class name first. onCreate builds a join point
 * from the companion's static part, which the companion init sets once before any instance exists,
 * then the advice method logs and runs the body.
 */
package com.alledor.ui.oitola0

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Dcvsit19Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // The cast throws ClassCastException if makeJoinPoint returns a plain JoinPoint, so the
        // body would never run.
        onCreate_aroundAdvice(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * super.onCreate must run before setContentView, and Android throws if an activity's onCreate
     * never calls it.
     */
    private fun onCreate_aroundBody1(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_oitola0_activity_dcvsit19)
    }

    // Woven around advice: logs the class of the join point's object, then runs the original body
    private fun onCreate_aroundAdvice(savedInstanceState: Bundle?, joinPoint: JoinPoint, aspect: AspectHolder, proceedingJoinPoint: ProceedingJoinPoint) {
        // Logs at error level under tag devtag, e.g. onCreate-tag:Dcvsit19Activity when the join
        // point's object is this activity.
        Log.e("devtag", "onCreate-tag:" + proceedingJoinPoint.getThis().javaClass.simpleName)
        onCreate_aroundBody1(savedInstanceState, proceedingJoinPoint)
    }

    companion object {

        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPointStaticPart()
        }

        private fun initJoinPointStaticPart() {
            val factory = JoinPointFactory("Dcvsit19Activity.java", Dcvsit19Activity::class.java)
            joinPointStaticPart = factory.makeAroundPoint("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.oitola0.Dcvsit19Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
    }
}
