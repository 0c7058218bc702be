/*
 * Inflates this screen's layout on creation, with an AspectJ join point logging the activity's
 * class name beforehand. The companion object creates the static descriptor for onCreate once.
 * Each onCreate call binds it to this instance and the bundle, and logOnCreate logs and then runs
 * onCreateBody.
 */
package com.alledor.ui.blctwpd93

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uigooh7Activity : Activity() {
    companion object {
        /**
         * Shared across instances and written only by initJoinPoints during class initialization.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            JoinPointFactory(
                "Uigooh7Activity.java",
                Uigooh7Activity::class.java
            ).run {
                onCreateJoinPoint = makeMethodExecution(
                    "method-execution",
                    makeMethodSignature(
                        "4",
                        "onCreate",
                        "com.alledor.ui.blctwpd93.Uigooh7Activity",
                        "android.os.Bundle",
                        "savedInstanceState",
                        "",
                        "void"
                    ), 16
                )
            }
        }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The join point passes this as both this and target, and the bundle as its sole argument.
        logOnCreate(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
}

    private fun onCreateBody(bundle: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(bundle)
        // Runs after the superclass has restored framework state, so the layout replaces the
        // window content last.
        setContentView(R.layout.alledor_com_alledor_ui_blctwpd93_activity_uigooh7)
    }

    // Woven around advice: logs the intercepted class, then runs the original onCreate body.
    private fun logOnCreate(
        bundle: Bundle?,
        thisJoinPoint: JoinPoint,
        aspect: AspectHolder,
        joinPoint: ProceedingJoinPoint,
    ) {
        Log.e("kwalters", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        // Reached only after the log write, so setup never runs ahead of logging.
        onCreateBody(bundle, joinPoint)
    }
}
