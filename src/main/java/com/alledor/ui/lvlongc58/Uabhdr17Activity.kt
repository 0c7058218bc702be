/*
 * Shows one fixed layout when the activity is created and logs its class name beforehand. onCreate
 * builds a join point carrying the activity and its saved-state bundle, using a static signature.
 * logOnCreate then logs and hands control to showLayout, which performs the superclass call and
 * sets the content view.
 */
package com.alledor.ui.lvlongc58

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uabhdr17Activity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {

    val currentJoinPoint = JoinPointFactory.createJoinPoint(joinPointSignature,
        this, this, savedInstanceState)
    logOnCreate(this, savedInstanceState, currentJoinPoint, AspectHolder.aspectOf(), currentJoinPoint as ProceedingJoinPoint)
  }

  private fun showLayout(savedInstanceState : Bundle?, joinPoint: JoinPoint) {

    // This must happen before setContentView, and Android throws if an activity's onCreate never
    // calls through to the superclass.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.alledor_com_alledor_ui_lvlongc58_activity_uabhdr17)
  }

  companion object {

    /**
     * The companion init sets this once at class load, ahead of any onCreate.
     */
    private var joinPointSignature : JoinPoint.StaticPart? = null

    init {

      initJoinPoints()
    }

    private fun initJoinPoints() {

      val factory = JoinPointFactory("Uabhdr17Activity.java", Uabhdr17Activity::class.java)

      joinPointSignature = factory.createStaticPart("method-execution", factory.createMethodSignature("4", "onCreate", "com.alledor.ui.lvlongc58.Uabhdr17Activity",
          "android.os.Bundle", "savedInstanceState", "", "void"), 16)
    }

    // Around advice woven into onCreate: logs the target class, then runs the original body.
    private fun logOnCreate(instance: Uabhdr17Activity, savedInstanceState: Bundle?, currentJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {

      // Because getThis() returns the activity passed by onCreate, this logs
      // "onCreate-tag:Uabhdr17Activity" at error level.
      Log.e("devtag", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)

      instance.showLayout(savedInstanceState, joinPoint)
    }
  }
}
