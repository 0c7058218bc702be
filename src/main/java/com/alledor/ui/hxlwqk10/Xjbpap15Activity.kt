/*
 * On creation, writes its own class name to the log and inflates a single fixed layout resource.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Xjbpap15Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // simpleName is read from the runtime class, so a subclass would log its own name here.
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_xjbpap15)
    }
}
