/*
 * Writes an error-level log naming this class when created, then a private helper runs framework
 * setup and inflates its layout.
 */
package com.alledor.ui.hfafzob40

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.juhe.alledor.R

class Pqixvs18Activity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("jdoe", "onCreate-tag:"+javaClass.simpleName)
        `_onCreate`(savedInstanceState)
    }

    private fun `_onCreate`(savedInstanceState: Bundle?) {
        // Framework setup must finish here before the content view is attached below.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alledor_com_alledor_ui_hfafzob40_activity_pqixvs18)
    }


}
