/*
 * Activity whose onCreate goes through a join point. It logs its own simple class name, then calls
 * super.onCreate and sets its layout. A static descriptor built once in the companion is combined
 * per call with this instance and the bundle. onCreate then goes to logOnCreate, and on to
 * performOnCreate.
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

class Sgcteg6Activity: Activity() {
    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        /**
         * Runs from the companion init, so the descriptor exists before onCreate can read it.
         */
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Sgcteg6Activity.java", Sgcteg6Activity::class.java)
            onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.nbevqie112.Sgcteg6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun performOnCreate(savedInstanceState: Bundle?, joinPointBase: JoinPoint?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_nbevqie112_activity_sgcteg6)
    }

    private fun logOnCreate(
        savedInstanceState: Bundle?,
        joinPointBase: JoinPoint?,
        aspectHolder: AspectHolder?,
        joinPoint: ProceedingJoinPoint) {
        // Logs "onCreate-tag:Sgcteg6Activity", because the join point's this is the activity
        // itself.
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        performOnCreate(savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is passed as both this and target, and the bundle is the only argument.
        val joinPointBase = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPointBase, AspectHolder.aspectOf(), joinPointBase as ProceedingJoinPoint)
    }

}
