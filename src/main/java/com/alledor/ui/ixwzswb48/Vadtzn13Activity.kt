/*
 * On creation, writes a log line naming this activity and then shows its layout. onCreate builds a
 * join point from the static part held in the companion and passes it to the logging step. That
 * step logs and then calls setLayoutAfterSuper, which runs the superclass onCreate before
 * setContentView. The companion init assigns the static part at class load, which has to happen
 * before any onCreate.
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

class Vadtzn13Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The join point is passed twice, as JoinPoint and cast to ProceedingJoinPoint; the cast
    // throws ClassCastException if the returned object is not a ProceedingJoinPoint.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // Error-level entry with tag devuser; simpleName gives the class name without its package.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // This order is required: Android throws SuperNotCalledException when onCreate skips the
    // superclass call, and the layout is set only after it.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_vadtzn13)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Vadtzn13Activity.java", Vadtzn13Activity::class.java)
      // A single static part describing the execution of onCreate(Bundle), made once at class load
      // and reused by every instance.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Vadtzn13Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
