/*
 * Sets this activity's layout on creation, after logging the class name at error level. onCreate
 * builds a join point from the static part that the companion's init stores at class load. It
 * passes that join point to logOnCreate, which logs and then calls setupContentView, which runs
 * superOnCreate before setContentView.
 */
package com.alledor.ui.wybwwjd87

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Kmbdvc2Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This activity is both this and target, and savedInstanceState is the only argument, so
        // getThis() returns this instance.
        val jp = JoinPointFactory.makeJP(joinPointStaticPart, this, this, savedInstanceState)
        logOnCreate(this, savedInstanceState, jp, AspectHolder.aspect(), jp as ProceedingJoinPoint)
    }

    companion object {

        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Kmbdvc2Activity.java", Kmbdvc2Activity::class.java)
            joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.wybwwjd87.Kmbdvc2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 14)
        }

        // Original onCreate body.
        private fun setupContentView(kmbdvc2Activity: Kmbdvc2Activity, savedInstanceState: Bundle?, jp: JoinPoint) {
            // super.onCreate runs before the layout, as Android requires. Without it, Android
            // throws SuperNotCalledException.
            kmbdvc2Activity.superOnCreate(savedInstanceState)
            kmbdvc2Activity.setContentView(R.layout.alledor_com_alledor_ui_wybwwjd87_activity_kmbdvc2)
        }

        // Around advice woven into onCreate: logs the target's class name, then runs the original body.
        private fun logOnCreate(kmbdvc2Activity: Kmbdvc2Activity, savedInstanceState: Bundle?, jp: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // For this class the message is onCreate-tag:Kmbdvc2Activity.
            Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            setupContentView(kmbdvc2Activity, savedInstanceState, joinPoint)
        }

        /**
         * Runs once when the class is initialized, so joinPointStaticPart is set before any
         * onCreate reads it.
         */
        init {
            initJoinPoints()
        }
    }

    /**
     * Companion functions cannot write a super call, so this private member does it for them.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
