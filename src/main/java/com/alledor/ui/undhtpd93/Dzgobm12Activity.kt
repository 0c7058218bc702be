/*
 * Sets up one screen, first sending its creation through an AspectJ join point. A static part
 * describing onCreate is built once in the companion when the class loads; every onCreate wraps it
 * with this Activity and the saved-state Bundle, logOnCreate writes a simple class name, and
 * performOnCreate then does the framework setup.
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

class Dzgobm12Activity : Activity() {
    /**
     * Calls super.onCreate before inflating the layout; the framework throws if an Activity skips
     * it.
     */
    private fun performOnCreate(
        dzgobm12Activity: Dzgobm12Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        dzgobm12Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_dzgobm12)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The join point is cast to ProceedingJoinPoint here, which throws ClassCastException if
        // the factory returned another kind.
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
            val factory = JoinPointFactory("Dzgobm12Activity.java", Dzgobm12Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Dzgobm12Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Companion init runs during class initialization, before any onCreate can read the field.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            dzgobm12Activity: Dzgobm12Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            dzgobm12Activity.performOnCreate(dzgobm12Activity, bundle, joinPoint)
        }
    }
}
