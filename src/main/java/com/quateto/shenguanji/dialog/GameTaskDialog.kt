package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quateto.shenguanji.R
import unnamed.GameTaskListener

/**
 * 游戏任务: the home's tasks, each a row that hands its task to the callback (sign in, pass levels, a
 * download, the lucky wheel); "刷新" asks for fresh data, the close button closes it (told as onClose).
 */
class GameTaskDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = GameTaskDialog()

        const val TASK_SIGN = 1
        const val TASK_LEVEL = 2
        const val TASK_DOWNLOAD = 3
        const val TASK_LOTTERY = 4
    }

    private var callback: GameTaskListener? = null
    private var showing = false

    fun isShowing() = showing

    fun setCallback(callback: GameTaskListener?) {
        this.callback = callback
    }

    /** Closes it if it is up, even after the host saved its state. */
    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_game_task, container, false).apply {
            findViewById<View>(R.id.tvSignTask).setOnClickListener { callback?.onSignTask(TASK_SIGN) }
            findViewById<View>(R.id.tvLevelTask).setOnClickListener { callback?.onLevelTask(TASK_LEVEL) }
            findViewById<View>(R.id.tvDownloadTask).setOnClickListener { callback?.onDownloadTask(TASK_DOWNLOAD) }
            findViewById<View>(R.id.tvLotteryTask).setOnClickListener { callback?.onLottery(TASK_LOTTERY) }
            findViewById<View>(R.id.tvRefresh).setOnClickListener { callback?.onRefresh() }
            findViewById<View>(R.id.closeIv).setOnClickListener {
                dismissAllowingStateLoss()
                callback?.onClose()
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
