/*
 * Handles one screen, sending its creation through an AspectJ join point before the real setup.
 * The companion creates onCreate's static part once when the class loads; every onCreate combines
 * it with this instance and the Bundle, then logOnCreate logs a simple class name at error level
 * and calls performOnCreate.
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

class Pyytaj9Activity : Activity() {
    /**
     * super.onCreate is called first, as the framework demands on pain of an exception, then the
     * layout is inflated.
     */
    private fun performOnCreate(pyytaj9Activity: Pyytaj9Activity, bundle: Bundle?, jP: JoinPoint) {
        super.onCreate(bundle)
        pyytaj9Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_pyytaj9)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Throws ClassCastException here if the factory's join point cannot be cast to
        // ProceedingJoinPoint.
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
            val factory = JoinPointFactory("Pyytaj9Activity.java", Pyytaj9Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Pyytaj9Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Runs in class initialization, so the static part is ready before any instance is
         * created.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            pyytaj9Activity: Pyytaj9Activity,
            bundle: Bundle?,
            join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            pyytaj9Activity.performOnCreate(pyytaj9Activity, bundle, joinPoint)
        }
    }
}
