/*
 * Logs its runtime class name at creation, then shows one fixed layout with no further setup.
 */
package com.alledor.ui.hxlwqk10

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Xgulvc2Activity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the entry appears before any base-class setup.
        Log.e("zhangsan", "onCreate-tag:"+this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hxlwqk10_activity_xgulvc2)
    }
}
