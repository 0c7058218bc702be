/*
 * Builds the Rbebxk10Activity screen: onCreate packs the current call into a join point and passes
 * it to onCreateAspect. That handler logs the class name, then calls showview, which runs the
 * platform onCreate and sets the layout. The static part describing onCreate is created once, when
 * the companion is initialized.
 */
package com.alledor.ui.mzjzchb33

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Rbebxk10Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        onCreateAspect(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs the join point's class, then runs the original body.
    private fun onCreateAspect(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis gives back the activity handed in as this, and javaClass is its runtime class,
        // so a Rbebxk10Activity logs "onCreate-tag:Rbebxk10Activity", while a subclass would log
        // its own name.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showview(savedInstanceState)
    }

    companion object {

        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initStaticParts()
        }

        private fun initStaticParts() {
            val factory = JoinPointFactory("Rbebxk10Activity.java", Rbebxk10Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.mzjzchb33.Rbebxk10Activity", "android.os.Bundle", "savedInstanceState", "", "void"),
                15
            )
        }
    }

    private fun showview(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_mzjzchb33_activity_rbebxk10)
    }
}
