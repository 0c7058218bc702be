/*
 * Shows one fixed layout on creation, after logging this activity's class name.
 */
package com.alledor.ui.pydbwc2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Tuavji8Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:" + javaClass.simpleName)
        super.onCreate(savedInstanceState)
        // Sets the view after super.onCreate, which is the usual order for Activity.
        setContentView(R.layout.alledor_com_alledor_ui_pydbwc2_activity_tuavji8)
    }
}
