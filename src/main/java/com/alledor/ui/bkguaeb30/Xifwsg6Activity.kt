/*
 * Each onCreate builds a join point for the call and passes it to logOnCreate, which logs this
 * class's simple name and then calls proceedOnCreate for the framework setup and this screen's
 * layout. The companion holds one static join point that every instance shares.
 */
package com.alledor.ui.bkguaeb30

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xifwsg6Activity : Activity() {

    companion object {
        /**
         * This is lateinit, so a read before initJoinPoints runs throws
         * UninitializedPropertyAccessException. The companion's init block sets it before any
         * onCreate can read it.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Xifwsg6Activity.java", Xifwsg6Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.bkguaeb30.Xifwsg6Activity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }

        // Builds the static join point when the class is initialized
        init {
            initJoinPoints()
        }
    }

    private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // super.onCreate must come before setContentView. If it is skipped, the framework rejects
        // the Activity launch.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_bkguaeb30_activity_xifwsg6)
    }

    // Woven advice: logs the target's class name, then runs the original onCreate body
    private fun logOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint, aspect: AspectHolder, pjp: ProceedingJoinPoint) {
        Log.e("devtag", "onCreate-tag:" + pjp.getThis().javaClass.simpleName)
        proceedOnCreate(savedInstanceState, pjp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast throws ClassCastException if makeJoinPoint returns a join point that is not a
        // ProceedingJoinPoint.
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
}
