package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * 全局状态 shared by the app's pages: [cgFinished] is set when the challenge is finished, and
 * [refreshEvent] asks the pages that show the user's standing to load it again.
 */
class AppViewModel : BaseViewModel() {
    val cgFinished = MutableLiveData<Boolean>()
    val refreshEvent = EventLiveData<Boolean>()
}

val appViewModel: AppViewModel by lazy { AppViewModel() }
