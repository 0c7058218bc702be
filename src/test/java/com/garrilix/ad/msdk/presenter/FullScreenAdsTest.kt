/*
 * Checks the reward video and interstitial presenters under Robolectric. The test class subscribes
 * itself to the default EventBus to collect the TaskEvent and TaskDoneEvent that a reward posts.
 * closeTheAd finds the latest dialog and asserts that exactly one view shows 广告. It then clicks
 * the 关闭 view and drains the main looper, so the close reaches the listener.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Looper
import android.view.View
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.InterFullAdListener

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val taskEvents = mutableListOf<TaskEvent>()
    private val doneEvents = mutableListOf<TaskDoneEvent>()

    @Subscribe
    fun onTaskEvent(event: TaskEvent) {
        taskEvents += event
    }

    @Subscribe
    fun onTaskDoneEvent(event: TaskDoneEvent) {
        doneEvents += event
    }

    /**
     * Runs after every test, so a test instance stops collecting events once its test is over.
     */
    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    private fun closeTheAd() {
        val shown = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(shown, "广告", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        val close = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT)
        close[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog must be gone once the looper is idle, so a close that leaves it open fails
        // the test.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aShownRewardVideoSendsItsRewardWithThePositionAndTaskThatWereSet() {
        EventBus.getDefault().register(this)
        // As the money tree's reward video plays it.
        val presenter = RewardVideoPresenter.create(activity)
        presenter.setParams(TaskType.MONEY_TREE, "42", "")
        presenter.setListener(null)
        // The reward events are posted during showAd itself. The TaskEvent carries the position
        // 12000 and the task type given to setParams, and the TaskDoneEvent carries the task id
        // "42".
        presenter.showAd(12000, activity)

        assertEquals(1, taskEvents.size)
        assertEquals(12000, taskEvents[0].type)
        assertEquals(TaskType.MONEY_TREE, taskEvents[0].taskType)
        assertEquals("42", doneEvents.single().taskId)
        closeTheAd()
    }

    @Test
    fun anInterstitialTellsItsListenerItClosed() {
        val closed = mutableListOf<Int>()
        InterFullSinglePresenter.getInstance(activity).showAd(1104, object : InterFullAdListener {
            override fun onTimeout(type: Int) = Unit
            override fun onFail(type: Int) = Unit
            override fun onClose(type: Int) {
                closed += type
            }
        }, activity)
        // Nothing is reported while the ad is open. onClose gets the same position, 1104, only
        // after the close is clicked.
        assertTrue(closed.isEmpty())

        closeTheAd()
        assertEquals(listOf(1104), closed)
    }
}
