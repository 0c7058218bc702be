package com.garrilix.common.helper.txauth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.juhe.alledor.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 短信验证: the user binds a phone with the SMS code the backend sends to it. Once it is bound the
 * page posts a UserVerifyEvent for the extra "position" (what asked for it) and closes.
 */
class MessageAuthActivity : AppCompatActivity() {
    private lateinit var requests: RequestManager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        requests = RequestManager2.getInstance(ViewModelProvider(this)[BaseViewModel::class.java])
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<View>(R.id.btnGetCode).setOnClickListener {
            requests.smsCode(phone.text.toString().trim(), ResultCallback({
                ToastHelper.show(getString(R.string.message_auth_code_sent))
            }, { ToastHelper.show(it?.toString()) }))
        }
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            requests.bindPhone(phone.text.toString().trim(), code.text.toString().trim(), ResultCallback({
                EventBus.getDefault().post(UserVerifyEvent(intent.getIntExtra("position", 0)))
                finish()
            }, { ToastHelper.show(it?.toString()) }))
        }
    }
}
