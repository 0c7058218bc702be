/*
 * When created, logs its class name and sets a single fixed layout as the whole screen.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Yomfpf5Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The log call comes before super.onCreate, so it records entry into the method, not
        // finished setup.
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_yomfpf5)
    }
}
