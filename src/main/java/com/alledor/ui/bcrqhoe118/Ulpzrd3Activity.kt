/*
 * Builds a static description of onCreate once and puts a logging step in front of the screen's
 * normal start-up. On each creation, onCreate wraps this activity, the saved-state bundle and that
 * shared description into a join point and passes it to logCreate. logCreate logs the running
 * class name, then calls showScreen, which does the base setup and shows the fixed layout.
 */
package com.alledor.ui.bcrqhoe118

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Ulpzrd3Activity : Activity() {

    companion object {
        /**
         * Shared by every instance of the activity and null until initPointcuts runs from the
         * companion's init block.
         */
        private var onCreatePointcut: JoinPoint.StaticPart? = null

        init {
            initPointcuts()
        }

        private fun initPointcuts() {
            val factory = JoinPointFactory("Ulpzrd3Activity.java", Ulpzrd3Activity::class.java)
            // Describes onCreate by name, declaring class, Bundle parameter name and void return
            // type, with the execution kind and modifier string as written.
            onCreatePointcut = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "4",
                    "onCreate",
                    "com.alledor.ui.bcrqhoe118.Ulpzrd3Activity",
                    "android.os.Bundle",
                    "savedInstanceState",
                    "",
                    "void"
                ),
                16
            )
        }
    }

    private fun showScreen(activity: Ulpzrd3Activity, bundle: Bundle?, joinPoint: JoinPoint) {
        // Runs the base Activity setup; Android throws if an activity's onCreate never reaches the
        // superclass version.
        super.onCreate(bundle)
        activity.setContentView(R.layout.alledor_com_alledor_ui_bcrqhoe118_activity_ulpzrd3)
    }

    // Advice body: logs, then proceeds with the original onCreate.
    private fun logCreate(
        activity: Ulpzrd3Activity,
        bundle: Bundle?,
        createJoinPoint: JoinPoint,
        aspect: AspectHolder,
        joinPoint: ProceedingJoinPoint
    ) {
        // The name comes from the join point's getThis, which onCreate built from this activity,
        // and is logged at error level.
        Log.e("jdoe", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        showScreen(activity, bundle, joinPoint)
    }

    override fun onCreate(bundle: Bundle?) {
        // Built anew on every call from the shared description, this activity given twice and the
        // bundle, which may be null.
        val createJoinPoint = JoinPointFactory.makeJoinPoint(onCreatePointcut, this, this, bundle)
        // If makeJoinPoint returns a JoinPoint that is not a ProceedingJoinPoint, this cast throws
        // ClassCastException before any logging or setup runs.
        logCreate(
            this,
            bundle,
            createJoinPoint,
            AspectHolder.aspectOf(),
            createJoinPoint as ProceedingJoinPoint
        )
    }
}
