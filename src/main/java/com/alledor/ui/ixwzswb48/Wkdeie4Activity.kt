/*
 * Logs the creation of this activity, then inflates its layout. onCreate makes a join point from
 * the companion's static part and routes it through logOnCreateAndProceed, which writes one error
 * log line. It then calls setLayoutAfterSuper, which calls the superclass onCreate and then
 * setContentView. The companion init sets the static part once when the class loads, ahead of any
 * onCreate.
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

class Wkdeie4Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The same object goes in as both jp and jpJoinPoint; casting it to ProceedingJoinPoint throws
    // ClassCastException if it is another JoinPoint type.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // Logs at error level; simpleName leaves out the package, so only the class name appears.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // Android demands the superclass onCreate call, throwing SuperNotCalledException without it,
    // so it runs before the layout is set.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_wkdeie4)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Wkdeie4Activity.java", Wkdeie4Activity::class.java)
      // Runs once at class load; the static part describes onCreate(Bundle) execution and is
      // shared by all instances.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Wkdeie4Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 16)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
