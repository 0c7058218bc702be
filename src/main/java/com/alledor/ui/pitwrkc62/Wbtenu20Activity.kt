/*
 * Shows a screen built from one layout, sending onCreate through a join point first. The public
 * onCreate wraps this activity and its saved state using a static part built once in the
 * companion, then calls a private overload that logs the class name, runs the platform setup and
 * sets the layout.
 */
package com.alledor.ui.pitwrkc62

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Wbtenu20Activity : Activity() {

	public override fun onCreate(savedInstanceState: Bundle?) {
        val uca = JoinPointFactory.makeJoinPoint(ON_CREATE_STATIC_PART, this, this, savedInstanceState)
		// The cast throws ClassCastException, before anything is logged, unless makeJoinPoint
		// returned a ProceedingJoinPoint.
		onCreate(savedInstanceState, uca, AspectHolder.aspectOf(), uca as ProceedingJoinPoint)
	}
	
	// Woven advice around onCreate: logs the join point's object class, then runs the original body
	private fun onCreate(savedInstanceState: Bundle?, uca: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
		// getThis() is this activity, so the error-level log reads onCreate-tag:Wbtenu20Activity.
		Log.e("aoptag", "onCreate-tag:"+joinPoint.getThis().javaClass.getSimpleName())
		// Activity requires this call, or the platform throws SuperNotCalledException.
		super.onCreate(savedInstanceState)
		setContentView(R.layout.alledor_com_alledor_ui_pitwrkc62_activity_wbtenu20)
	}

	companion object {
		// Static join point part describing the execution of onCreate
		private val ON_CREATE_STATIC_PART: JoinPoint.StaticPart

		init {
			val factory = JoinPointFactory("Wbtenu20Activity.java", Wbtenu20Activity::class.java)
			ON_CREATE_STATIC_PART = factory.makeStaticPart("method-execution",
				factory.makeMethodSignature("4", "onCreate", "com.alledor.ui.pitwrkc62.Wbtenu20Activity", "android.os.Bundle",
					"savedInstanceState", "", "void"), 16)
		}
	}

}
