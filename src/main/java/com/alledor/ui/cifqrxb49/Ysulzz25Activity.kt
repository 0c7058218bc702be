/*
 * Logs the activity's class name, then runs the framework onCreate and shows this activity's
 * layout. The companion builds the onCreate join point's static part once. Each onCreate call
 * wraps itself in a join point and passes it to traceOnCreate, which logs and then calls
 * proceedOnCreate.
 */
package com.alledor.ui.cifqrxb49

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Ysulzz25Activity : Activity() {

    companion object {
        // Static part of the onCreate execution join point, built once per class.
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Ysulzz25Activity.java", Ysulzz25Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate",
                    "com.alledor.ui.cifqrxb49.Ysulzz25Activity", "android.os.Bundle", "savedInstanceState", "",
                    "void"), 14)
        }

        init {
            initJoinPoints()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Built on every call from the shared static part, with this activity as both this and
        // target and the possibly null bundle as its only argument.
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this,
                bundle)
        traceOnCreate(this, bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    private fun proceedOnCreate(ysulzz25Activity: Ysulzz25Activity, bundle: Bundle?,
                                thisJoinPoint: JoinPoint) {
        // super.onCreate must come before setContentView, and Android throws if an Activity's
        // onCreate never calls super.
        super.onCreate(bundle)
        ysulzz25Activity.setContentView(R.layout.alledor_com_alledor_ui_cifqrxb49_activity_ysulzz25)
    }

    // Inlined around advice: logs the activity, then runs the original onCreate body.
    private fun traceOnCreate(ysulzz25Activity: Ysulzz25Activity, bundle: Bundle?,
                              thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() is this activity, so the error-level line reads onCreate-tag:Ysulzz25Activity
        // and is written before the layout is set.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName);
        proceedOnCreate(ysulzz25Activity, bundle, joinPoint)
    }
}
