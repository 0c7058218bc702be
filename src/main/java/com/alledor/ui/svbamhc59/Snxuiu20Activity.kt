/*
 * Puts an AspectJ join point in front of the activity's onCreate so that a log entry is written
 * before setup. A static part built once in the companion backs each join point, and after
 * logging, proceedOnCreate calls super and loads the layout.
 */
package com.alledor.ui.svbamhc59

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Snxuiu20Activity : Activity() {

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null
        init {
            initStaticPart()
        }
        private fun initStaticPart() {
            val jjf = JoinPointFactory("Snxuiu20Activity.java", Snxuiu20Activity::class.java)
            // Describes onCreate (one Bundle parameter, void return) in a static part that every
            // instance shares.
            staticPart = jjf.createMethodExecution("method-execution", jjf.createMethodSignature("4", "onCreate", "com.alledor.ui.svbamhc59.Snxuiu20Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        val thisJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, savedInstanceState)
        onCreateAdvice(savedInstanceState, thisJoinPoint, AspectHolder.instance(), thisJoinPoint as ProceedingJoinPoint)
    }
    
    /**
     * Around advice woven into onCreate: logs the activity class, then runs the original body.
     */
    private fun onCreateAdvice(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // getThis() yields this activity, so the entry is "onCreate-tag:Snxuiu20Activity" at error
        // level.
        Log.e("xiaoming", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        proceedOnCreate(savedInstanceState, joinPoint)
    }

	private fun proceedOnCreate(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        // The platform requires super.onCreate during onCreate, and the content view must be set
        // after it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_svbamhc59_activity_snxuiu20)
    }

}
