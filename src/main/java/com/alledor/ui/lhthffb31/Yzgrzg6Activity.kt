/*
 * Shows one screen, first sending onCreate through a manually built AspectJ join point. The static
 * description is made once in the companion. Each creation joins it to the activity and saved
 * bundle, logs the class name, then calls the base onCreate and inflates this activity's layout.
 */
package com.alledor.ui.lhthffb31

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import unnamed.AspectHolder
import unnamed.JoinPointFactory

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

class Yzgrzg6Activity : Activity() {

    companion object{
        /**
         * Initialised by the companion init during class initialisation; any earlier access throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var onCreateStaticPart:JoinPoint.StaticPart


        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val jPF= JoinPointFactory("Yzgrzg6Activity.java", Yzgrzg6Activity::class.java)
                    onCreateStaticPart=jPF.makeStaticPart("method-execution",jPF.makeMethodSignature("4","onCreate",
                "com.alledor.ui.lhthffb31.Yzgrzg6Activity","android.os.Bundle","savedInstanceState","","void"),
                16
        )
        }
    }

    // onCreate is routed through the aspect's around advice
    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity fills both the this and target slots, and the possibly null bundle is the
        // sole argument.
        val joinPointBase = JoinPointFactory.createJoinPoint(onCreateStaticPart,this,this,savedInstanceState)
        // The cast fails with ClassCastException if the join point is not a ProceedingJoinPoint.
        logOnCreate(savedInstanceState,joinPointBase,AspectHolder.getInstance(),joinPointBase as ProceedingJoinPoint)

    }
    private fun logOnCreate(savedInstanceState: Bundle?, joinPointBase: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("zhangsan","onCreate-tag:${joinPoint.getThis().javaClass.simpleName}")
        run {
            runOnCreate(savedInstanceState, joinPoint);
        }
    }

    private fun runOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Must run before setContentView, or Android throws SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_lhthffb31_activity_yzgrzg6)
    }
}
