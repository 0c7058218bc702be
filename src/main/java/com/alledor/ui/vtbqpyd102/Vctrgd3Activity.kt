/*
 * Shows one layout when the activity starts, with creation passed through a logging around advice.
 * When the class initializes, the companion object creates a static signature for onCreate. On
 * each onCreate, the activity combines that signature with itself and the bundle into a proceeding
 * join point. It passes the join point to logOnCreate, which logs the class name and then runs
 * superOnCreateAndSetLayout. Only that last step touches the framework: super.onCreate first, then
 * the layout.
 */
package com.alledor.ui.vtbqpyd102

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "DuplicatedCode", "SimpleRedundantLet",
    "PrivatePropertyName", "LocalVariableName", "RedundantSuppression", "HardCodedStringLiteral")
open class Vctrgd3Activity : Activity() {
    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.aroundJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            bundle
        )
        logOnCreate(
            bundle, thisJoinPoint,
            AspectHolder.aspectOf(),
            thisJoinPoint as ProceedingJoinPoint
        )
    }

    private fun superOnCreateAndSetLayout(bundle: Bundle?, thisJoinPoint: JoinPoint?) {
        // Activity requires this super call; if it were skipped, the framework would throw
        // SuperNotCalledException once onCreate returned.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_vtbqpyd102_activity_vctrgd3)
    }

    // Around advice: logs the target's class name, then runs the original onCreate body
    private fun logOnCreate(
        bundle: Bundle?,
        thisJoinPoint: JoinPoint?,
        aspect: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // Logged at error level on every creation, including recreations such as rotation, so each
        // instance adds one line.
        Log.e("chenlin", "onCreate-tag:${joinPoint.target.javaClass.simpleName}")
        superOnCreateAndSetLayout(
            bundle, joinPoint
        )
    }

    private companion object {
        /**
         * @see android.app.Activity.onCreate
         * @see .onCreate
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory =
                JoinPointFactory("Vctrgd3Activity.java", Vctrgd3Activity::class.java)
            onCreateJoinPoint = factory.createJoinPointStaticPart(
                "method-execution",
                factory.makeSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.vtbqpyd102.Vctrgd3Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }
}
