/*
 * On creation, logs the class simple name with tag jdoe, then a helper calls super.onCreate and
 * sets the layout.
 */
package com.alledor.ui.hfafzob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Pnpwyv21Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:"+javaClass.simpleName)
        `_onCreate`(savedInstanceState)
    }

    private fun `_onCreate`(savedInstanceState: Bundle?) {
        // Skipping this call makes Android throw, and the layout cannot be set before it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfafzob40_activity_pnpwyv21)
    }


}
