/*
 * Presents one screen whose onCreate goes through a join point first. A static signature is built
 * once when the companion initializes. Per call, onCreate turns it into a join point, logOnCreate
 * logs the simple class name from that join point, and proceedOnCreate runs the framework onCreate
 * before setting the screen's layout.
 */
package com.alledor.ui.cphoxad78

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Dsfcwv21Activity () : Activity () {
    /**
     * Holds the actual onCreate body. It calls super first, because Android requires that call,
     * then inflates the layout into the given activity.
     */
    private fun proceedOnCreate(dsfcwv21Activity : Dsfcwv21Activity, bundle: Bundle?, joinpoint: JoinPoint) {
        super.onCreate(bundle)
        dsfcwv21Activity.setContentView(R.layout.alledor_com_alledor_ui_cphoxad78_activity_dsfcwv21)
    }

    // Woven around advice: logs the running class, then runs the original onCreate body
    private fun logOnCreate(dsfcwv21Activity: Dsfcwv21Activity, bundle: Bundle?, jp : JoinPoint, aspect : AspectHolder, joinpoint : ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:${joinpoint.getThis().javaClass.simpleName}")
        proceedOnCreate(dsfcwv21Activity, bundle, joinpoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // Does not call super.onCreate itself; control reaches it only via logOnCreate. If
        // makeJoinPoint returns something other than a ProceedingJoinPoint, the cast throws
        // ClassCastException.
        val jp = JoinPointFactory.makeJoinPoint(onCreateSignature, this, this, bundle)
        logOnCreate(this, bundle, jp, AspectHolder.instance(), jp as ProceedingJoinPoint)
    }

    companion object {
        /**
         * Assigned once by the companion init block. Any read before that assignment would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var onCreateSignature : JoinPoint.StaticPart

        init {
            createSignature()
        }

        private fun createSignature() {
            val factory = JoinPointFactory("Dsfcwv21Activity.java", Dsfcwv21Activity::class.java)
            onCreateSignature = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.cphoxad78.Dsfcwv21Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
}
