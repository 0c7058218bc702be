/*
 * Builds this activity's screen in onCreate after an error-level log line. A join point is made
 * from the static part set up by the companion initializer. It is passed to the logging method,
 * which then runs the base onCreate and sets the layout. Creation therefore follows this order:
 * join point, log, base onCreate, layout.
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

class Zxrvdy24Activity:Activity() {

    companion object {
        /**
         * Describes an execution of onCreate that takes a Bundle named savedInstanceState and
         * returns void. It is built once and read by every onCreate.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart?=null
        init{
            initJoinPointInfo()
        }
        private fun initJoinPointInfo(){
            val factory:JoinPointFactory= JoinPointFactory("Zxrvdy24Activity.java",Zxrvdy24Activity::class.java)
            joinPointStaticPart= factory.makeStaticPart("method-execution",factory.makeMethodSignature("4","onCreate","com.alledor.ui.wybwwjd87.Zxrvdy24Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }

    private fun setContentViewAdvice(savedInstanceState: Bundle?,udb:JoinPoint) {
        // The base onCreate runs before setContentView. Dropping it makes the platform throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_wybwwjd87_activity_zxrvdy24)
    }
    private fun logOnCreateAdvice(savedInstanceState: Bundle?,udb:JoinPoint,aspect: AspectHolder,joinPoint: ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        setContentViewAdvice(savedInstanceState,joinPoint)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val udb:JoinPoint=JoinPointFactory.makeJoinPoint(joinPointStaticPart,this,this,savedInstanceState)
        // savedInstanceState is null on a first launch and non-null on re-creation; it is
        // forwarded unchanged along the whole chain.
        logOnCreateAdvice(savedInstanceState,udb,AspectHolder.aspectOf(),udb as ProceedingJoinPoint)
    }



}
