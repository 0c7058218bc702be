/*
 * Sends onCreate through an AspectJ join point, then shows a single layout. The companion builds
 * the static join-point data once. onCreate creates a join point for this instance and bundle and
 * hands it to traceOnCreate. traceOnCreate logs the class name, and showLayout calls
 * super.onCreate before setting the content view.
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

class Ozphom12Activity : Activity() {

    companion object {

        // Static part of the join point for the woven onCreate execution
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        /**
         * Executes once at class initialization, ahead of the first onCreate, so reading
         * onCreateJoinPoint does not throw.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val jpf = JoinPointFactory("Ozphom12Activity.java", Ozphom12Activity::class.java)
            onCreateJoinPoint = jpf.makeStaticPart("method-execution", jpf.makeMethodSignature("4", "onCreate", "com.alledor.ui.hpezgnb39.Ozphom12Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        traceOnCreate(bundle, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint)
    }

    // Around advice woven into onCreate: logs, then runs the original body
    private fun traceOnCreate(bundle: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // For this class the message is "onCreate-tag:Ozphom12Activity".
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(bundle)
        // Inflates the layout only after super.onCreate has finished, which the order in this
        // method guarantees.
        setContentView(R.layout.alledor_com_alledor_ui_hpezgnb39_activity_ozphom12)
    }

}
