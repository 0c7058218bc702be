/*
 * Sets up this activity's view on creation after logging the executing class. The companion holds
 * one static onCreate description, created once during class initialization. onCreate builds a
 * runtime join point from that description plus this activity and the saved state. It then goes
 * through logOnCreate, which logs and then delegates to runOnCreate for super.onCreate and the
 * layout.
 */
package com.alledor.ui.rhzctjc61

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Xuiyhu20Activity : Activity() {

    companion object {
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null

        /**
         * Runs at class initialization, before any onCreate reads the shared onCreateJoinPoint
         * field.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("Xuiyhu20Activity.java", Xuiyhu20Activity::class.java)

            onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.rhzctjc61.Xuiyhu20Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }

    private fun runOnCreate(_instance: Xuiyhu20Activity, savedInstanceState: Bundle?, udb: JoinPoint) {
        // Android requires this call during onCreate; without it the framework throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState)
        _instance.setContentView(R.layout.alledor_com_alledor_ui_rhzctjc61_activity_xuiyhu20)
    }

    // Logs the class behind the join point, then runs the original onCreate body.
    private fun logOnCreate(_instance: Xuiyhu20Activity, savedInstanceState: Bundle?, udb: JoinPoint, aspectHolder: AspectHolder, thisJoinPoint: ProceedingJoinPoint) {
        Log.e("sampledev", "onCreate-tag:" + thisJoinPoint.getThis().javaClass.simpleName)
        runOnCreate(_instance, savedInstanceState, thisJoinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val udb = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        // The same object goes in twice, once as a JoinPoint and once cast to ProceedingJoinPoint;
        // the cast throws ClassCastException on any other type.
        logOnCreate(this, savedInstanceState, udb, AspectHolder.aspectOf(), udb as ProceedingJoinPoint)
    }
}
