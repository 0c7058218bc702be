/*
 * Shows this screen's layout after logging the activity's class name. A join-point record of
 * onCreate is built once in the companion object. Each onCreate wraps that record with this
 * activity and the bundle, then logOnCreate logs and calls showLayout.
 */
package com.alledor.ui.wumnhgc58

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vgrqcz25Activity : Activity() {

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        
        init {
            this.initJoinPoints()
        }

        // Static part of the join point describing the execution of onCreate(Bundle)
        private fun initJoinPoints() {
            val factory: JoinPointFactory = JoinPointFactory("Vgrqcz25Activity.java", Vgrqcz25Activity::class.java)
            this.onCreateJoinPoint =
                factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate",
                    "com.alledor.ui.wumnhgc58.Vgrqcz25Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun showLayout(bundle: Bundle?, joinPointBase: JoinPoint) {
        // Activity.onCreate must be called from the override or the framework throws, and the
        // bundle is passed through unchanged.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_wumnhgc58_activity_vgrqcz25)
    }

    // Around advice: logs the join point's object class, then runs the original onCreate body
    private fun logOnCreate(
        bundle: Bundle?,
        joinPointBase: JoinPoint,
        point: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // If getThis() returns the activity given in onCreate, this logs
        // onCreate-tag:Vgrqcz25Activity, since simpleName omits the package.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // The cast below throws ClassCastException unless makeJoinPoint returns a
        // ProceedingJoinPoint, and that stops onCreate before any logging or layout.
        val joinPointBase: JoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this as Any, this as Any, bundle)
        this.logOnCreate(bundle, joinPointBase, AspectHolder.aspectOf(), joinPointBase as ProceedingJoinPoint)
    }
}
