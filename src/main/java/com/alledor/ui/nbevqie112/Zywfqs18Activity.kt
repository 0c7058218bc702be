/*
 * Screen activity that logs its simple class name, then does the standard creation and sets its
 * layout. A descriptor for onCreate is made once in the companion. Each onCreate combines it with
 * this instance and the bundle into a join point, then passes through logOnCreate for the log
 * line. performOnCreate does the actual setup.
 */
package com.alledor.ui.nbevqie112

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zywfqs18Activity: Activity() {
    companion object {
        /**
         * Filled in by the companion init before any instance can call onCreate; shared by all
         * instances.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Zywfqs18Activity.java", Zywfqs18Activity::class.java)
            onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.nbevqie112.Zywfqs18Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun performOnCreate(savedInstanceState: Bundle?, joinPointBase: JoinPoint?) {
        super.onCreate(savedInstanceState)
        // Loads this screen's layout, which is only valid after super.onCreate has run above.
        setContentView(R.layout.alledor_com_alledor_ui_nbevqie112_activity_zywfqs18)
    }

    private fun logOnCreate(
        savedInstanceState: Bundle?,
        joinPointBase: JoinPoint?,
        aspectHolder: AspectHolder?,
        joinPoint: ProceedingJoinPoint) {
        // Logs "onCreate-tag:Zywfqs18Activity", using the join point's this, which is this
        // activity.
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        performOnCreate(savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPointBase = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPointBase, AspectHolder.aspectOf(), joinPointBase as ProceedingJoinPoint)
    }

}
