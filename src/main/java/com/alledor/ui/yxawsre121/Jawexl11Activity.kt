/*
 * Sets up this screen's layout in onCreate after a log call. Control runs from onCreate into
 * onCreateAdvice with a fresh join point, then into onCreateBody. onCreateBody calls the framework
 * onCreate through superOnCreate and inflates the layout. The companion supplies the one static
 * part that every join point shares.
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
class Jawexl11Activity : Activity() {


	override fun onCreate(savedInstanceState: Bundle?) {
        val x = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, savedInstanceState)
		onCreateAdvice(this, savedInstanceState, x, AspectHolder.aspectOf(), x as ProceedingJoinPoint)
	}

	/**
	 * Wraps super.onCreate, which the companion cannot call itself; Android requires this call
	 * during onCreate.
	 */
	private fun superOnCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}
	

	
	companion object {

		private lateinit var onCreateStaticPart: JoinPoint.StaticPart // NOSONAR

		private fun initStaticParts() {
			val factory = JoinPointFactory("Jawexl11Activity.java", Jawexl11Activity::class.java)
			onCreateStaticPart = factory.makeStaticPart("method-execution",
				factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.yxawsre121.Jawexl11Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16) // NOSONAR
		}

		private fun onCreateBody(`this`: Jawexl11Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
			`this`.superOnCreate(savedInstanceState)
			`this`.setContentView(R.layout.alledor_com_alledor_ui_yxawsre121_activity_jawexl11)
		}

		private fun onCreateAdvice(`this`: Jawexl11Activity, savedInstanceState: Bundle?, joinPoint: JoinPoint, aspect: AspectHolder, proceedingJoinPoint: ProceedingJoinPoint) {
			// For example, a join point whose this object is this activity logs
			// onCreate-tag:Jawexl11Activity.
			Log.e("xiaoming", "onCreate" + "-tag:" + proceedingJoinPoint.getThis().javaClass.simpleName)
			onCreateBody(`this`, savedInstanceState, proceedingJoinPoint)
		}

		init {
			initStaticParts()
		}
	}
}
