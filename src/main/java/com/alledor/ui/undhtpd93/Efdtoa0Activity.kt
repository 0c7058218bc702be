/*
 * Builds a single screen whose onCreate first creates an AspectJ join point and routes through
 * logOnCreate before any framework setup. The companion fills the static onCreate part once at
 * class load; logOnCreate writes a simple class name at error level, then performOnCreate calls
 * super.onCreate and sets the layout.
 */
package com.alledor.ui.undhtpd93

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Efdtoa0Activity : Activity() {
    /**
     * super.onCreate has to come before setContentView; the framework throws if an Activity never
     * calls it.
     */
    private fun performOnCreate(
        efdtoa0Activity: Efdtoa0Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        efdtoa0Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_efdtoa0)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // If makeJoinPoint's result is not a ProceedingJoinPoint, the cast here throws
        // ClassCastException and the screen never gets its layout.
        logOnCreate(
            this, bundle,
            join,
            AspectHolder.aspectOf(),
            join as ProceedingJoinPoint
        )
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Efdtoa0Activity.java", Efdtoa0Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Efdtoa0Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Part of class initialization, so onCreateJoinPoint is already set when onCreate first
         * runs.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            efdtoa0Activity: Efdtoa0Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            efdtoa0Activity.performOnCreate(efdtoa0Activity, bundle, joinPoint)
        }
    }
}
