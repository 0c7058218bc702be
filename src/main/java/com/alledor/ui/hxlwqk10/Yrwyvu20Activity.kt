/*
 * Logs its runtime class name during onCreate and then shows one fixed layout resource.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Yrwyvu20Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        // super.onCreate must run before setContentView so the base Activity is initialised before
        // content is attached.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_yrwyvu20)
    }
}
