/*
 * Presents one layout after passing onCreate through an AspectJ join point. The companion fills in
 * the static join-point data once. Each onCreate then makes a join point with this activity as
 * both this and target and the bundle as its argument. traceOnCreate logs the simple class name
 * before showLayout runs super.onCreate and sets the content view.
 */
package com.alledor.ui.hpezgnb39

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Nhftyx23Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * The static initializer assigns the lateinit field, so an onCreate never sees it unset.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Nhftyx23Activity.java", Nhftyx23Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Nhftyx23Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The cast needs makeJoinPoint to return a ProceedingJoinPoint, or a ClassCastException is
        // thrown before super.onCreate runs.
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // This must run first. A null bundle, as on a first launch, is handed on as is.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_nhftyx23)
    }

}
