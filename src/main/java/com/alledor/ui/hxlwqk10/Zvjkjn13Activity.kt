/*
 * Logs its runtime class name when created, then sets one fixed layout as its content view.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Zvjkjn13Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The log tag is a fixed string, and the message joins a fixed prefix with the class's
        // simple name.
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_zvjkjn13)
    }
}
