/*
 * One screen whose onCreate is split in two: an outer step that builds an AspectJ join point from
 * the companion's static onCreate part plus this instance and the Bundle, and performOnCreate,
 * which does the real setup. logOnCreate sits between them. The static part is created once, when
 * the class is first loaded.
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

/**
 * onCreate时打印日志
 */
class Ecrhft19Activity : Activity() {
    /**
     * Order matters: super.onCreate first, since the framework throws for an Activity that skips
     * it, then setContentView.
     */
    private fun performOnCreate(
        ecrhft19Activity: Ecrhft19Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        ecrhft19Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_ecrhft19)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Passes the same join point twice, once typed as ProceedingJoinPoint; that cast throws
        // ClassCastException if the factory returned another type.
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
            val factory = JoinPointFactory("Ecrhft19Activity.java", Ecrhft19Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Ecrhft19Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Executes at class initialization, so the static part exists before the first onCreate.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            ecrhft19Activity: Ecrhft19Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            ecrhft19Activity.performOnCreate(ecrhft19Activity, bundle, joinPoint)
        }
    }
}
