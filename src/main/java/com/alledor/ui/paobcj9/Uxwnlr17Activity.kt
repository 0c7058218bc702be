/*
 * Shows a fixed layout on creation, with an interception step placed in front of onCreate. The
 * override builds a join point from the stored static part and the call's arguments. It hands that
 * join point to the private overload, which logs the class name and then calls
 * showLayoutAfterCreate for the real setup. The static part is assigned in the companion when the
 * class loads.
 */
package com.alledor.ui.paobcj9

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uxwnlr17Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is passed as both this and target, and the bundle is the only argument.
        val joinPoint: JoinPoint = JoinPointFactory.makeJP(onCreateJoinPoint,this, this, savedInstanceState)
        onCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun showLayoutAfterCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // Skipping this call makes Activity throw SuperNotCalledException, and it must come before
        // the layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_paobcj9_activity_uxwnlr17)
    }

    companion object {
        @JvmStatic
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart;

        init {
            initOnCreateJoinPoint()
        }

        private fun initOnCreateJoinPoint() {
            val factory2 = JoinPointFactory("Uxwnlr17Activity.java", Uxwnlr17Activity::class.java);
            onCreateJoinPoint = factory2.makeSJP("method-execution", factory2.makeMethodSig(
                "4", "onCreate", "com.alledor.ui.paobcj9.Uxwnlr17Activity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 16)
        }
    }

    // Around advice woven into onCreate: logs the intercepted class, then runs the original body
    private fun onCreate(activity: Uxwnlr17Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Logs at error level, for example "onCreate-tag:Uxwnlr17Activity".
        Log.e("xiaoming","onCreate-tag:"+joinPoint.getThis().javaClass.simpleName)
        activity.showLayoutAfterCreate(savedInstanceState, joinPoint)
    }

}
