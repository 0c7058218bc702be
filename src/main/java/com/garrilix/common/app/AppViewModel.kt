package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全局状态 shared by the app's pages: [cgFinished] is set when the challenge is finished.
 */
class AppViewModel : BaseViewModel() {
    val cgFinished = MutableLiveData<Boolean>()
}

val appViewModel: AppViewModel by lazy { AppViewModel() }
