package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 绑定支付宝: asks for the Alipay account and its holder's name, and hands both to the page that
 * binds them; the page then hears how the binding went (cancelling counts as a failed binding).
 */
class AlipayBindHelper(private val activity: Activity, private val host: PageHost) {

    fun startBind() {
        val account = EditText(activity).apply { hint = "支付宝账号" }
        val name = EditText(activity).apply { hint = "真实姓名" }
        val fields = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(account)
            addView(name)
        }
        AlertDialog.Builder(activity)
            .setTitle("绑定支付宝")
            .setView(fields)
            .setPositiveButton("绑定") { _, _ -> host.bindZfb(account.text.toString(), name.text.toString()) }
            .setNegativeButton("取消") { _, _ -> host.onBindZfbFailed(null) }
            .setOnCancelListener { host.onBindZfbFailed(null) }
            .show()
    }
}
