/*
 * Sets up one screen whose onCreate passes through an AspectJ join point before any framework
 * setup. A static part describing onCreate is built once by the companion at class load. onCreate
 * pairs it with this Activity and the Bundle; logOnCreate logs a simple class name and then calls
 * performOnCreate.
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

class Nurewk10Activity : Activity() {
    /**
     * Android requires super.onCreate, throwing if it is skipped, so it runs before the layout is
     * set.
     */
    private fun performOnCreate(
        nurewk10Activity: Nurewk10Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        nurewk10Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_nurewk10)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The ProceedingJoinPoint cast throws ClassCastException if the factory built some other
        // join point type.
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
            val factory = JoinPointFactory("Nurewk10Activity.java", Nurewk10Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Nurewk10Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                15  //行号
            )
        }

        /**
         * Executes when the class is initialized, before any instance exists to call onCreate.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            nurewk10Activity: Nurewk10Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            nurewk10Activity.performOnCreate(nurewk10Activity, bundle, joinPoint)
        }
    }
}
