/*
 * Shows a paged list of withdrawal records. initData asks the view model for the first page, and
 * the adapter's load-more listener asks for each next page. Every result arrives through liveData
 * at showList, which either fills the list or shows an empty layout and then sets the load-more
 * state.
 */
package com.quateto.shenguanji.fragment

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.quateto.shenguanji.R
import com.quateto.shenguanji.adapter.TxHistoryAdapter
import com.quateto.shenguanji.databinding.FragmentTxHistoryBinding
import com.quateto.shenguanji.model.TxHistoryViewModel
import com.example.library_mvvm.base.BaseDbFragment
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.bean.WithdrawBeanList

/**
 * 提现列表
 */
class TxHistoryFragment :
    BaseDbFragment<TxHistoryViewModel, FragmentTxHistoryBinding>() {
    /**
     * Created lazily, on first use in initView.
     */
    private val txHistoryAdapter by lazy { TxHistoryAdapter() }

    /**
     * false requests the first page; true requests the next.
     */
    private fun requestData(isLoadMore: Boolean) {
        mViewModel.requestTxHistoryPage(isLoadMore)
    }

    override fun createObserver() {
        // Observed with this fragment as lifecycle owner, so updates stop when it is destroyed.
        mViewModel.liveData.observe(this) { data ->
            showList(data)
        }
    }

    override fun initData() {
        requestData(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        mDatabind.backIv.setOnClickListener {
            activity?.onBackPressed()
        }

        mDatabind.recyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        mDatabind.recyclerView.adapter = txHistoryAdapter
        txHistoryAdapter.loadMoreModule.setOnLoadMoreListener {
            requestData(true)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tx_history
    }

    private fun showList(data: WithdrawBeanList?) {
        // A null or empty result marks a pending load more as failed; otherwise it switches to the
        // no-data layout.
        if (null == data
            || null == data.list
            || data.list!!.isEmpty()
        ) {
            if (txHistoryAdapter.loadMoreModule.isLoading) {
                txHistoryAdapter.loadMoreModule.loadMoreFail()
                return
            }
            txHistoryAdapter.isUseEmpty = true
            txHistoryAdapter.setEmptyView(R.layout.view_empty_list_nodata)
            return
        }
        // setList replaces all rows, so each emission must hold every row to be shown, not just
        // the newest page.
        txHistoryAdapter.isUseEmpty = false
        txHistoryAdapter.setList(data.list)

        // When more pages exist, loading is marked complete and stays enabled; otherwise the end
        // marker is shown and load more is turned off.
        if (data.enableLoadMore) {
            txHistoryAdapter.loadMoreModule.loadMoreComplete()
            txHistoryAdapter.loadMoreModule.isEnableLoadMore = true
        } else {
            txHistoryAdapter.loadMoreModule.loadMoreEnd()
            txHistoryAdapter.loadMoreModule.isEnableLoadMore = false
        }
    }

    /**
     * Called from initView; it gives white bars and dark status-bar text.
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .barColor("#FFFFFF")
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .statusBarColor("#ffffff")
            .navigationBarColor("#ffffff")
            .statusBarDarkFont(true, 0.2f)
            .init()
    }
}
