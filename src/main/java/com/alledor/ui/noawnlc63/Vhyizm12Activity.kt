/*
 * Shows one layout when the activity is created, after writing one error-level log entry that
 * names the activity's class. onCreate wraps the activity and its bundle in a join point built
 * from the static part that the companion prepares when the class loads. It passes that join point
 * to logOnCreate, which logs and then calls showLayout, where the framework's onCreate runs and
 * the content view is set.
 */
package com.alledor.ui.noawnlc63

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Vhyizm12Activity : Activity() {
  // Original onCreate body, run by the advice.
  private fun showLayout(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
    // The superclass onCreate runs only here, before setContentView, so logOnCreate must keep
    // calling showLayout or the activity never makes its required super call.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_noawnlc63_activity_vhyizm12)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    JoinPointFactory.makeJoinPoint(onCreatePointcut, this, this,
        savedInstanceState).let { joinPoint ->
      Vhyizm12Activity.logOnCreate(this, savedInstanceState, joinPoint,
          AspectHolder.aspectOf(),
          joinPoint as ProceedingJoinPoint)
    }
  }

  companion object {
    private var onCreatePointcut: JoinPoint.StaticPart? = null

    // Builds the static join point describing onCreate.
    private fun initPointcuts() {
      val factory = JoinPointFactory(
          "Vhyizm12Activity.java", Vhyizm12Activity::class.java)
      onCreatePointcut = factory.makeStaticPart("method-execution",
          factory.makeMethodSignature("4", "onCreate",
              "com.alledor.ui.noawnlc63.Vhyizm12Activity", "android.os.Bundle",
              "savedInstanceState", "", "void"), 16)
      return
    }

    // Around advice: logs the activity, then proceeds with the original body.
    @JvmStatic
    private fun logOnCreate(
      act: Vhyizm12Activity,
      savedInstanceState: Bundle?,
      thisJoinPoint: JoinPoint,
      aspectHolder: AspectHolder,
      joinPoint: ProceedingJoinPoint,
    ) {
      // The message is the fixed prefix followed by the simple class name of the join point's this
      // object.
      Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
      act.showLayout(savedInstanceState, joinPoint)
      return
    }

    init {
      // This runs when the class initializes, so onCreatePointcut is set before any instance's
      // onCreate reads it.
      initPointcuts()
    }
  }
}
