/*
 * Inflates this screen's layout in onCreate, but first wraps the call in a join point so that a
 * log line is written before the usual setup. Control runs from onCreate to logOnCreate to
 * onCreateBody. The static part they rely on is built once, at class initialization.
 */
package com.alledor.ui.rzgwdce106

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Seijwr17Activity : Activity() {

    companion object {
        /**
         * Stays null until the companion init block runs, which happens at class initialization,
         * before any onCreate reads it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Seijwr17Activity.java", Seijwr17Activity::class.java)
            joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature(
                "4",
                "onCreate",
                "com.alledor.ui.rzgwdce106.Seijwr17Activity",
                "android.os.Bundle",
                "savedInstanceState",
                "",
                "void"
            ), 16)
        }
    }


    private fun onCreateBody(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        // Android throws if an Activity's onCreate never reaches super.onCreate.
        setContentView(R.layout.alledor_com_alledor_ui_rzgwdce106_activity_seijwr17)
    }

    // Around advice for onCreate: logs the join point's class name, then runs the original body
    private fun logOnCreate(p0: Bundle?, thisJoinPoint: JoinPoint,
                            aspectInstance: AspectHolder,
                            joinPoint: ProceedingJoinPoint) {
        val sigtag = joinPoint.getThis().javaClass.simpleName
        // Written at error level before super.onCreate. When getThis() yields this activity, the
        // line reads onCreate-tag:Seijwr17Activity.
        Log.e("zhangsan", "onCreate-tag:$sigtag")
        onCreateBody(p0,joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val j = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        // The cast throws ClassCastException if the factory returns a join point that is not a
        // ProceedingJoinPoint.
        logOnCreate(savedInstanceState,j, AspectHolder.aspectOf(),j as ProceedingJoinPoint)
    }

}
