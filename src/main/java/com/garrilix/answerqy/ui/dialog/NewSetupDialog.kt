/*
 * Shows a settings list built from the home view model's current user info, with three rows (ids
 * 1, 2 and 4), each inflated through the data-binding row layout into llItems. A row paired with a
 * URL opens WebViewActivity with that URL and the row's text as the title. The close button
 * dismisses the popup, and onDismiss calls [onClose], so the caller is notified however the popup
 * closes.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ItemSetupBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.SetupBean
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * 设置: the home's settings, one ItemSetupBinding row each. "联系客服" and "注销账号" open the home
 * data's waiter_url and zhu_xiao_url; the version row (id 4) shows "V" and the version name. Each
 * close runs [onClose].
 */
@SuppressLint("ViewConstructor")
class NewSetupDialog(
    private val activity: Activity, private val vm: AnswerHomeViewModel, private val onClose: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_home2_setup

    override fun onCreate() {
        super.onCreate()
        // The value can be null; then both URLs are null and no row is clickable.
        val home = vm.userInfo().value
        // Each row is paired with its URL. The version row always gets null, so it never opens a
        // page.
        val items = listOf(
            SetupBean.SetupItem(1, activity.getString(R.string.home2_setup_service), false) to home?.waiter_url,
            SetupBean.SetupItem(2, activity.getString(R.string.home2_setup_destroy), false) to home?.zhu_xiao_url,
            SetupBean.SetupItem(4, activity.getString(R.string.home2_setup_version), false) to null
        )
        val list = findViewById<LinearLayout>(R.id.llItems)
        for ((item, url) in items) {
            // attachToParent is true, so rows are appended to the list in the order of items.
            val row = ItemSetupBinding.inflate(LayoutInflater.from(activity), list, true)
            row.setItem(item)
            // Applies the bound item right away, not at the next frame, so the row shows its text
            // as soon as it is added.
            row.executePendingBindings()
            // A null URL leaves the row without a click listener.
            if (url != null) row.root.setOnClickListener {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", item.text))
            }
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal for every close path, including the close button and
        // touches outside the popup.
        onClose()
    }
}
