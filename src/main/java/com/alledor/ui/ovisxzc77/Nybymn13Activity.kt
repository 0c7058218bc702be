/*
 * Logs its own simple class name at error level on each creation and then shows a fixed layout.
 * The companion's init prepares one static onCreate signature at class load. onCreate combines
 * that signature with the instance and the saved state into the join point it reads.
 */
package com.alledor.ui.ovisxzc77

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

import org.aspectj.lang.JoinPoint

import unnamed.AspectHolder
import unnamed.JoinPointFactory

class Nybymn13Activity : Activity() {
    companion object{
        /**
         * Has no initializer, so Kotlin requires the init block below to assign it, and the value
         * then stays fixed for every instance.
         */
        private val onCreateJoinPoint: JoinPoint.StaticPart

        init {
            val factory = JoinPointFactory("Nybymn13Activity.java", Nybymn13Activity::class.java)
            onCreateJoinPoint = factory.makeJoinPoint(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4","onCreate","com.alledor.ui.ovisxzc77.Nybymn13Activity","android.os.Bundle","savedInstanceState","","void"),16)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        // Logging advice runs before the original body
        AspectHolder.aspectOf()
        Log.e("devuser", "onCreate-tag:" + joinPoint.getThis().javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_ovisxzc77_activity_nybymn13)
    }
}
