/*
 * Shows a single fixed layout with no state or input handling, after logging its own class name.
 */
package com.alledor.ui.pages

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.juhe.alledor.R

class StaticLayout14Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each screen reports its creation under a shared tag
        Log.e("pagetrace", "onCreate-tag:" + javaClass.simpleName)
        super.onCreate(savedInstanceState)
        // Inflates this layout as the whole window content.
        setContentView(R.layout.alledor_com_alledor_ui_ursatrb43_activity_yzakuo14)
    }
}
