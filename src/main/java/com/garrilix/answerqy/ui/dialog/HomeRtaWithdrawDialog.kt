package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answerqy.R
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 支付宝专享提现 (RTA) of the answer home: withdraws the home's ¥withdrawalLimit to Alipay. A user
 * whose Alipay isn't bound fills in its account and name first, which are bound before the
 * withdrawal ([onBind] once bound). A withdrawal that went through closes it and gives its money
 * to [onSuccess]; closing it otherwise runs [onOther]. It reads and requests through the home's
 * view model.
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog private constructor(
    activity: AppCompatActivity, private val onSuccess: (String) -> Unit,
    private val onBind: () -> Unit, private val onOther: () -> Unit
) : CenterPopupView(activity) {
    companion object {
        fun showDialog(activity: AppCompatActivity, onSuccess: (String) -> Unit, onBind: () -> Unit, onOther: () -> Unit) =
            XPopup.Builder(activity).asCustom(HomeRtaWithdrawDialog(activity, onSuccess, onBind, onOther)).show()
    }

    private val vm = ViewModelProvider(activity)[AnswerHomeViewModel::class.java]
    private val requests = RequestManager2.getInstance(vm)
    private var withdrawn = false

    override fun getImplLayoutId() = R.layout.dialog_home2_rta_withdraw

    override fun onCreate() {
        super.onCreate()
        val home = vm.userInfo().value
        val money = home?.withdrawalLimit ?: "0"
        var bound = home?.bind_zfb == true
        val account = findViewById<EditText>(R.id.etAccount)
        val name = findViewById<EditText>(R.id.etName)
        findViewById<TextView>(R.id.tvMoney).text = "¥$money"
        if (bound) {
            account.visibility = GONE
            name.visibility = GONE
        }
        findViewById<TextView>(R.id.tvWithdraw).setOnClickListener {
            if (bound) {
                withdraw(money)
            } else {
                requests.bindZfb(account.text.toString(), name.text.toString(), ResultCallback({
                    bound = true
                    onBind()
                    withdraw(money)
                }, { ToastHelper.show(it?.toString()) }))
            }
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener { dismiss() }
    }

    private fun withdraw(money: String) {
        requests.withdraw(money, 1, null, ResultCallback({
            withdrawn = true
            dismiss()
            onSuccess(it?.money ?: money)
        }, { ToastHelper.show(it?.toString()) }))
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!withdrawn) onOther()
    }
}
