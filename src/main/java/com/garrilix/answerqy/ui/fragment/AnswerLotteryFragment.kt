/*
 * Hosts a CircleLotteryView and is both its callback and its result listener: the view calls
 * onRotateStart to load the page data, onRotateEnd to ask for a draw, and one onType method when
 * the wheel stops on a prize. The fragment keeps the last page data, counts the draws made since
 * then and passes its lifecycle and hide/show events on to the view.
 */
package com.garrilix.answerqy.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.quateto.shenguanji.view.CircleLotteryView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.LotteryCallback
import unnamed.LotteryResultListener
import unnamed.ToastUtil

/**
 * 幸运转盘 of the challenge: the wheel page against the backend. Its data loads as it is built;
 * GO draws a prize while draws are left and the wheel turns to it; once it stops, the prize is
 * told and the page closes with RESULT_OK, so the challenge reloads.
 */
class AnswerLotteryFragment : Fragment(), LotteryCallback, LotteryResultListener {
    private lateinit var lottery: CircleLotteryView
    private var pageData: LotteryPageData? = null
    /**
     * Draws granted since pageData last loaded, reset on each load; draws left are day_draws_num -
     * user_draws_num - drawn, so with 5 a day and 3 used, two draws go through and the third gets
     * onNoMoreDraws.
     */
    private var drawn = 0
    /**
     * Lazy, so the view model is looked up at the first request rather than when the fragment is
     * constructed.
     */
    private val requests by lazy { RequestManager2.getInstance(ViewModelProvider(this)[BaseViewModel::class.java]) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lottery = CircleLotteryView(activity, false, this, this)
        lottery.createView(savedInstanceState)
        return lottery.getRootLayout()
    }

    override fun onRotateStart() {
        requests.lotteryData(ResultCallback({
            pageData = it
            drawn = 0
            lottery.showPageData(it)
        }, { lottery.onRequestError(it?.toString() ?: "") }))
    }

    override fun onRotateEnd() {
        // Until the page data has come (or after it failed to load), a tap on GO does nothing.
        val data = pageData ?: return
        if (data.day_draws_num - data.user_draws_num - drawn <= 0) {
            lottery.onNoMoreDraws()
            lottery.showPageData(data)
            return
        }
        requests.lotteryDraw(ResultCallback({
            // Counted before the wheel turns, so the next limit check already includes this draw.
            drawn++
            lottery.startRotate(it)
        }, {
            lottery.onRequestError(it?.toString() ?: "")
            // After a failed draw the view is given the kept data again, as in the no-draws case.
            lottery.showPageData(data)
        }))
    }

    override fun onTypeOne(data: LotteryResultData) = finishWith("获得能量+${data.num}")

    override fun onTypeTwo() = finishWith("谢谢参与")

    override fun onTypeThree(data: LotteryResultData) = finishWith("获得现金红包${data.num}元")

    /**
     * Every prize ends the same way; if the fragment has no activity, only the toast shows.
     */
    private fun finishWith(prize: String) {
        ToastUtil.show(prize)
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) lottery.onHidden() else lottery.onShown()
    }

    override fun onResume() {
        super.onResume()
        lottery.onResume()
    }

    override fun onPause() {
        super.onPause()
        lottery.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        lottery.onDestroy()
    }
}
