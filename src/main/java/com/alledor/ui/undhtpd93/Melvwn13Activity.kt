/*
 * One screen whose creation is wrapped in an AspectJ join point before the standard Activity
 * setup. Its companion builds the static part for onCreate once, during class load. Each onCreate
 * joins that part with this instance and the Bundle and calls logOnCreate, which logs a simple
 * class name and then runs performOnCreate.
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

class Melvwn13Activity : Activity() {
    /**
     * Keeps the required order: super.onCreate, which the framework checks for, and then
     * setContentView.
     */
    private fun performOnCreate(melvwn13Activity: Melvwn13Activity, bundle: Bundle?, jP: JoinPoint) {
        super.onCreate(bundle)
        melvwn13Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_melvwn13)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // Throws ClassCastException at the cast below if the factory's join point is not a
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
            val factory = JoinPointFactory("Melvwn13Activity.java", Melvwn13Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Melvwn13Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Happens during class initialization, ahead of any onCreate reading the static part.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            melvwn13Activity: Melvwn13Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            melvwn13Activity.performOnCreate(melvwn13Activity, bundle, joinPoint)
        }
    }
}
