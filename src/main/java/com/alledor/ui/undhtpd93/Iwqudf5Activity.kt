/*
 * Shows one screen after sending its creation through an AspectJ join point. At class load the
 * companion records a static part for onCreate; each onCreate combines it with this instance and
 * the Bundle, logs a simple class name in logOnCreate, and finishes in performOnCreate with the
 * normal Activity setup.
 */
package com.alledor.ui.undhtpd93

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Iwqudf5Activity : Activity() {
    /**
     * Framework setup in the required order: super.onCreate first, which Android enforces by
     * throwing, then the layout.
     */
    private fun performOnCreate(iwqudf5Activity: Iwqudf5Activity, bundle: Bundle?, jP: JoinPoint) {
        super.onCreate(bundle)
        iwqudf5Activity.setContentView(R.layout.alledor_com_alledor_ui_undhtpd93_activity_iwqudf5)
    }

    protected override fun onCreate(bundle: Bundle?) {
        val join = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, bundle)
        // The ProceedingJoinPoint cast throws ClassCastException when the factory yields a
        // different join point type.
        logOnCreate(
            this, bundle,
            join,
            AspectHolder.aspectOf(),
            join as ProceedingJoinPoint
        )
    }

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Iwqudf5Activity.java", Iwqudf5Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution",
                factory.methodSignature(
                    "4",
                    "onCreate",  //method
                    "com.alledor.ui.undhtpd93.Iwqudf5Activity",  //type
                    "android.os.Bundle",
                    "savedInstanceState",  //argNames
                    "",  //exceptionsStr
                    "void"  //返回值
                ),
                16  //行号
            )
        }

        /**
         * Runs when the class initializes, which happens before any instance's onCreate reads the
         * field.
         */
        init {
            initJoinPoints()
        }

        private fun logOnCreate(
            iwqudf5Activity: Iwqudf5Activity, bundle: Bundle?, join: JoinPoint,
            aspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
            iwqudf5Activity.performOnCreate(iwqudf5Activity, bundle, joinPoint)
        }
    }
}
