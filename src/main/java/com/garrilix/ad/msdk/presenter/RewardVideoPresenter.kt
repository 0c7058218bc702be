package com.garrilix.ad.msdk.presenter

import android.app.Activity
import java.lang.ref.WeakReference
import com.garrilix.common.event.AnswerDialogTaskEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskEvent
import org.greenrobot.eventbus.EventBus
import unnamed.FullScreenAdListener
import unnamed.SingletonHolder

/**
 * 激励视频: the reward video, one shared instance. It is set up with what it is for (task type, task
 * and did), then shown at a position as a full-screen ad. Once shown, the reward goes out on the
 * EventBus to whichever page waits for it: TaskEvent, ContinueEvent and TaskContinueEvent carry
 * the position and the task type, TaskDoneEvent the task type and the task, AnswerDialogTaskEvent
 * the task type. The listener hears the ad shown and closed.
 */
open class RewardVideoPresenter protected constructor(activity: Activity?) {
    companion object : SingletonHolder<RewardVideoPresenter, Activity?>(::RewardVideoPresenter) {
        @JvmStatic
        fun create(activity: Activity?) = getInstance(activity)
    }

    private val activity = WeakReference(activity)
    private var taskType = 0
    private var taskId = ""
    private var listener: FullScreenAdListener? = null

    fun setParams(taskType: Int, taskId: String?, did: String?) {
        this.taskType = taskType
        this.taskId = taskId ?: ""
    }

    fun setTaskParams(taskType: Int, taskId: String?, did: String?) = setParams(taskType, taskId, did)

    fun setRewardInfo(taskType: Int, taskId: String?, did: String?) = setParams(taskType, taskId, did)

    fun setListener(listener: FullScreenAdListener?) {
        this.listener = listener
    }

    /**
     * Forgets what the video was for and who listens.
     */
    fun clear() {
        setParams(0, "", "")
        listener = null
    }

    fun showAd(position: Int, activity: Activity?) {
        val listener = listener
        val host = activity ?: this.activity.get()?.takeUnless { it.isFinishing }
        FullScreenPresenter.getInstance(host).show(host, position, object : FullScreenAdListener {
            override fun onAdShow(type: Int) {
                onReward(position)
                listener?.onAdShow(type)
            }

            override fun onAdClose(type: Int) {
                listener?.onAdClose(type)
            }
        })
    }

    fun showVideo(position: Int, activity: Activity?) = showAd(position, activity)

    fun show(position: Int, activity: Activity?) = showAd(position, activity)

    protected open fun onReward(position: Int) {
        val bus = EventBus.getDefault()
        bus.post(TaskEvent(position, taskType))
        bus.post(ContinueEvent(position, taskType))
        bus.post(TaskContinueEvent(position, taskType))
        bus.post(TaskDoneEvent(taskType, taskId))
        bus.post(AnswerDialogTaskEvent(taskType))
    }
}
