/*
 * Sets up this activity's screen when it is created, logging first. onCreate builds a join point
 * from the shared static part and passes it to logOnCreateAdvice. That method logs, then calls
 * setContentViewAdvice, which runs the platform's onCreate and inflates the layout. The static
 * part must exist before onCreate runs.
 */
package com.alledor.ui.wybwwjd87

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Zupnkn13Activity:Activity() {

    companion object {
        /**
         * Set once, in the companion initializer, when the class is first initialized, so it is
         * already filled in before any instance is created.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? =null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory = JoinPointFactory("Zupnkn13Activity.java",Zupnkn13Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wybwwjd87.Zupnkn13Activity","android.os.Bundle","savedInstanceState","","void"),14)
        }
    }

    private fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // Android throws SuperNotCalledException if super.onCreate is skipped, so this call must
        // stay on the path from onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_wybwwjd87_activity_zupnkn13)
    }

    private fun logOnCreateAdvice(savedInstanceState: Bundle?, udb:JoinPoint,aspect:AspectHolder,joinPoint:ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart,this,this,savedInstanceState)
        // The cast throws ClassCastException if makeJoinPoint returns something that is not a
        // ProceedingJoinPoint.
        logOnCreateAdvice(savedInstanceState,udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }



}
