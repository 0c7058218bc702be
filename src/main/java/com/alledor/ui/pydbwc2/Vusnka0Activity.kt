/*
 * Shows one fixed layout on creation, after logging this activity's class name.
 */
package com.alledor.ui.pydbwc2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Vusnka0Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs at error level with a fixed tag, before super.onCreate runs.
        Log.e("jdoe", "onCreate-tag:" + javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_pydbwc2_activity_vusnka0)
    }
}
