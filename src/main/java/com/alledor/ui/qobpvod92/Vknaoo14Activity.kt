/*
 * Shows one static layout and holds no state.
 */
package com.alledor.ui.qobpvod92

import android.app.Activity
import android.os.Bundle
import com.juhe.alledor.R

class Vknaoo14Activity : Activity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The layout is set only after super.onCreate has run.
        setContentView(R.layout.alledor_com_alledor_ui_qobpvod92_activity_vknaoo14)
    }
}
