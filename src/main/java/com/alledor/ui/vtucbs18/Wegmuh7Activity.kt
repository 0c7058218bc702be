/*
 * Creates a screen showing one layout and logs the class name each time it is created. onCreate
 * pairs the companion's static part with this instance and the bundle, passes the result to
 * logOnCreate, and that method calls onCreateBody last, so logging precedes setup.
 */
package com.alledor.ui.vtucbs18

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Wegmuh7Activity : Activity() {
    // Woven entry point: the aspect logs the class name, then runs the original body.
    override fun onCreate(savedInstanceState: Bundle?) {
        // A fresh join point is made per call because it carries this particular instance and
        // bundle; only the static part is shared.
        val joinPoint = JoinPointFactory.createJoinPoint(onCreatePointcut, this, this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun onCreateBody(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Superclass setup runs here, after logging, rather than at the start of onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_vtucbs18_activity_wegmuh7)
    }

    private fun logOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("mingyu", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        onCreateBody(savedInstanceState, joinPoint)
    }

    companion object {
        private val onCreatePointcut: JoinPoint.StaticPart

        init {
            val jpFactory = JoinPointFactory("Wegmuh7Activity.java", Wegmuh7Activity::class.java)
            onCreatePointcut = jpFactory.createStaticPart("method-execution",
                jpFactory.createMethodSignature("4", "onCreate", "com.alledor.ui.vtucbs18.Wegmuh7Activity", "android.os.Bundle",
                    "savedInstanceState", "", "void"), 16)
        }
    }
}
