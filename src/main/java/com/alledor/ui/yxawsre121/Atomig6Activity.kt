/*
 * Shows a screen whose layout is set on creation, preceded by a log entry. The companion builds
 * the onCreate static part when the class initializes. Each onCreate then makes a join point from
 * it with the activity and bundle, and onCreateAdvice logs before running onCreateBody.
 */
package com.alledor.ui.yxawsre121

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

/**
 * 页面
 */
class Atomig6Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val x = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
        onCreateAdvice(this, savedInstanceState, x, AspectHolder.aspectOf(), x as ProceedingJoinPoint)
    }

    /**
     * Kotlin allows super only inside the class's own members, which is why onCreateBody goes
     * through this method instead of calling Activity.onCreate directly.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public companion object {

        private lateinit var onCreateStaticPart: JoinPoint.StaticPart

        private fun initStaticParts() {
            val factory = JoinPointFactory("Atomig6Activity.java", Atomig6Activity::class.java)
            onCreateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.yxawsre121.Atomig6Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }

        private fun onCreateBody(objects: Atomig6Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            // Android requires super.onCreate to run during onCreate, and it comes first so the
            // framework has set up the activity before the layout is set.
            objects.superOnCreate(savedInstanceState)
            objects.setContentView(R.layout.alledor_com_alledor_ui_yxawsre121_activity_atomig6)
        }

        private fun onCreateAdvice(objects: Atomig6Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspectHolder: AspectHolder, proceedingJoinPoint: ProceedingJoinPoint) {
            Log.e("xiaoming", "onCreate" + "-tag:" + proceedingJoinPoint.getThis().javaClass.simpleName)
            onCreateBody(objects, savedInstanceState, proceedingJoinPoint)
        }

        init {
            initStaticParts()
        }
    }
}
