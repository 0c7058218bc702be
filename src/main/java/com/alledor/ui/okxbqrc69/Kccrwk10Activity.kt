/*
 * Shows one screen after logging its creation. The join point's static part is built once, when
 * the companion init runs at class initialization, and is shared by all instances. Each onCreate
 * pairs it with this activity and the bundle, and traceOnCreate logs the runtime class name before
 * applyLayout runs super.onCreate and sets the view.
 */
package com.alledor.ui.okxbqrc69

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

open class Kccrwk10Activity : Activity() {

    companion object {
        @JvmStatic private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init { initJoinPoints() }
        
        @JvmStatic
        private fun initJoinPoints() {
            val jpDesc = JoinPointFactory("Kccrwk10Activity.java",Kccrwk10Activity::class.java)
            onCreateJoinPoint = jpDesc.makeMethodExecutionJP("method-execution",jpDesc.makeMethodSig("4", "onCreate", "com.alledor.ui.okxbqrc69.Kccrwk10Activity", "android.os.Bundle", "savedInstanceState", "", "void"),14)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This activity is both the executing object and the target. savedInstanceState, null on a
        // first launch and set when the activity is recreated, is the only argument.
        val createJoinPoint = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        traceOnCreate(savedInstanceState,createJoinPoint,AspectHolder.aspectOf(),createJoinPoint as ProceedingJoinPoint)
    }

    private fun applyLayout(savedInstanceState: Bundle?, createJoinPoint: JoinPoint){
        // Keeps the Activity contract: super.onCreate must precede setContentView, or Android
        // throws.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_okxbqrc69_activity_kccrwk10)
    }

    // Woven around-advice: logs the intercepted class, then runs the original onCreate body
    private fun traceOnCreate(savedInstanceState: Bundle?, createJoinPoint: JoinPoint, aspect: unnamed.AspectHolder, joinPoint: ProceedingJoinPoint){
                // Logs at error level before any base setup. getThis() is the runtime object, so a
                // subclass of Kccrwk10Activity logs its own simple name.
                Log.e("huiming", "onCreate-tag:"+joinPoint.getThis().javaClass.simpleName)
        applyLayout(savedInstanceState,joinPoint)
    }
}
