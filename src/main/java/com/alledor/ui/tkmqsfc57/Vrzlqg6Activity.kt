/*
 * Displays one fixed layout, sending onCreate through a join-point path. A static join point is
 * created at class load. onCreate wraps itself and its bundle in a proceeding join point, and the
 * advice logs the class name and then calls showLayout.
 */
package com.alledor.ui.tkmqsfc57

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vrzlqg6Activity : Activity() {

    companion object {
        /**
         * The init block fills this once when the class loads, and every instance shares it.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val jpFactory = JoinPointFactory("Vrzlqg6Activity.java", Vrzlqg6Activity::class.java)
            val methodSign = jpFactory.makeMethodSignature("4", "onCreate", "com.alledor.ui.tkmqsfc57.Vrzlqg6Activity", "android.os.Bundle", "savedInstanceState", "", "void");
            onCreateJoinPoint = jpFactory.makeJoinPoint("method-execution", methodSign, 16)
        }

        /**
         * Logs at error level and then delegates to showLayout. For example, if the join point
         * reports this activity as its this, the line reads onCreate-tag:Vrzlqg6Activity.
         */
        @JvmStatic
        private fun onCreateTagAdvice(t: Vrzlqg6Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspectHolder: AspectHolder, thisJoint: ProceedingJoinPoint) {
            Log.e("zhangsan", "onCreate-tag:" + thisJoint.getThis().javaClass.simpleName)
            t.showLayout(savedInstanceState, thisJoint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.createAroundJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // The cast throws ClassCastException unless the factory returns a ProceedingJoinPoint, and
        // this call is the only route to super.onCreate.
        onCreateTagAdvice(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * 原 onCreate 方法
     */
    private fun showLayout(savedInstanceState: Bundle?, joinpoint: JoinPoint) {
        // super.onCreate has to come before setContentView; if it is skipped, Android throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_tkmqsfc57_activity_vrzlqg6)
    }

}
