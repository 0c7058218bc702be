/*
 * Routes onCreate through a join point before showing this activity's fixed layout. The companion
 * init stores a static join-point description once, when the class loads. At each creation, that
 * description is combined with this instance and the bundle, and the aspect is looked up. Then
 * _onCreate logs the class name, runs the framework onCreate and sets the content view.
 */
package com.alledor.ui.ddkjsrd95

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

public class Xnrfhd3Activity : Activity() {

    override fun onCreate(savedInstanceState : Bundle?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // looks up the aspect instance that advises this method
        AspectHolder.aspectOf()
        _onCreate(savedInstanceState, joinPoint as ProceedingJoinPoint)
    }

    private fun _onCreate(savedInstanceState: Bundle?, joinPoint: ProceedingJoinPoint) {
        Log.e("jdoe", "onCreate-tag:${joinPoint.getThis().javaClass.simpleName}")
        // Framework creation has to come before setContentView, and Android rejects an onCreate
        // override that never calls super.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_ddkjsrd95_activity_xnrfhd3)
    }

    companion object {

        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        // static join point describing the execution of onCreate
        init {
            val factory = JoinPointFactory("Xnrfhd3Activity.java", Xnrfhd3Activity::class.java)
            onCreateJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.ddkjsrd95.Xnrfhd3Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

    }

}
