/*
 * Lays out this activity when it is created, after an error-level log. onCreate wraps itself in a
 * join point built from the static onCreate description. logOnCreateAdvice logs the executing
 * object's simple class name and then hands off to setContentViewAdvice. That method calls the
 * base onCreate and inflates the layout. The description is set during class initialization, ahead
 * of any instance.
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

class Cmuliq16Activity:Activity() {

    companion object {
        /**
         * Written only by initJoinPointInfo, once, and read by every later onCreate.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Cmuliq16Activity.java",Cmuliq16Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Cmuliq16Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }
    private fun setContentViewAdvice(savedInstanceState: Bundle?, udb:JoinPoint) {
        // The base onCreate is mandatory; the platform throws SuperNotCalledException if this path
        // skips it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_cmuliq16)
    }
    private fun logOnCreateAdvice(savedInstanceState: Bundle?, udb:JoinPoint,aspect:AspectHolder,joinPoint:ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val  udb: JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart,this, this, savedInstanceState)
        // The cast to ProceedingJoinPoint fails with ClassCastException if the factory returns a
        // different JoinPoint type.
        logOnCreateAdvice(savedInstanceState, udb, AspectHolder.aspectOf(),udb as ProceedingJoinPoint)

    }


}
