/*
 * Logs when this activity is created, then shows its layout. onCreate creates a join point from
 * the companion's static part and hands it to logOnCreateAndProceed. That step writes one error
 * log line and then calls setLayoutAfterSuper, which runs the superclass onCreate and afterwards
 * setContentView. The static part is assigned in the companion init at class load, so it exists
 * before any instance runs onCreate.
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

class Wxlfzk10Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
    // The same join point fills both the JoinPoint and ProceedingJoinPoint parameters; the cast
    // throws ClassCastException if the factory result is not a ProceedingJoinPoint.
    logOnCreateAndProceed(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
  }
  // Around advice: logs the join point's object class, then runs the original onCreate body.
  private fun logOnCreateAndProceed(savedInstanceState: Bundle?, jp: JoinPoint, aspect: AspectHolder?, jpJoinPoint: ProceedingJoinPoint) {
    // Error-level log with tag devuser; simpleName gives only the class name, not the package.
    Log.e("devuser", "onCreate-tag:" + jpJoinPoint.getThis().javaClass.simpleName)
    setLayoutAfterSuper(savedInstanceState, jp)
  }

  private fun setLayoutAfterSuper(savedInstanceState: Bundle?, jp: JoinPoint) {
    // The superclass onCreate runs before the layout is set, because Android throws
    // SuperNotCalledException when the superclass call is missing.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_ixwzswb48_activity_wxlfzk10)
  }

  companion object {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null
    @JvmStatic
    private fun initJoinPointStaticPart() {
      val factory = JoinPointFactory("Wxlfzk10Activity.java", Wxlfzk10Activity::class.java)
      // Built once at class load and shared by every instance; it describes onCreate(Bundle) as a
      // method-execution join point with void return.
      joinPointStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig(
        "4", "onCreate", "com.alledor.ui.ixwzswb48.Wxlfzk10Activity", "android.os.Bundle", "savedInstanceState", "", "void"
      ), 15)
    }
    
    init {
      initJoinPointStaticPart()
    }
  }
}
