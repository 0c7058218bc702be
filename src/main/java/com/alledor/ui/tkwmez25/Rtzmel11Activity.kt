/*
 * Routes onCreate through the companion's advice rather than running it inline. onCreate wraps the
 * call and its Bundle in a join point, and the advice logs the running class. Only then does
 * renderLayout call super.onCreate and inflate the layout.
 */
package com.alledor.ui.tkwmez25

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Rtzmel11Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint: JoinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        // The cast requires makeJP to return a ProceedingJoinPoint. Otherwise a ClassCastException
        // is thrown here, and neither the log line nor the layout happens.
        onCreateAdvice(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    // Original onCreate body, run by the advice
    private fun renderLayout(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // super.onCreate has to come before setContentView. The advice must reach this method,
        // because it is the only place super.onCreate is called.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_tkwmez25_activity_rtzmel11)
    }

    companion object {
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticParts()
        }

        private fun initStaticParts() {
            val factory = JoinPointFactory("Rtzmel11Activity.java", Rtzmel11Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.tkwmez25.Rtzmel11Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 15)
        }

        // Around advice on onCreate: logs the running class, then runs the original body
        private fun onCreateAdvice(`$this`: Rtzmel11Activity, savedInstanceState: Bundle?, `$thisJoinPoint`: JoinPoint, `$aspectHolder`: AspectHolder, `$prePoint`: ProceedingJoinPoint) {
            // The message is built from the runtime class, so for this screen it reads
            // "onCreate-tag:Rtzmel11Activity".
            Log.e("tracer", "onCreate-tag:" + `$prePoint`.getThis().javaClass.simpleName)

            `$this`.renderLayout(savedInstanceState, `$prePoint`)
        }
    }
}
