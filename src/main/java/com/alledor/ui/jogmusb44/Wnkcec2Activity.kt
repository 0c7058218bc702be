/*
 * Logs onCreate through a join point before the screen appears. The companion prepares one static
 * part describing the onCreate execution. onCreate builds a join point from it, this activity and
 * the bundle, and logOnCreate records the class name before delegating to invokeOnCreate for the
 * super call and the layout.
 */
package com.alledor.ui.jogmusb44

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Wnkcec2Activity : Activity() {
    companion object {
        // Static part of the join point for the execution of onCreate
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }
        /**
         * Only the companion init calls this, once, so the static part is ready before onCreate.
         */
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Wnkcec2Activity.java", Wnkcec2Activity::class.java)
            joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.jogmusb44.Wnkcec2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
         }
    }
    private fun invokeOnCreate(savedInstanceState: Bundle?) {
        // Omitting super.onCreate would make Activity throw SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(`R`.layout.`alledor_com_alledor_ui_jogmusb44_activity_wnkcec2`)
    }
    // Around advice: logs the join point's class, then proceeds with the original onCreate
    private fun logOnCreate(
            savedInstanceState: Bundle?,
            aroundAspectObj: AspectHolder,
            joinPoint: ProceedingJoinPoint) {
        Log.e("mingyu", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        invokeOnCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint: JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // A join point that cannot proceed here causes a ClassCastException at this cast.
        logOnCreate(savedInstanceState, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
}
