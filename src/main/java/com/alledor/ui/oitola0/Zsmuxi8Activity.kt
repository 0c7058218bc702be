/*
 * Sends onCreate through a hand-built advice chain: onCreate wraps the call in a join point,
 * onCreate_advise logs the running class name and then proceeds, and onCreate_proceed does the
 * real setup and inflates this screen's layout. The companion builds the static part once for all
 * instances.
 */
package com.alledor.ui.oitola0

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

open class Zsmuxi8Activity : Activity() {
    private val TAG = "zhangsan"

    //AOP织入切面代码
    companion object {
        /**
         * Shared by all instances; lateinit, so the companion's init must assign it before
         * onCreate reads it.
         */
        private lateinit var onCreateStaticPart : JoinPoint.StaticPart
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory =  JoinPointFactory( "Zsmuxi8Activity.java", Zsmuxi8Activity::class.java )
            onCreateStaticPart = factory.makeStaticPart( "method-execution",
                factory.makeMethodSignature( "4", "onCreate", "com.alledor.ui.oitola0.Zsmuxi8Activity", "android.os.Bundle", "savedInstanceState", "", "void" ), 14)
        }
    }

    //原onCreate函数实现
    private fun onCreate_proceed(savedInstanceState: Bundle?, uca: JoinPoint) {
        // Must run before setContentView so the base activity is set up before the layout is
        // inflated.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_oitola0_activity_zsmuxi8)
    }

    //执行onCreate的切面代码
    private fun onCreate_advise(savedInstanceState: Bundle?, uca: JoinPoint, aspect:AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e(TAG, "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        this.onCreate_proceed(savedInstanceState, joinPoint)
    }

    //重载父类onCreate方法
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes the activity as both this and target, and the bundle, which may be null, as the
        // only argument.
        val uca = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        this.onCreate_advise(savedInstanceState, uca, AspectHolder.aspectOf(), uca as ProceedingJoinPoint)
    }
}
