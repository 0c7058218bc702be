/*
 * Shows its layout and logs its class name at error level whenever the activity is created:
 * onCreate builds a join point from the companion's static part, traceOnCreate logs, and then
 * proceedOnCreate does the lifecycle work.
 */
package com.alledor.ui.vndtwse122

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Qidyoa0Activity : Activity() {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
		// The cast assumes makeJoinPoint returns a ProceedingJoinPoint; if it does not, a
		// ClassCastException is thrown before super.onCreate runs.
		traceOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
	}
	
	private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
		// This is reached only through traceOnCreate, so that path must keep calling
		// proceedOnCreate or Android throws SuperNotCalledException.
		super.onCreate(savedInstanceState)
		setContentView(R.layout.alledor_com_alledor_ui_vndtwse122_activity_qidyoa0)
	}
	
	// Woven around-advice: logs the activity class, then runs the original onCreate body.
	private fun traceOnCreate(savedInstanceState: Bundle?, collectData: JoinPoint, aspectHolder: AspectHolder, joinPoint: ProceedingJoinPoint) {
		// For a non-null receiver, ::class.java gives the same runtime class as javaClass. The
		// line is logged before super.onCreate, so it appears even if inflation fails.
		val tag = joinPoint.getThis()::class.java.simpleName
		Log.e("devuser", "onCreate-tag:$tag")
		proceedOnCreate(savedInstanceState, joinPoint)
	}
	
	companion object {
		private val onCreateJoinPoint = initJoinPoint()
		
		private fun initJoinPoint(): JoinPoint.StaticPart {
			val factory = JoinPointFactory(
				"Qidyoa0Activity.java",
				Qidyoa0Activity::class.java
			)
			return factory.createJoinPoint(
					"method-execution",
					factory.makeSignature(
							"4",
							"onCreate",
							"com.alledor.ui.vndtwse122.Qidyoa0Activity",
							"android.os.Bundle",
							"savedInstanceState",
							"",
							"void"
					),
					15
			)
		}
	}
	
}
