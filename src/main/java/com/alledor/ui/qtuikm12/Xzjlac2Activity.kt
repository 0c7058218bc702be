/*
 * Wraps onCreate so that a log line is written before the screen is set up. A join point built
 * from the companion's shared static part carries this activity and the saved state into
 * logOnCreate. logOnCreate logs the class name and then calls setContentLayout, which runs the
 * framework onCreate and inflates this activity's layout, in that order.
 */
package com.alledor.ui.qtuikm12

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xzjlac2Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The join point records this activity and savedInstanceState, which may be null on a
        // first launch.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, savedInstanceState)
        logOnCreate(this, savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }
    companion object {
        private val joinPointSignature: JoinPoint.StaticPart
        init{
            val factory = JoinPointFactory("Xzjlac2Activity.java", Xzjlac2Activity::class.java)
            joinPointSignature = factory.createMethodExecution(factory.createSignature("4", "onCreate", "com.alledor.ui.qtuikm12.Xzjlac2Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
        // Around advice: logs the running class, then runs the original onCreate body
        private fun logOnCreate(activity: Xzjlac2Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
            Log.e("xiaoming", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            activity.setContentLayout(activity, savedInstanceState, joinPoint)
        }
    }
    private fun setContentLayout(activity: Xzjlac2Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // The superclass onCreate must run before setContentView, or the window is not ready for
        // the layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_qtuikm12_activity_xzjlac2)
    }

}
