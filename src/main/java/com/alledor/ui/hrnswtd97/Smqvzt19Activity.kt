/*
 * Sends onCreate through a join point before showing this screen. The join point comes from the
 * companion's tracePoint, which is set once when the class loads. logAndProceed logs the target's
 * class name, and showLayout then calls super.onCreate and sets the layout, so logging always
 * happens before the base activity is created.
 */
package com.alledor.ui.hrnswtd97

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Smqvzt19Activity : Activity() {

    override fun onCreate(bundle: Bundle?) {
        val jp = JoinPointFactory.enter(tracePoint, this, this, bundle)
        // This cast must hold for the value enter returns; if it fails, onCreate throws and the
        // layout is never set.
        logAndProceed(bundle, jp, AspectHolder.aspectOf(), jp as ProceedingJoinPoint)
    }

    // Woven around advice: logs the target class, then runs the original onCreate body
    private fun logAndProceed(bundle: Bundle?, thisJoinPoint: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
        Log.e("xiaoming", "onCreate-tag:" + joinPoint.target.javaClass.simpleName)
        showLayout(bundle, joinPoint)
    }

    private fun showLayout(bundle: Bundle?, joinPoint: JoinPoint) {
        // Comes before setContentView, since Android requires super.onCreate during onCreate.
        super.onCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_hrnswtd97_activity_smqvzt19)
    }

    companion object {
        /**
         * Stays null until the companion's init runs initFactory; onCreate uses it unchecked.
         */
        private var tracePoint: JoinPoint.StaticPart? = null

        init {
            initFactory()
        }

        private fun initFactory() {
            val factory = JoinPointFactory("Smqvzt19Activity.java", Smqvzt19Activity::class.java)
            tracePoint = factory.createJoinPoint("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.hrnswtd97.Smqvzt19Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
}
