/*
 * Shows one screen. onCreate wraps itself in an AspectJ join point and calls logOnCreate, which
 * logs the activity's class name and then runs createContentView. createContentView invokes the
 * platform onCreate through superOnCreate and sets the layout. The companion builds the shared
 * static part a single time.
 */
package com.alledor.ui.aivtqqb42

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zpxzrk10Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
            // The join point records the activity as this and target, with the bundle as its sole
            // argument. The cast requires the factory to return a ProceedingJoinPoint.
            val point : JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, savedInstanceState)
        logOnCreate(
            this,
            savedInstanceState,
            point,
            AspectHolder.aspect(),
            point as ProceedingJoinPoint
        )
    }

    private fun superOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    companion object {
       private lateinit var joinPointStaticPart : JoinPoint.StaticPart

        init {
            // Runs once when the companion loads, so the lateinit static part is assigned before
            // any onCreate reads it.
            initJoinPoints()
        }
 
        // Static part of the woven method-execution join point for onCreate
        private fun initJoinPoints() {
            val factory = JoinPointFactory("Zpxzrk10Activity.java", Zpxzrk10Activity::class.java)
            val methodSig = factory.makeMethodSig("4", "onCreate", "com.alledor.ui.aivtqqb42.Zpxzrk10Activity", "android.os.Bundle", "savedInstanceState", "", "void")
            joinPointStaticPart = factory.makeStaticPart("method-execution", methodSig, 15)
        }

        // Original onCreate body
        private fun createContentView(thisActivity: Zpxzrk10Activity, bundle: Bundle?, point: JoinPoint) {
            thisActivity.superOnCreate(bundle)
            thisActivity.setContentView(R.layout.alledor_com_alledor_ui_aivtqqb42_activity_zpxzrk10)
        }

        // Around advice: logs the activity class, then runs the original body
        private fun logOnCreate( thisActivity:Zpxzrk10Activity, bundle: Bundle?, point:JoinPoint, aspectObject: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // Writes onCreate-tag:Zpxzrk10Activity to the error log under tag jdoe.
            Log.e("jdoe", "onCreate-tag:"+joinPoint.getThis().javaClass.simpleName)
            createContentView(thisActivity,bundle,joinPoint)
        }

    }
}
