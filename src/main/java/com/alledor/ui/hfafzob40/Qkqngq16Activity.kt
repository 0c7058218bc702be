/*
 * Logs its class name with tag jdoe on creation, then a private helper runs super.onCreate and
 * inflates the layout.
 */
package com.alledor.ui.hfafzob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Qkqngq16Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:"+javaClass.simpleName)
        `_onCreate`(savedInstanceState)
    }

    private fun `_onCreate`(savedInstanceState: Bundle?) {
        // Removing this call makes Android throw; it must also precede setContentView.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfafzob40_activity_qkqngq16)
    }


}
