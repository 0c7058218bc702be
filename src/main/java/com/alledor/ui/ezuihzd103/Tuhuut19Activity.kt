/*
 * Inflates this activity's layout on creation, routed through an advice step. onCreate wraps the
 * call in a join point based on the static part from the companion object and passes it to
 * logOnCreate. logOnCreate logs the class name, then proceeds into proceedOnCreate, where the real
 * setup happens.
 */
package com.alledor.ui.ezuihzd103

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Tuhuut19Activity : Activity() {

    companion object {
        /**
         * Assigned once in the companion init; every onCreate call on any instance reuses it.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            // Static part describing the execution of onCreate(Bundle)
            val factory = JoinPointFactory("Tuhuut19Activity.java", Tuhuut19Activity::class.java)
            onCreateJoinPoint =
                factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.ezuihzd103.Tuhuut19Activity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 16)
        }
    }

    private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Ordering matters: the framework requires super.onCreate, and it runs before the layout
        // is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_ezuihzd103_activity_tuhuut19)

    }

    // Around advice: logs the activity's class name, then proceeds with onCreate
    private fun logOnCreate(savedInstanceState: Bundle?, joinPointBase: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:${joinPoint.getThis().javaClass.simpleName}")
        proceedOnCreate(savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Carries this activity as both this and target, plus the saved state as the single
        // argument.
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

}
