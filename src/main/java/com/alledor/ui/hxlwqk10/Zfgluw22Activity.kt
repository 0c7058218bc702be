/*
 * Shows a single fixed layout once created, after writing its own class name to the log.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Zfgluw22Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        // The layout id is fixed at compile time; restored state does not change which layout is
        // shown.
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_zfgluw22)
    }
}
