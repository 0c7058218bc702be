/*
 * Shows this activity's layout once it is created, with a log line first. onCreate makes a join
 * point carrying this activity and savedInstanceState from the static onCreate description. It
 * hands that join point to the logging step, which then calls the step that runs the base onCreate
 * and sets the content view. The static description is prepared during class initialization.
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

class Aernfr17Activity:Activity() {

    companion object {
        /**
         * Filled in once by initJoinPointInfo; every instance's onCreate shares this same value.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Aernfr17Activity.java",Aernfr17Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Aernfr17Activity","android.os.Bundle","savedInstanceState","","void"),15)
        }
    }

    private  fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // The base onCreate must run or the platform throws SuperNotCalledException, and it comes
        // before inflating the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_aernfr17)
    }

    private fun logOnCreateAdvice(savedInstanceState: Bundle?,udb:JoinPoint,aspect: AspectHolder,joinPoint: ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart,this, this, savedInstanceState)
        // A join point that is not a ProceedingJoinPoint would make this cast fail with
        // ClassCastException.
        logOnCreateAdvice(savedInstanceState,udb, AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }
}
