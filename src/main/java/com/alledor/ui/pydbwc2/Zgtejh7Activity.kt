/*
 * Shows one fixed layout on creation, after logging this activity's class name.
 */
package com.alledor.ui.pydbwc2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Zgtejh7Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:" + javaClass.simpleName)
        super.onCreate(savedInstanceState)
        // The layout resource name is built from this package path and class name.
        setContentView(R.layout.alledor_com_alledor_ui_pydbwc2_activity_zgtejh7)
    }
}
