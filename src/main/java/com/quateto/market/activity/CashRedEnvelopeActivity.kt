package com.quateto.market.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.UserSignPageBean
import com.quateto.shenguanji.dialog.UserSignInDialogFragment
import com.quateto.shenguanji.model.SignPageModel
import unnamed.ResultCallback
import unnamed.ToastUtil
import unnamed.UserManager

/**
 * 百元现金红包: the cash red envelope earned by signing in day after day. The page loads the sign-in days
 * and shows them in the sign-in strip (today's unsigned cell signs in); it closes with the strip.
 */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = finish()
        }, false)
        SignPageModel(object : ResultCallback<UserSignPageBean> {
            override fun onSuccess(result: UserSignPageBean, tag: Int) {
                if (!isFinishing) UserSignInDialogFragment.newInstance().showWithBean(supportFragmentManager, "SignInDialog", result)
            }

            override fun onError(msg: String, tag: Int) {
                ToastUtil.show(msg)
                finish()
            }
        }).request(UserManager.getInstance().getUserId())
    }
}
