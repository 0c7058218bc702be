/*
 * Each time this activity is created, writes a log line with its class name and then shows its
 * layout. onCreate builds a join point from the companion static part and passes it to
 * logOnCreateAndProceed. That step logs and then calls setLayoutAfterSuper, which runs the
 * superclass onCreate and then setContentView. The companion init sets the static part at class
 * load, so it is in place before the first onCreate.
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

class Wtkuuy24Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The one join point is given both as JoinPoint and, after a cast, as ProceedingJoinPoint; a
    // factory result of another type makes the cast throw ClassCastException.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // The tag is devuser at error level, and the message carries only the simple class name,
    // without the package.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // Must come before setContentView, since Android throws SuperNotCalledException if onCreate
    // never calls the superclass.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_wtkuuy24)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Wtkuuy24Activity.java", Wtkuuy24Activity::class.java)
      // Created once when the class loads and shared by every instance; it describes the
      // method-execution of onCreate with one Bundle argument.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Wtkuuy24Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
