/*
 * Shows one fixed layout and, every time it is created, logs the activity's simple class name
 * under the tag devuser. initJoinPoints runs once from the companion initializer to store a static
 * onCreate description. onCreate pairs that description with this instance and the saved state
 * into a join point before logging.
 */
package com.alledor.ui.ovisxzc77

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Syqthz25Activity : Activity() {

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            // Runs when the class loads, before the first onCreate can read the field.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Syqthz25Activity.java", Syqthz25Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPoint(
                "method-execution",
                factory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.ovisxzc77.Syqthz25Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        // Logging advice runs before the original body
        AspectHolder.aspectOf()
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        super.onCreate(savedInstanceState)
        // The layout is set only after super.onCreate, so the log line above runs before these
        // views are inflated.
        setContentView(R.layout.alledor_com_alledor_ui_ovisxzc77_activity_syqthz25)
    }
}
