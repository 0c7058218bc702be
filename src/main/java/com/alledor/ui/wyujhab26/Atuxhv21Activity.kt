/*
 * Creates this activity's screen after an error-level log. onCreate builds a join point from the
 * static part set up at class initialization. It passes the join point to logOnCreateAdvice, which
 * logs the executing object's class name. That method then calls setContentViewAdvice, declared
 * further down, which runs the base onCreate and inflates the layout. The order is log, base
 * onCreate, layout.
 */
package com.alledor.ui.wyujhab26

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Atuxhv21Activity:Activity() {

    companion object {
        /**
         * Stays null until the companion initializer runs, which happens before any instance's
         * onCreate.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Atuxhv21Activity.java",Atuxhv21Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Atuxhv21Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }
    private fun logOnCreateAdvice(savedInstanceState: Bundle?, udb: JoinPoint, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
        // Must remain the last step of logging, since it is where the base onCreate and layout
        // happen.
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val  udb:JoinPoint= JoinPointFactory.makeJoinPoint(joinPointStaticPart,this, this, savedInstanceState)
        logOnCreateAdvice(savedInstanceState,udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)

    }
    private fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // The Activity contract requires this call; leaving it out causes SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_atuxhv21)
    }

}
