/*
 * Sends onCreate through a companion advice step that logs, then resumes the real work. The static
 * part describing onCreate is made once when the companion initializes and is reused for every
 * instance. Each call builds a fresh join point from it, the advice writes one log line, and the
 * private method finishes creation and sets the layout.
 */
package com.alledor.ui.yndsfae104

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.JoinPointFactory

class Uitiqc2Activity : Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        var joinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        onCreateAdvice(this, savedInstanceState, joinPoint,unnamed.AspectHolder.aspectOf(),joinPoint as ProceedingJoinPoint)
    }


    private fun onCreateWithLayout(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_yndsfae104_activity_uitiqc2)
    }

    companion object {
        /**
         * Assigned from the companion's init block, which runs before any onCreate can read it.
         */
        private lateinit var onCreateStaticPart: JoinPoint.StaticPart
        init {
            initStaticParts()
        }

        private fun initStaticParts() {
            val factory = JoinPointFactory("Uitiqc2Activity.java",Uitiqc2Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.yndsfae104.Uitiqc2Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        // Around advice for onCreate: logs the join point's class name, then runs the original body.
        private fun onCreateAdvice(mActivity: Uitiqc2Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspectOf: unnamed.AspectHolder, thisJoinPoint: ProceedingJoinPoint) {
            // For this class the line reads onCreate-tag:Uitiqc2Activity, logged at error level
            // under the tag devlog.
            Log.e("devlog", "onCreate-tag:" + thisJoinPoint.getThis().javaClass.simpleName)
            mActivity.onCreateWithLayout(savedInstanceState, thisJoinPoint)
        }
    }
}
