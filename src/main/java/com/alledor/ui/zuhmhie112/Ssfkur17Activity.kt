/*
 * Shows this screen's layout when the activity is created, with onCreate routed through a join
 * point built by hand. onCreate builds an execution join point from the companion's static part
 * and hands it to onCreateAdvice. onCreateAdvice logs the class name, then calls proceedOnCreate,
 * which runs Activity.onCreate through superOnCreate before setting the layout.
 */
package com.alledor.ui.zuhmhie112

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Ssfkur17Activity : Activity() {
    // static part of the onCreate execution join point
    companion object{
        @JvmStatic
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = JoinPointFactory("Ssfkur17Activity.java", Ssfkur17Activity::class.java)
            // Runs once during class initialization, so every instance's onCreate reads the same
            // static part, and it is already set when the first onCreate runs. The signature
            // describes onCreate taking one Bundle and returning void.
            joinPointStaticPart = factory.createStaticPart("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.zuhmhie112.Ssfkur17Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun proceedOnCreate(ssfkur17Activity: Ssfkur17Activity, bundle: Bundle?, joinPoint: JoinPoint) {
        // Kotlin allows super calls only on this, so the private helper is how the passed instance
        // reaches Activity.onCreate. It must run before setContentView.
        ssfkur17Activity.superOnCreate(bundle)
        ssfkur17Activity.setContentView(R.layout.alledor_com_alledor_ui_zuhmhie112_activity_ssfkur17)
    }

    private fun onCreateAdvice(ssfkur17Activity: Ssfkur17Activity, bundle: Bundle?, executionJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Logs at error level before Activity.onCreate has run.
        Log.e("tavrin","onCreate-tag:${joinPoint.getThis().javaClass.simpleName}")
        proceedOnCreate(ssfkur17Activity, bundle, joinPoint)
    }

    // runs onCreate through the around advice
    override fun onCreate(bundle: Bundle?) {
        // The activity is passed both as the executing object and as the target, with the bundle
        // as the only argument. On a first launch that bundle is null.
        val executionJoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, bundle)
        // The cast throws ClassCastException unless the factory returns a ProceedingJoinPoint.
        onCreateAdvice(this, bundle, executionJoinPoint, AspectHolder.aspectOf(), executionJoinPoint as ProceedingJoinPoint)
    }

    // calls Activity.onCreate directly, bypassing the advised override
    private fun superOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }
}
