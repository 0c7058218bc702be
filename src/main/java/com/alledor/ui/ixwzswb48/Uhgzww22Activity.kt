/*
 * Logs each creation of this activity and then sets its layout. onCreate wraps itself in a join
 * point built from the companion's static part and hands it to logOnCreateAndProceed. That step
 * logs at error level and then delegates to setLayoutAfterSuper, which calls the superclass
 * onCreate and then inflates the layout. The static part is set in the companion init, so it
 * already exists when the first instance is created.
 */
package com.alledor.ui.ixwzswb48

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uhgzww22Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // One join point serves as both the jp and jpJoinPoint arguments; the ProceedingJoinPoint cast
    // fails with ClassCastException if the factory returns another type.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // Only the simple class name goes into the message, without the package, under the fixed tag
    // devuser.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // The superclass onCreate comes first because Android requires it, and it throws
    // SuperNotCalledException otherwise; the layout is set afterwards.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_uhgzww22)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Uhgzww22Activity.java", Uhgzww22Activity::class.java)
      // Built once when the class loads and shared by all instances; it names onCreate with its
      // single Bundle parameter and void return.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Uhgzww22Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
