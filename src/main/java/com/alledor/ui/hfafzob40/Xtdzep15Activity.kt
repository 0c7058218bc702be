/*
 * Logs its class name at error level when created, then hands framework setup and layout inflation
 * to a private helper.
 */
package com.alledor.ui.hfafzob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Xtdzep15Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:"+javaClass.simpleName)
        `_onCreate`(savedInstanceState)
    }

    private fun `_onCreate`(savedInstanceState: Bundle?) {
        // setContentView depends on this setup, and Android throws if the call is skipped.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfafzob40_activity_xtdzep15)
    }


}
