/*
 * Shows a fixed layout while logging each creation. onCreate builds a runtime join point from the
 * static part prepared in the companion. traceOnCreate logs the executing class and hands the same
 * bundle to setContentLayout, which calls the superclass and sets the view.
 */
package com.alledor.ui.ejrvcsb44

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zrpkuz25Activity : Activity() {

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() = JoinPointFactory("Zrpkuz25Activity.java", Zrpkuz25Activity::class.java).run {
            // Built once when the class loads; if this threw, the class would fail to initialise
            // and the activity could not start.
            onCreateJoinPoint = makeMethodExecution(
                "method-execution",
                makeMethodSignature(
                    "4",
                    "onCreate",
                    "com.alledor.ui.ejrvcsb44.Zrpkuz25Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                15
            )
        }
    }

    private fun setContentLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Has to come first, because Android throws if an Activity's onCreate never reaches the
        // superclass.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_ejrvcsb44_activity_zrpkuz25)
    }

    // Around advice on onCreate: logs the join point, then runs the original body.
    private fun traceOnCreate(bundle: Bundle?, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("xuming", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentLayout(bundle, joinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(
            onCreateJoinPoint,
            this,
            this,
            bundle
        )
        traceOnCreate(bundle, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
}
