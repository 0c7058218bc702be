/*
 * Sets this activity's layout on creation, preceded by a log entry. onCreate creates a join point
 * from the static onCreate description that the companion builds once during class initialization.
 * It then calls logOnCreateAdvice, which logs and then calls setContentViewAdvice. That last step
 * runs the base onCreate before inflating the layout.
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

class Gzorih7Activity:Activity() {

    companion object {
        /**
         * Nullable only until the companion initializer assigns it, which happens before any
         * onCreate call.
         */
        private var joinPointStaticPart:JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Gzorih7Activity.java",Gzorih7Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wyujhab26.Gzorih7Activity","android.os.Bundle","savedInstanceState","","void"),14)
        }
    }

    private fun setContentViewAdvice(savedInstanceState: Bundle?, udb:JoinPoint) {
        // Android requires the base onCreate; skipping it triggers SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alledor_com_alledor_ui_wyujhab26_activity_gzorih7)
    }

    private fun logOnCreateAdvice(savedInstanceState: Bundle?, udb:JoinPoint, aspect:AspectHolder, joinPoint:ProceedingJoinPoint) {
        // The message is "onCreate-tag:" plus the simple class name of the join point's executing
        // object, logged at error level.
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart,this, this, savedInstanceState)
        // Throws ClassCastException if the join point returned is not a ProceedingJoinPoint.
        logOnCreateAdvice(savedInstanceState,udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }


}
