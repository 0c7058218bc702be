/*
 * Creates one screen. onCreate builds an AspectJ join point for itself, and the advice method logs
 * the activity's simple class name at error level. Only then does the platform onCreate run and
 * the layout get inflated. The companion prepares the join point description once for the class.
 */
package com.alledor.ui.yukwlqd94

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xgojsg6Activity : Activity() {
    companion object {
        /**
         * Set once by the companion initializer, before any instance's onCreate reads it, and
         * shared by every instance of this class.
         */
        private var methodStaticPart: JoinPoint.StaticPart? = null
        private fun initStaticParts() {
            val factory = JoinPointFactory("Xgojsg6Activity.java", Xgojsg6Activity::class.java)
            methodStaticPart = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.yukwlqd94.Xgojsg6Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }

        init {
            initStaticParts()
        }
    }

    private fun callSuperAndSetLayout(
        savedInstanceState: Bundle?,
        joinPoint2: JoinPoint
    ) {
        // The platform throws if an onCreate override never reaches super.onCreate, so this call
        // comes before the layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_yukwlqd94_activity_xgojsg6)
    }

    // Woven around-advice: logs the activity class, then runs the original onCreate body.
    private fun logOnCreateAdvice(
        savedInstanceState: Bundle?,
        joinPoint2: JoinPoint,
        aspectHolder: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // getThis() returns this activity, so the message reads, for example,
        // onCreate-tag:Xgojsg6Activity.
        Log.e("lintao", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        callSuperAndSetLayout(savedInstanceState, joinPoint)
    }

    /**
     * The activity is passed as both this and target, and the saved state, which may be null, is
     * the only argument.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint2 =
            JoinPointFactory.makeJoinPoint(methodStaticPart, this, this, savedInstanceState)
        logOnCreateAdvice(
            savedInstanceState,
            joinPoint2,
            AspectHolder.aspectOf(),
            joinPoint2 as ProceedingJoinPoint
        )
    }
}
