/*
 * Sets a fixed layout as the activity's content when it is created, after logging its class name.
 * onCreate builds a join point from the shared static part and passes it to logAndSetLayout. That
 * method logs, then calls setLayoutContent, which runs the framework onCreate before
 * setContentView.
 */
package com.alledor.ui.xumffqd94

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Rxinsf5Activity : Activity() {

    companion object {
        /**
         * Built once per class, before any onCreate runs; it describes executing onCreate(Bundle)
         * with a void return.
         */
        private val onCreateJoinPoint: JoinPoint.StaticPart = JoinPointFactory("Rxinsf5Activity.java", Rxinsf5Activity::class.java).let { factory ->
            factory.createStatic("method-execution", factory.makeSignature("4", "onCreate", "com.alledor.ui.xumffqd94.Rxinsf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun setLayoutContent(savedInstanceState: Bundle?, this_: JoinPoint) {
        // Android throws SuperNotCalledException if super.onCreate is skipped, so this call must
        // stay on the onCreate path.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_xumffqd94_activity_rxinsf5)
    }

    private fun logAndSetLayout(savedInstanceState: Bundle?, this_: JoinPoint, ca: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Writes an error-level line such as "onCreate-tag:Rxinsf5Activity" when the join point
        // reports the activity as its this.
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setLayoutContent(savedInstanceState, joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs the woven around-advice, which logs and then executes the original body
        var this_: JoinPoint = JoinPointFactory.aspectJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        logAndSetLayout(savedInstanceState, this_, AspectHolder.current(), this_ as ProceedingJoinPoint)
    }
}
