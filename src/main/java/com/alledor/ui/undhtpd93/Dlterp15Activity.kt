/*
 * Creation of this screen passes through an AspectJ join point before the usual Activity setup.
 * The companion builds onCreate's static part once at class load; each onCreate pairs it with this
 * instance and the Bundle, and logOnCreate logs a simple class name taken from the join point,
 * then calls performOnCreate.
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

class Dlterp15Activity : Activity() {
    /**
     * Does the real setup: super.onCreate first, or the framework throws on start, then the
     * layout.
     */
    private fun performOnCreate(dlterp15Activity: Dlterp15Activity, bundle: Bundle?, jP: JoinPoint) {
        super.onCreate(bundle)
        dlterp15Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_dlterp15)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The cast below throws ClassCastException if the factory hands back a join point that is
        // not a ProceedingJoinPoint.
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
            val factory = JoinPointFactory("Dlterp15Activity.java", Dlterp15Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Dlterp15Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Runs as part of class initialization, so onCreateJoinPoint is set before any instance
         * reaches onCreate.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            dlterp15Activity: Dlterp15Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            dlterp15Activity.performOnCreate(dlterp15Activity, bundle, joinPoint)
        }
    }
}
