/*
 * Displays one static layout and writes a log entry whenever the screen is created. onCreate turns
 * the companion's prepared static part into a join point for this call. logOnCreate logs the
 * simple class name, then performs super.onCreate followed by setContentView.
 */
package com.alledor.ui.eohlikc62

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Bgtrjg6Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) { // 生成该方法的JoinPoint
        val joinPoint2: JoinPoint = JoinPointFactory.makeJP(
            onCreateStaticPart,
            this,
            this,
            savedInstanceState
        ) // 触发JoinPoint关联的Advice
        // The ProceedingJoinPoint cast is unchecked by type. A different JoinPoint from makeJP
        // throws ClassCastException and stops creation.
        logOnCreate(
            savedInstanceState,
            joinPoint2,
            AspectHolder.aspectOf(),
            joinPoint2 as ProceedingJoinPoint
        )
    }

    private fun superOnCreateAndSetLayout(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_eohlikc62_activity_bgtrjg6)
    }

    private fun logOnCreate(savedInstanceState: Bundle?, joinPoint2: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // When getThis() yields this activity, the message logged under devtag is
        // onCreate-tag:Bgtrjg6Activity.
        Log.e("devtag", "onCreate-" + "tag:" + joinPoint.getThis().javaClass.simpleName)
        this.superOnCreateAndSetLayout(savedInstanceState, joinPoint)
    }

    companion object {
        /**
         * onCreate 的织入点
         */
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        /**
         * Class initialization triggers this once, giving onCreateStaticPart a value before any
         * instance exists.
         */
        init {
            initJoinPoints()
        }

        /**
         * 初始化织入点
         */
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Bgtrjg6Activity.java", Bgtrjg6Activity::class.java)
            onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.eohlikc62.Bgtrjg6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
}
