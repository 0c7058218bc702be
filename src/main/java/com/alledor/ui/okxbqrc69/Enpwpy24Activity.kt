/*
 * Shows one screen after tracing its creation. The static join point part is built once in the
 * companion init and shared by all instances. Each onCreate builds a join point from it, then
 * traceOnCreate logs the class name and applyLayout runs super.onCreate and sets the layout.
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

open class Enpwpy24Activity : Activity() {
	
    companion object {
        @JvmStatic private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        init { initJoinPoints() }
        
        @JvmStatic
        private fun initJoinPoints() {
            val jpDesc = JoinPointFactory("Enpwpy24Activity.java",Enpwpy24Activity::class.java)
            onCreateJoinPoint = jpDesc.makeMethodExecutionJP("method-execution",jpDesc.makeMethodSig("4", "onCreate", "com.alledor.ui.okxbqrc69.Enpwpy24Activity", "android.os.Bundle", "savedInstanceState", "", "void"),16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Uses this activity for both the this and target slots. The bundle, null on first
        // creation, is the sole argument.
        val createJoinPoint = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle,createJoinPoint,AspectHolder.aspectOf(),createJoinPoint as ProceedingJoinPoint)
    }

    private fun applyLayout(bundle: Bundle?, createJoinPoint : JoinPoint){
        // super.onCreate has to precede setContentView, and Android throws if a subclass of
        // Activity skips it.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_okxbqrc69_activity_enpwpy24)
    }

    // Woven around-advice: logs the intercepted class, then runs the original onCreate body
    private fun traceOnCreate(bundle: Bundle?, createJoinPoint : JoinPoint, aspect: unnamed.AspectHolder, joinPoint: ProceedingJoinPoint){
        // Logs at error level before any base setup. For a plain instance the message reads
        // onCreate-tag:Enpwpy24Activity, and a subclass logs its own simple name.
        Log.e("huiming", "onCreate-tag:"+joinPoint.getThis().javaClass.simpleName)
        applyLayout(bundle,joinPoint)
    }
}
