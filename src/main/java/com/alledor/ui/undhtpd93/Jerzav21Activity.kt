/*
 * Gives one screen an onCreate that passes through an AspectJ join point. The companion prepares
 * onCreate's static part once when the class loads. On each creation, onCreate builds the join
 * point from that part, this Activity and the saved-state Bundle, logOnCreate logs a simple class
 * name, and performOnCreate does the framework work.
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

class Jerzav21Activity : Activity() {
    /**
     * Inflates the layout only after super.onCreate, which every Activity must call or the
     * framework throws.
     */
    private fun performOnCreate(
        jerzav21Activity: Jerzav21Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        jerzav21Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_jerzav21)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The cast to ProceedingJoinPoint throws ClassCastException for any other join point type.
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
            val factory = JoinPointFactory("Jerzav21Activity.java", Jerzav21Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Jerzav21Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Class initialization runs this, so the static part exists before onCreate uses it.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            jerzav21Activity: Jerzav21Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            jerzav21Activity.performOnCreate(jerzav21Activity, bundle, joinPoint)
        }
    }
}
