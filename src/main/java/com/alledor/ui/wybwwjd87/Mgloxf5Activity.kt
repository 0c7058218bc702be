/*
 * Shows this activity's layout when it is created and logs its class name at error level first.
 * The companion's init stores a static part on class load, and onCreate turns that static part
 * into a join point. logOnCreate logs and then calls setupContentView, which invokes superOnCreate
 * before setContentView.
 */
package com.alledor.ui.wybwwjd87

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Mgloxf5Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The instance fills both the this and target slots, with the Bundle as the sole argument,
        // so getThis() later returns this activity.
        val joinPoint = JoinPointFactory.makeJP(joinPointStaticPart, this, this, savedInstanceState)
        logOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspect(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * A private bridge that lets the static companion functions perform super.onCreate, which
     * Kotlin allows only inside the class's own members.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        // Around advice woven into onCreate: logs the target's class name, then runs the original body.
        private fun logOnCreate(activity: Mgloxf5Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // This class logs onCreate-tag:Mgloxf5Activity.
            Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            setupContentView(activity, savedInstanceState, joinPoint)
        }

        // Original onCreate body.
        private fun setupContentView(activity: Mgloxf5Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            // Activity.onCreate is called before the layout is set. Android throws
            // SuperNotCalledException if it is never called.
            activity.superOnCreate(savedInstanceState)
            activity.setContentView(R.layout.alledor_com_alledor_ui_wybwwjd87_activity_mgloxf5)
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Mgloxf5Activity.java", Mgloxf5Activity::class.java)
            joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSig("4", "onCreate", "com.alledor.ui.wybwwjd87.Mgloxf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                    16)
        }

        init {
            initJoinPoints()
        }
    }
}
