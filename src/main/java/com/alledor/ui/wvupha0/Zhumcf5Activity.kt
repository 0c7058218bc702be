/*
 * Inflates this screen's layout in onCreate, with a logging step in front. onCreate builds a join
 * point from the companion's static part and passes it to traceOnCreate, which calls back into
 * runOnCreate for the platform work. The companion's init fills that static part once, so it is
 * ready before any instance's onCreate runs.
 */
package com.alledor.ui.wvupha0

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zhumcf5Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // The cast throws ClassCastException if the factory's join point is not a ProceedingJoinPoint.
    val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
    traceOnCreate(this, savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }

  private fun runOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
    // Must come before setContentView, and the platform throws SuperNotCalledException if onCreate
    // finishes without this call having run.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_wvupha0_activity_zhumcf5)
  }

  companion object {
    private var onCreateJoinPoint: JoinPoint.StaticPart? = null

    // Around advice woven into onCreate: logs the class, then runs the original body.
    private fun traceOnCreate(receiver: Zhumcf5Activity, savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
      Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
      receiver.runOnCreate(savedInstanceState, joinPoint)

    }

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = JoinPointFactory("Zhumcf5Activity.java", Zhumcf5Activity::class.java)
      onCreateJoinPoint = factory.makeStaticPart("method-execution",
          factory.makeMethodSig("4", "onCreate", "com.alledor.ui.wvupha0.Zhumcf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
    }
  }
}
