/*
 * Logs and then lays out this activity when it is created. onCreate packs this activity and the
 * saved state into a join point built from the static onCreate description. logOnCreateAdvice
 * writes the error-level log and calls setContentViewAdvice, which runs the base onCreate and sets
 * the layout. The static part is assigned at class initialization, before any call to onCreate.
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

class Arvepw22Activity:Activity() {

    companion object {
        /**
         * Holds the static onCreate description shared by all instances; it is assigned once and
         * never changed afterwards.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Arvepw22Activity.java",Arvepw22Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Arvepw22Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }

    private fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // Skipping the base onCreate makes Android throw SuperNotCalledException, so it stays
        // first in this step.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_arvepw22)
    }

    private fun logOnCreateAdvice(savedInstanceState: Bundle?,udb:JoinPoint,aspect: AspectHolder,joinPoint: ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint=JoinPointFactory.makeJoinPoint(joinPointStaticPart,this,this,savedInstanceState)
        // The saved state goes both into the join point and straight through to the layout step;
        // it is null on first launch.
        logOnCreateAdvice(savedInstanceState, udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }


}
