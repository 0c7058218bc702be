/*
 * Inflates one layout per creation and logs it first. onCreate wraps the call in a join point
 * built from the shared static part. The trace step logs the activity's class name and then runs
 * setupLayout for the superclass call and the view.
 */
package com.alledor.ui.dloaxfd83

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.JoinPointFactory
import unnamed.AspectHolder

class Wqmnsc2Activity: Activity() {
    private fun setupLayout(savedInstanceState: Bundle?) {
        // Android throws if the superclass onCreate is not called, and setContentView must come
        // after it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_dloaxfd83_activity_wqmnsc2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This activity is given as both this and target, and the nullable bundle is the only
        // argument.
        val joinPoint: JoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        traceOnCreate(savedInstanceState, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    // Inlined around advice: logs, then runs the original onCreate body.
    private fun traceOnCreate(savedInstanceState: Bundle?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the error-level log line reads "onCreate-tag:Wqmnsc2Activity".
        Log.e("devtrace", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setupLayout(savedInstanceState)
    }

    private companion object {
        /**
         * The companion's init sets this once, before onCreate reads it, for all instances.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null;
        init {
            initJoinPointTable()
        }

        private fun initJoinPointTable() {
            val joinPointFactory = JoinPointFactory("Wqmnsc2Activity.java", Wqmnsc2Activity::class.java)
            // The strings name onCreate(Bundle savedInstanceState): void on this class and must
            // follow any rename of the method or class.
            onCreateJoinPoint = joinPointFactory.makeStaticJoinPoint("method-execution", joinPointFactory.makeMethodSignature("4", "onCreate", "com.alledor.ui.dloaxfd83.Wqmnsc2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }
    }
}
