/*
 * Shows one fixed layout on creation, with onCreate routed through an AspectJ-style around hook.
 * onCreate wraps itself and the bundle in a join point, aroundOnCreate logs the class name, and
 * callNormalOnCreate then runs the platform onCreate and sets the view.
 */
package com.alledor.ui.rvpffx23

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vdbudr17Activity : Activity() {

    override fun onCreate(bundle: Bundle?) {
        // Passes this as both the executing and the target object, and the bundle as the only
        // argument.
        val joinPointBase = JoinPointFactory.createJoinPoint(
            joinPointStaticPart,
            this,
            this,
            bundle
        )
        // The cast throws ClassCastException unless the factory returned a ProceedingJoinPoint.
        aroundOnCreate(this, bundle, joinPointBase, AspectHolder.aspectOf(), joinPointBase as ProceedingJoinPoint)
    }

    private fun callSuperOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    private fun callNormalOnCreate(bundle: Bundle?, joinPointBase: JoinPoint) {
        // super.onCreate must be called, because the platform throws if an activity's onCreate
        // skips it.
        callSuperOnCreate(bundle)
        setContentView(R.layout.alledor_com_alledor_ui_rvpffx23_activity_vdbudr17)
    }

    companion object {

        /**
         * Set once by the companion's init block when the class is initialized, so every onCreate
         * reads the same static part.
         */
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val ajcFactory = JoinPointFactory("Vdbudr17Activity.java",
                Vdbudr17Activity::class.java)

            joinPointStaticPart = ajcFactory.makeJoinPoint(
                "method-execution", ajcFactory.makeMethodSig("4", "onCreate", "com.alledor.ui.rvpffx23.Vdbudr17Activity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 16
            )
        }

        /**
         * Logs at error level, for example "onCreate-tag:Vdbudr17Activity", and only then lets
         * creation go on.
         */
        @JvmStatic
        private fun aroundOnCreate(
            activity: Vdbudr17Activity,
            bundle: Bundle?,
            joinPointBase: JoinPoint,
            aspect: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {

            ////////////////////   AOP处理区   ////////////////////////////

            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)

            activity.callNormalOnCreate(bundle, joinPoint)
        }
    }
}
