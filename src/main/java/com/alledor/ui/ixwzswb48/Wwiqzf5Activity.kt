/*
 * Logs the start of this activity's creation, then shows its layout. onCreate turns the
 * companion's static part into a join point and gives it to the logging step. After logging, that
 * step calls setLayoutAfterSuper, which calls the superclass onCreate before setContentView. The
 * companion init sets the static part when the class loads, before any call to onCreate.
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

class Wwiqzf5Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The join point is passed as jp and again, cast, as jpJoinPoint; the cast throws
    // ClassCastException if the object does not implement ProceedingJoinPoint.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // Writes at error level under devuser; simpleName keeps only the class name, without the
    // package.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // The superclass call has to come first: Android throws SuperNotCalledException if it is
    // skipped, and the layout is set only after it.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_wwiqzf5)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Wwiqzf5Activity.java", Wwiqzf5Activity::class.java)
      // Made once per class load and reused by all instances; it describes the execution of
      // onCreate taking a Bundle and returning void.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Wwiqzf5Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
