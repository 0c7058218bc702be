/*
 * Shows a single screen, sending onCreate through an AspectJ join point first. When the class
 * loads, the companion builds onCreate's static part. Each onCreate wraps that part with this
 * instance and the saved-state Bundle and calls logOnCreate, which logs a simple class name and
 * then hands control to performOnCreate.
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

class Nmkisr17Activity : Activity() {
    /**
     * Runs super.onCreate, required by the framework, and only then sets the layout.
     */
    private fun performOnCreate(
        nmkisr17Activity: Nmkisr17Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        nmkisr17Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_nmkisr17)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // If the factory's result is not a ProceedingJoinPoint, this cast throws
        // ClassCastException before anything is logged.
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
            val factory = JoinPointFactory("Nmkisr17Activity.java", Nmkisr17Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Nmkisr17Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Part of class initialization, so onCreateJoinPoint is set before the first instance is
         * created.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            nmkisr17Activity: Nmkisr17Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            nmkisr17Activity.performOnCreate(nmkisr17Activity, bundle, joinPoint)
        }
    }
}
