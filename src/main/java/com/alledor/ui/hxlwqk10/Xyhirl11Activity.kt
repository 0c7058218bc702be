/*
 * Displays one fixed layout when created, first logging an error-level entry carrying its class
 * name.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Xyhirl11Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The error level is used only for this trace; nothing here handles an error.
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_xyhirl11)
    }
}
