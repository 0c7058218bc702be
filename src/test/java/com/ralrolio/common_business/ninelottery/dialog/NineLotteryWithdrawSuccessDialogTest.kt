/*
 * Checks that NineLotteryWithdrawSuccessDialog, shown through XPopup, displays the money text it
 * is given and calls its callback once per close, from either the confirm or the close button.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NineLotteryWithdrawSuccessDialogTest {
    @Test
    fun itShowsTheMoneyAndCallsBackOnceItCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var calls = 0
        // Each call builds and shows a new dialog, all sharing the calls counter.
        fun dialog() = NineLotteryWithdrawSuccessDialog(activity, "0.3元") { calls++ }
            .also { XPopup.Builder(activity).asCustom(it).show() }

        val shown = dialog()
        assertEquals("0.3元", shown.findViewById<TextView>(R.id.moneyText).text.toString())
        assertEquals(0, calls)
        shown.findViewById<View>(R.id.confirmButton).performClick()
        dialog().findViewById<View>(R.id.closeButton).performClick()
        // One close on each of two dialogs gives two calls.
        assertEquals(2, calls)
    }
}
