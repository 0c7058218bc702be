/*
 * Shows a bottom popup that lists game tasks under two tabs and lets the user either go and
 * complete a task or claim its reward. Task lists come from AnswerHomeViewModel.loadTasks and
 * return through networkResultLiveData into onTaskResult. That method fills the adapter and caches
 * each tab's list and red-dot flags in the view model's maps. Claims go through receiveTaskReward,
 * or through a reward video followed by an AnswerDialogTaskEvent, and end in onRewardReceived.
 * onStart and loadTab use the needsDataReload and pendingRefresh flags to decide whether a tab is
 * refetched or served from the cache.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewGameTaskBinding
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseBottomPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AnswerDialogTaskEvent
import com.garrilix.common.event.TaskRefreshEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.Analytics
import unnamed.ClickFilter
import unnamed.DensityUtils

/**
 * The callbacks hand control back to the host after the popup closes. goAnswerListener receives 1
 * or 2 depending on the task type, takeSuccessListener reports whether every claimable task is
 * done, and activityListener receives the task's url.
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mActivity: Activity,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: (Int) -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
    private val shakeListener: () -> Unit,
    private val activityListener: (String) -> Unit
) : BaseBottomPopup(mActivity), LoadStateListener {
    /**
     * The adapter is created lazily and wired once in initRecyclerView. Its data is replaced on
     * each result and patched in place after a claim.
     */
    private val gameTaskAdapter by lazy { GameTaskAdapter() }
    private var binding: DialogNewGameTaskBinding? = null
    /**
     * This value is read again by onAnswerDialogTaskEvent after the reward video, so it must stay
     * set until the claim request is sent.
     */
    private var selectedTask: NewGameTaskBean.TaskItemBean? = null      //领奖的时候要用到task.id
    /**
     * This index is used for both the adapter and the cached list in mVm.taskListMap, so both must
     * keep the same order.
     */
    private var selectedPosition: Int = -1    //领奖时存储点击的position
    /**
     * It starts as true so the first onStart fetches. It is set again when the user leaves to
     * complete a task.
     */
    private var needsDataReload = true
    /**
     * These are set in onStart when the other tab's cached list still has status-0 tasks. loadTab
     * then refetches that tab instead of using the cache.
     */
    private var pendingRefreshTab1 = false
    private var pendingRefreshTab2 = false

    // Set when the dialog closes so the user can complete a task elsewhere;
    // onDismiss then skips posting TaskRefreshEvent.
    private var rewardTaken = false

    // ─────────────────────────────────────────────────────────────────────
    // Init
    // ─────────────────────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The data-bound type field is the current tab. It starts at 1, and getData and the caches
        // are keyed by it.
        binding = DataBindingUtil.bind<DialogNewGameTaskBinding>(popupImplView)?.apply {
            lifecycleOwner = this@GameTaskDialog
            type = 1
            viewModel = mVm
            handler = HeaderClickHandler()
            swipeRefresh.setOnRefreshListener { onRefresh() }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onRefresh() {
        getData()
        // onTaskResult also stops the spinner when a result arrives. This delayed call only covers
        // a request that never reports back.
        binding?.root?.postDelayed({ binding?.swipeRefresh?.isRefreshing = false }, 4000)
    }

    inner class HeaderClickHandler {
        fun onCloseClick() = dismiss()
        fun onNewerTabClick() = loadTab(1)
        fun onGrowTabClick() = loadTab(2)
    }

    private fun initRecyclerView() {
        binding?.rvTask?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false))
            it.adapter = gameTaskAdapter
        }

        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickFilter.isValidClick()) return@setOnItemChildClickListener
            // The click filter drops rapid repeat taps before anything else happens.
            val item = gameTaskAdapter.getItem(position)
            if (view.id != R.id.stv_btn) return@setOnItemChildClickListener
            // Status 0 sends the user away to do the task, status 1 claims the reward, and any
            // other status does nothing.
            when (item.status) {
                //立即完成
                0 -> {
                    when (item.type) {
                        7, 6 -> {
                            // rewardTaken is set before dismiss() so that onDismiss, which runs
                            // during dismissal, skips posting TaskRefreshEvent.
                            rewardTaken = true
                            dismiss()
                            goAnswerListener(1)
                            Analytics.getInstance().track(
                                AppConstants.PKGTAG_HOME,
                                if (item.type == 6) "home_list_cqg_recevie" else "home_list_cghb_recevie"
                            )
                        }

                        4 -> {
                            Analytics.getInstance().track(AppConstants.PKGTAG_HOME, "home_list_yao_recevie")
                            rewardTaken = true
                            dismiss()
                            shakeListener()
                        }

                        2 -> {
                            rewardTaken = true
                            dismiss()
                            goAnswerListener(2)
                        }

                        1 -> {
                            rewardTaken = true
                            dismiss()
                            needsDataReload = true
                            goSignInListener()
                        }

                        // Type 88 opens the item's url through activityListener and requests a
                        // reload for when the popup starts again.
                        88 -> {
                            rewardTaken = true
                            dismiss()
                            activityListener(item.url!!)
                            needsDataReload = true
                        }
                    }
                }
                //立即领取
                1 -> {
                    // The item and its index are stored before any request. The reward arrives
                    // asynchronously and onRewardReceived needs both values.
                    selectedTask = gameTaskAdapter.getItem(position)
                    selectedPosition = position
                    when (item.type) {
                        // Type 8 needs a reward video first. The claim is sent later from
                        // onAnswerDialogTaskEvent; every other type claims at once.
                        8 -> {
                            Analytics.getInstance().track(
                                AppConstants.PKGTAG_HOME,
                                "home_list_ad_recevie"
                            )
                            openRewardVideo()
                        }
                        else -> mVm.receiveTaskReward(selectedTask?.id.toString())
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // A refresh event is posted only when the config flag is on and no task button closed the
        // popup.
        if (AppConfig.isRenwu_cp() && !rewardTaken) {
            EventBus.getDefault().post(TaskRefreshEvent())
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // LiveData 观察
    // ─────────────────────────────────────────────────────────────────────
    private fun observeViewModel() {
        // Both observers are bound to this popup as lifecycle owner. A result posted while it is
        // inactive is delivered when it becomes active again.
        mVm.networkResultLiveData.observe(this) {
            onTaskResult(it)
        }

        // Reward result
        mVm.rewardResultLiveData.observe(this) { bean ->
            onRewardReceived(bean)
        }
    }

    private fun onTaskResult(result: NetworkResult<*>) {
        // 停止下拉动画
        binding?.apply {
            swipeRefresh.isRefreshing = false
            // The result is pushed into the layout so it can render its load state for any status.
            setResult(result)
        }
        when (result.status) {
            Status.SUCCESS -> {
                binding?.apply {
                    ivNewerRedDot.gone()
                    ivGrowRedDot.gone()
                }
                binding?.rvTask?.visible()
                val bean = result.data as NewGameTaskBean?
                val tasks = bean?.taskList
                binding?.apply {
                    // On tab 1 only the tab-2 dot is updated, and on tab 2 only the tab-1 dot. The
                    // dot always marks the tab that is not being shown.
                    if (type == 1) {
                        ivGrowRedDot?.visibility = if (bean?.is_new_2 == 1) View.VISIBLE else View.GONE
                    } else {
                        ivNewerRedDot?.visibility = if (bean?.is_new_1 == 1) View.VISIBLE else View.GONE
                    }
                }
                // The flags and the list are cached per tab so that loadTab can rebuild a SUCCESS
                // result without a request.
                mVm.redDotMap[1] = bean?.is_new_1
                mVm.redDotMap[2] = bean?.is_new_2
                mVm.taskListMap[binding?.type] = tasks
                gameTaskAdapter.setNewData(bean?.taskList ?: null)
            }

            // An empty response keeps the cached list for this tab, if there is one, instead of
            // clearing the view.
            Status.EMPTY -> {
                //空数据，也使用也缓存数据
                val cacheList = mVm.taskListMap[binding?.type]
                if (cacheList?.isNotEmpty() == true) {
                    gameTaskAdapter.setNewData(mVm.taskListMap[binding?.type])
                    binding?.rvTask?.visible()
                }
                // The red dot is restored from the cached flags. With no flags cached, both dots
                // are hidden.
                if(mVm.redDotMap.isNotEmpty()){
                    if(binding?.type == 1)
                        binding?.ivGrowRedDot?.visibility  = if(mVm.redDotMap[2] == 1 ) View.VISIBLE else View.GONE
                    else
                        binding?.ivNewerRedDot?.visibility = if(mVm.redDotMap[1] == 1 ) View.VISIBLE else View.GONE
                } else {
                    binding?.ivGrowRedDot?.gone()
                    binding?.ivNewerRedDot?.gone()
                }
            }

            else -> {

            }
        }
    }

    private fun onRewardReceived(bean: GameTaskResultBean?) {
        if (bean != null) {

            // The task is marked as status 2 in both the adapter item and the cached list.
            // Switching tabs and back then shows the same state.
            selectedTask?.status = 2
            mVm.taskListMap[binding?.type]?.get(selectedPosition)?.status = 2
            gameTaskAdapter.setData(selectedPosition, selectedTask!!)
            // The LiveData is reset to null so the claimed result is not handled again. The
            // observer receives the null and ignores it through the null check.
            mVm.rewardResultLiveData.value = null
            ToastHelper.showToast("恭喜您领了${bean.red}元")

            // For example, if two tasks had status 1 and one was just claimed, one remains. The
            // listener then gets false and the popup stays open. Once none remain, the list is
            // reloaded, the popup closes and the listener gets true.
            val hasIncompleteTasks = gameTaskAdapter.data.any { it.status == 1 }
            if (hasIncompleteTasks) {
                takeSuccessListener.invoke(false)
            } else {
                mVm.loadTasks(binding?.type.toString())
                dismiss()
                takeSuccessListener.invoke(true)
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // 业务方法
    // ─────────────────────────────────────────────────────────────────────
    override fun onRetry() {
        getData()
    }

    override fun onStart() {
        super.onStart()
        // 如果有任何"去完成"的任务，等用户返回后标记需要刷新
        val hasGoToComplete = gameTaskAdapter.data.any { it.status == 0 }
        if (hasGoToComplete) needsDataReload = true
        // 如果需要刷新，重新加载数据
        if (needsDataReload) {
            needsDataReload = false
            getData()
        }
        // 如果切换到另外的页面，也刷新另外的数据
        val anotherType = if (binding?.type == 1) 2 else 1
        // Only a flag is raised for the other tab. Its refetch waits until loadTab switches to it.
        if (mVm.taskListMap.isNotEmpty()) {
            val anotherTabTasks = mVm.taskListMap[anotherType]

            val hasAnotherCompleteTasks = anotherTabTasks?.any { it.status == 0 }
            if (hasAnotherCompleteTasks == true) {
                when (anotherType) {
                    1 -> pendingRefreshTab1 = true
                    2 -> pendingRefreshTab2 = true
                }
            }
        }
    }

    private fun loadTab(type: Int) {
        // Tapping the current tab does nothing. The type is written before loading so getData and
        // the caches use the new tab.
        if (binding?.type == type) return  // 已经是当前页签
        binding?.type = type
        // 如果切换到另外一个页面需要刷新也刷新
        if ((type == 1 && pendingRefreshTab1) || (type == 2 && pendingRefreshTab2)) {
            // Both flags are cleared even though only one tab is fetched. A pending refresh for
            // the other tab is dropped here.
            pendingRefreshTab1 = false
            pendingRefreshTab2 = false
            getData()
            return
        }
        // 切换用缓存
        val cachedTasks = mVm.taskListMap[type]
        if (!cachedTasks.isNullOrEmpty()) {
            // The cached list is reposted as a SUCCESS result, so it takes the same route through
            // onTaskResult as a network response.
            mVm.networkResultLiveData.value = NetworkResult.success(
                NewGameTaskBean(
                    taskList = cachedTasks,
                    is_new_1 = mVm.redDotMap[1],
                    is_new_2 = mVm.redDotMap[2]
                )
            )
            return
        } else {
            // With nothing cached, the list is hidden until the request returns.
            binding?.rvTask?.gone()
            //重新请求
            getData()
        }

    }

    private fun getData() {
        // The tab number is sent as a string, for example "1" or "2".
        mVm.loadTasks(type = binding?.type.toString())
    }

    // 打开激励视频
    private fun openRewardVideo() {
        val rewardParam = RewardVideoParam()
        rewardParam.taskId = ""
        rewardParam.did = ""
        rewardParam.position = TaskType.ANSWER_TASK
        // The popup later matches the completion event on position ANSWER_TASK in
        // onAnswerDialogTaskEvent.
        rewardParam.type = 19000
        showRewardVideo(rewardParam)
    }

    /**
     * This runs on the main thread. For ANSWER_TASK events it sends the claim for the task stored
     * when the video was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerDialogTaskEvent(event: AnswerDialogTaskEvent?) {
        if (event != null) {
            if (event.type == TaskType.ANSWER_TASK) {
                mVm.receiveTaskReward(selectedTask?.id.toString())
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_game_task


    /**
     * rewardTaken is cleared after each dismissal so the next showing starts with the refresh
     * event enabled.
     */
    override fun onDismissReset() {
        super.onDismissReset()
        rewardTaken = false
    }

    override fun onDestroy() {
        // This mirrors the guarded registration in onCreate, so unregistering is skipped if the
        // popup never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
