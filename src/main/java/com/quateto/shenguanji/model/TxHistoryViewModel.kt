/*
 * Loads the withdrawal history page by page and publishes the combined list through liveData. A
 * refresh resets page to 1 and replaces withdrawBeanList. A load-more call appends the response's
 * items to that list. A failed request posts null, so observers must handle a null value.
 */
package com.quateto.shenguanji.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WithdrawBeanList
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TxHistoryViewModel : BaseViewModel() {
    var withdrawBeanList: WithdrawBeanList? = null
    val liveData = MutableLiveData<WithdrawBeanList>()
    private val pageSize = 20
    private var page = 1

    fun requestTxHistoryPage(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 1
        }
        RequestManager2.getInstance(this).request(page, pageSize, ResultCallback<WithdrawBeanList>({ item->
            // The first successful response, or a refresh response, becomes the accumulated list,
            // and later pages are appended to it.
            if (withdrawBeanList == null || !isLoadMore) {
                withdrawBeanList = item
            } else {
                item?.list?.let {
                    withdrawBeanList?.list?.addAll(it)
                }
            }

            // Load-more stays on only when this response filled a whole page and the server
            // reports more pages. For example, 20 items on page 2 of 3 enables it, while 20 items
            // on page 3 of 3 disables it.
            withdrawBeanList?.setEnableLoadMore(
                (item?.list?.size ?: 0) >= pageSize && page < (item?.total_page ?: 0)
            )

            // page advances only on success, so a failed load-more asks for the same page again.
            page++
            liveData.value = withdrawBeanList
        }, { item->
            liveData.value = null
        }))
    }
}
