/*
 * Opens a screen with one fixed layout and logs the runtime class name of the activity before
 * doing so. onCreate packages the activity and savedInstanceState into a join point based on the
 * companion's descriptor and forwards it to the private body, which logs, runs the platform
 * onCreate and inflates the layout.
 */
package com.alledor.ui.eslcnyb50

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Uimlmp15Activity : Activity() {
    
      override fun onCreate(savedInstanceState:  Bundle? ) {
            // This activity serves as both the this and the target object, and the bundle,
            // possibly null, is the sole argument.
            val thisJoinPoint = JoinPointFactory.makeJP(Companion.staticPart, this, this, savedInstanceState)
            onCreate_aroundBody1(savedInstanceState, thisJoinPoint, AspectHolder.aspectOf(), thisJoinPoint as ProceedingJoinPoint);
        }
    
        // Logs the activity class name, then runs the original onCreate body
        private fun onCreate_aroundBody1(savedInstanceState:  Bundle? , thisJoinPoint:  JoinPoint,  ajc_this:  AspectHolder,  joinPoint:  ProceedingJoinPoint) {
        Log.e("zhangsan", "onCreate-tag:"+joinPoint.getThis().javaClass.simpleName);
           // Every Activity must call super.onCreate, and the framework throws a
           // SuperNotCalledException when this call is missing.
           super.onCreate(savedInstanceState);
           setContentView(R.layout.alledor_com_alledor_ui_eslcnyb50_activity_uimlmp15);
        }
        
      companion object{
        private lateinit var staticPart: JoinPoint.StaticPart
          init{
           var factory: JoinPointFactory
          factory= JoinPointFactory("Uimlmp15Activity.java",Uimlmp15Activity::class.java);
          // Built once when the class is initialized; the signature records onCreate taking one
          // Bundle named savedInstanceState and returning void.
          staticPart= factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.alledor.ui.eslcnyb50.Uimlmp15Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
        }
      }
        
}
