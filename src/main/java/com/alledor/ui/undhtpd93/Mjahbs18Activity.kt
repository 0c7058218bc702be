/*
 * Routes this screen's creation through an AspectJ join point, then does the normal setup. The
 * companion creates a static part for onCreate once at class load; onCreate combines it with this
 * Activity and the Bundle, logOnCreate writes a simple class name at error level, and
 * performOnCreate finishes the work.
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

class Mjahbs18Activity : Activity() {
    /**
     * super.onCreate comes first because the framework throws for an Activity that skips it; the
     * layout follows.
     */
    private fun performOnCreate(
        mjahbs18Activity: Mjahbs18Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        mjahbs18Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_mjahbs18)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Casting to ProceedingJoinPoint throws ClassCastException if the factory returned any
        // other join point type.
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
            val factory = JoinPointFactory("Mjahbs18Activity.java", Mjahbs18Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Mjahbs18Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                14  //行号
            )
        }

        /**
         * Runs during class initialization, so the field is filled before onCreate first needs it.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            mjahbs18Activity: Mjahbs18Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            mjahbs18Activity.performOnCreate(mjahbs18Activity, bundle, joinPoint)
        }
    }
}
