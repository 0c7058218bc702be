/*
 * Shows WithdrawFailDialog with "0.30" and 1 and checks its two outcomes: tvConfirm calls only the
 * action callback, with 1, while dismissing a fresh dialog calls only the close callback. dialog()
 * builds and shows a new instance on each call.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answerqy.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawFailDialogTest {
    @Test
    fun aRetryIsItsOnlyAnswerAndAPlainCloseIsTheClose() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        fun dialog() = WithdrawFailDialog(activity, "0.30", 1, { answers += "action$it" }, { answers += "close" })
            .also { XPopup.Builder(activity).asCustom(it).show() }

        dialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("action1"), answers)

        answers.clear()
        // A new dialog, so the close recorded here can't come from the first one.
        dialog().dismiss()
        assertEquals(listOf("close"), answers)
    }
}
