/*
 * Logs each creation of this activity and then shows its layout. onCreate builds a join point from
 * the companion's shared static part and passes it to the logging step. The logging step writes
 * one error-level line and then calls setLayoutAfterSuper, which runs the superclass onCreate and
 * sets the content view. The companion init fills the static part when the class loads, before any
 * instance can reach onCreate.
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

class Tzrotp15Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The same join point object is passed twice, once as a plain JoinPoint and once cast to
    // ProceedingJoinPoint; the cast throws ClassCastException if the factory returns any other
    // type.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // simpleName drops the package, so the logged tag holds only the bare class name.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // super.onCreate has to run before setContentView; Android throws SuperNotCalledException if
    // an activity's onCreate never reaches the superclass.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_tzrotp15)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Tzrotp15Activity.java", Tzrotp15Activity::class.java)
      // Describes onCreate(Bundle) as a method-execution join point; this runs once per class
      // load, and every instance shares the result.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Tzrotp15Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
