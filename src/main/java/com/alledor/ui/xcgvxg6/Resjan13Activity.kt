/*
 * Displays a single layout, and wraps onCreate in advice that logs before the real work. A static
 * join-point description of onCreate is built once, at class initialization. Each onCreate call
 * pairs that description with this instance and the saved state. The advice logs the class name
 * under the fixed tag and then hands control to onCreateBody.
 */
package com.alledor.ui.xcgvxg6

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

public class Resjan13Activity : Activity() {
    companion object {

        /**
         * All instances share this value, since it describes the onCreate method rather than one
         * call. It stays null until initJoinPoints assigns it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        // 切面通知：打印日志后执行原 onCreate
        @JvmStatic
        private fun traceOnCreate(
            obj: Resjan13Activity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspectHolder: AspectHolder,
            jp: ProceedingJoinPoint
        ) {
            Log.e("xiaoming", "onCreate-tag:" + jp.getThis().javaClass.simpleName)
            // The body runs only after the log call returns, so the message is written before the
            // layout is set.
            obj.onCreateBody(savedInstanceState,jp)
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Resjan13Activity.java", Resjan13Activity::class.java)
            joinPointStaticPart  = factory.methodExecution("method-execution",factory.makeMethodSig("4", "onCreate", "com.alledor.ui.xcgvxg6.Resjan13Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
            //表示该onCreate方法位于第16行

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        var joinPoint : JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this,this, savedInstanceState)
        //实际执行流程
        traceOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)

    }

    private fun onCreateBody(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint
    ) {
        // Android requires this super call during onCreate, or it throws SuperNotCalledException.
        // Dropping onCreateBody from the advice would therefore break activity creation.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_xcgvxg6_activity_resjan13)
    }
}
