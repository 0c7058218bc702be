/*
 * Logs the activity's class name and then shows its layout, sending onCreate through a hand-built
 * AspectJ join point. The companion builds the static onCreate signature once, and each onCreate
 * wraps it with this and the bundle before handing it to logOnCreate.
 */
package com.alledor.ui.gnqgho14

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Thishj9Activity: Activity(){

    companion object{
        /**
         * Assigned in the companion init when the class initializes, so it is already set before
         * onCreate reads it.
         */
        private lateinit var  joinPointSignature: JoinPoint.StaticPart
        init {
            initJoinPointSignature()
        }
        private fun initJoinPointSignature() {
            var factory = JoinPointFactory("Thishj9Activity.java",Thishj9Activity::class.java)
            joinPointSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig( "4",  "onCreate",  "com.alledor.ui.gnqgho14.Thishj9Activity",  "android.os.Bundle",  "savedInstanceState",  "",  "void"), 16)
        }
    }
    private fun continueOnCreate(arg0: Bundle?,joinPoint: JoinPoint){
        // Android requires this super call; if it is left out, the activity fails with
        // SuperNotCalledException.
        super.onCreate(arg0)
        setContentView(R.layout.alledor_com_alledor_ui_gnqgho14_activity_thishj9)
    }

    // Around advice for onCreate: logs the join point, then runs the original body.
    private fun logOnCreate(arg0: Bundle?,joinPoint: JoinPoint,holder:AspectHolder,point: ProceedingJoinPoint){
        // getThis() returns the activity that was passed to makeJP, so this logs, for example,
        // "onCreate-tag:Thishj9Activity" at error level.
        Log.e("devlog","onCreate-tag:"+(point.getThis()).javaClass.simpleName)
        continueOnCreate(arg0,point)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        var joinPoint  = JoinPointFactory.makeJP(joinPointSignature, this,this, savedInstanceState)
        logOnCreate(savedInstanceState, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

}
