/*
 * Shows one screen, but first routes onCreate through an AspectJ join point. The companion builds
 * a static part for onCreate once as the class loads. Each onCreate wraps that part with this
 * instance and the saved-state Bundle and hands it to logOnCreate, which writes a simple class
 * name and then invokes performOnCreate.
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
class Qcotle4Activity : Activity() {

    /**
     * Does the framework setup: super.onCreate first, since the framework throws if it is skipped,
     * then the layout.
     */
    private fun performOnCreate(
        qcotle4Activity: Qcotle4Activity,
        bundle: Bundle?,
        jP: JoinPoint
    ) {
        super.onCreate(bundle)
        qcotle4Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_qcotle4)
    }

    override fun onCreate(bundle: Bundle?) {
        val join: JoinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            bundle
        )
        // The ProceedingJoinPoint cast throws ClassCastException if the join point built above is
        // of another type.
        logOnCreate(
            /* qcotle4Activity = */ this,
            /* bundle = */ bundle,
            /* jP = */ join,
            /* aspectHolder = */ AspectHolder.aspectOf(),
            /* joinPoint = */ join as ProceedingJoinPoint
        )
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Qcotle4Activity.java", Qcotle4Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.undhtpd93.Qcotle4Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }

        /**
         * Run during class initialization, so onCreateJoinPoint is set before any instance is
         * created.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            qcotle4Activity: Qcotle4Activity,
            bundle: Bundle?,
            jP: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            qcotle4Activity.performOnCreate(qcotle4Activity, bundle, joinPoint)
        }
    }
}
