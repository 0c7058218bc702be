/*
 * Sets this activity's layout on creation and logs its class name beforehand. onCreate makes a
 * join point from a static onCreate description prepared once at class initialization, then calls
 * the logging method. That method writes the log and calls setContentViewAdvice, which runs the
 * base onCreate before setContentView. No state is shared beyond the static description.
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

class Bzvrwe4Activity:Activity() {
    companion object {
        /**
         * Built once when the class initializes and reused, unchanged, by each onCreate call.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Bzvrwe4Activity.java",Bzvrwe4Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Bzvrwe4Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }
    private fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // Android raises SuperNotCalledException if the base onCreate is never called, so this
        // line cannot be dropped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_bzvrwe4)
    }
    private fun logOnCreateAdvice(savedInstanceState: Bundle?,udb:JoinPoint,aspect:AspectHolder,joinPoint:ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint= JoinPointFactory.makeJoinPoint(joinPointStaticPart,this, this, savedInstanceState)
        // Casting to ProceedingJoinPoint throws ClassCastException if the factory returns another
        // JoinPoint type.
        logOnCreateAdvice(savedInstanceState,udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }


}
