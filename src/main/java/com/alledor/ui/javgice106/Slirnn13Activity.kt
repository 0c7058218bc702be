/*
 * Runs this Activity's onCreate through an AspectJ join point. The companion builds the static
 * part once when the class loads, and each onCreate wraps this and the bundle into a join point.
 * The advice then logs before proceedOnCreate does the real setup.
 */
package com.alledor.ui.javgice106

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

open class Slirnn13Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Relies on the static part already set by the companion init, which runs before any
        // instance is created.
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        onCreateAdvice(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs the intercepted object's class, then runs the original body
    private fun onCreateAdvice(savedInstanceState: Bundle?, currentJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() returns the running activity, so this logs "onCreate-tag:Slirnn13Activity"
        // under tag "jdoe", or a subclass's name, since the class is open.
        Log.e("jdoe","onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        proceedOnCreate(savedInstanceState, joinPoint)
    }

    private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint2: JoinPoint) {
        // Must come before setContentView, and Android throws SuperNotCalledException if onCreate
        // skips the super call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_javgice106_activity_slirnn13)
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Slirnn13Activity.java", Slirnn13Activity::class.java)
            // The static part describes onCreate(Bundle savedInstanceState) returning void as a
            // method-execution join point tied to this class.
            joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.javgice106.Slirnn13Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

}
