/*
 * Presents one layout, with onCreate sent through an AspectJ join point. The companion fills in
 * the static join-point part once. onCreate wraps this activity and its bundle in a new join point
 * on each call. traceOnCreate logs the class name, and showLayout then calls super.onCreate and
 * sets the content view.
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

class Txyzoc2Activity : Activity() {

    companion object {
        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * Class initialization runs this once, assigning the lateinit field before any onCreate
         * uses it.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Txyzoc2Activity.java", Txyzoc2Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Txyzoc2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the message is "onCreate-tag:Txyzoc2Activity".
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Must come first. The bundle is passed on unchanged, including when it is null on a first
        // launch.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_txyzoc2)
    }

}
