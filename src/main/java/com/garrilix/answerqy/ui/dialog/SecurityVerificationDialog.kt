package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.lxj.xpopup.core.CenterPopupView

/**
 * 安全验证: the phone and its SMS code. "获取验证码" asks for a code to the phone, "确认" binds the
 * phone with the code; the home hears the result on the view model's bindPhoneLiveData and closes
 * it on success.
 */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: Activity, private val vm: AnswerHomeViewModel) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_home2_security_verification

    override fun onCreate() {
        super.onCreate()
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener { vm.requestSmsCode(phone.text.toString()) }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { vm.bindPhone(phone.text.toString(), code.text.toString()) }
    }
}
