/*
 * Checks three withdraw dialogs under Robolectric. Each dialog is shown through XPopup on a set-up
 * activity, its texts are read and its buttons clicked. Every answer a dialog passes back is
 * recorded as a string in answers, so the order of answers can be asserted at the end.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val answers = mutableListOf<String>()

    /**
     * Shows the popup on the test activity and returns it, so a dialog can be built and shown in
     * one expression.
     */
    private fun <T : BasePopupView> T.shown() = also { XPopup.Builder(activity).asCustom(it).show() }

    private fun BasePopupView.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun bindAsksForTheBindingAndCancelAnswersThePayType() {
        // Going by the texts asserted below, pay type 2 is the Alipay dialog and 1 the WeChat one.
        // Binding records "bind" and closes the dialog, while cancel records the pay type, as
        // "result1".
        fun dialog(payType: Int) = PayBindDialog(activity, payType, { answers += "result$it" }, { answers += "bind" }).shown()

        val alipay = dialog(2)
        assertEquals("支付宝打款失败", alipay.text(R.id.tvTitle))
        alipay.click(R.id.btnBind)
        assertFalse(alipay.isShow)
        val wechat = dialog(1)
        assertEquals("你的账号当前还未绑定微信 \n绑定成功后方可提现～", wechat.text(R.id.tvContent))
        wechat.click(R.id.btnPayCancel)
        assertEquals(listOf("bind", "result1"), answers)
    }

    @Test
    fun closeIsZeroAndConfirmIsTheChosenPayType() {
        fun dialog() = WithdrawSelectPayTypeDialog(activity, 1.0) { answers += "$it" }.shown()

        // The close icon answers 0, and confirm with no choice made answers 2. After the WeChat
        // frame is tapped, the Alipay row is hidden, the WeChat frame is shown and confirm answers
        // 1.
        dialog().click(R.id.ivCancel)
        dialog().click(R.id.btnConfirm)
        val chosen = dialog()
        chosen.click(R.id.flWechat)
        assertEquals(View.GONE, chosen.findViewById<View>(R.id.llAlipay).visibility)
        assertEquals(View.VISIBLE, chosen.findViewById<View>(R.id.flWechatFrame).visibility)
        chosen.click(R.id.btnConfirm)
        assertEquals(listOf("0", "2", "1"), answers)
    }

    @Test
    fun theTipTellsALowBalanceOrNoTriesLeftAndBothButtonsAnswerZero() {
        fun dialog(tipType: Int) = WithdrawTipDialog(activity, tipType) { answers += "$it" }.shown()

        val balance = dialog(0)
        assertEquals("账户红包余额不足", balance.text(R.id.item0Tips))
        balance.click(R.id.ivClose)
        val tries = dialog(3)
        assertEquals("今日“极速提现”提现次数已\n用完，明日再来提现吧~", tries.text(R.id.tvWithdrawTip))
        tries.click(R.id.tvWithdrawResult)
        assertEquals(listOf("0", "0"), answers)
    }
}
