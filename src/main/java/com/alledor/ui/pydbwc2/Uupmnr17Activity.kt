/*
 * Shows one fixed layout on creation, after logging this activity's class name.
 */
package com.alledor.ui.pydbwc2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Uupmnr17Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // javaClass.simpleName gives the runtime class name, so a subclass would log its own name.
        Log.e("jdoe", "onCreate-tag:" + javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_pydbwc2_activity_uupmnr17)
    }
}
