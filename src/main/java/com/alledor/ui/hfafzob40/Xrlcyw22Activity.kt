/*
 * On creation, logs the class simple name under tag jdoe, then a private helper runs framework
 * setup and inflates the layout.
 */
package com.alledor.ui.hfafzob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Xrlcyw22Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:"+javaClass.simpleName)
        `_onCreate`(savedInstanceState)
    }

    private fun `_onCreate`(savedInstanceState: Bundle?) {
        // The framework checks that this call happens; it also has to precede setContentView.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfafzob40_activity_xrlcyw22)
    }
}
