package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionLogger
import unnamed.BottomBarHost
import unnamed.DensityUtils
import unnamed.LevelProvider
import unnamed.PageHost
import unnamed.SpHelper
import unnamed.TimeFormatter2

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    private var loginPopup: BasePopupView? = null

    private var animation: Animation? = null

    private var homeBean: AnswerHomeBean? = null

    private var dailyGold : SignInDataHomeBean.DailyGold?=null

    private var guideVisible = false
    private var guideDialog : BasePopupView?=null

    private var firstLoad = true
    private var autoScroll = true

    private val autoRunnable : Runnable

    @SuppressLint("SetTextI18n")
    private fun onHomeDataChanged(result: NetworkResult<AnswerHomeBean>?) {
        if (isDestroyed) return
        // The screen is filled from the homeBean field. The result only supplies the status, so
        // nothing is drawn until homeBean is set.
        if (homeBean == null) return

        // The page-show event is logged once per activity, before the status check, so a failed
        // first load still logs it.
        if (firstLoad) {
            ActionLogger.logPageShow()
            firstLoad = false
        }

        val status = result?.status
        if (status != Status.SUCCESS) return

        mDatabind.ivCustomerService.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE

        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        // Any status other than 3 clears the stored flag, so the third-party result dialog is only
        // reopened while the status stays 3.
        if (bmCgStatus != 3) {
            //重置第三方结果弹窗展示标志
            SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }

        // A false autoScroll skips the dialog sequence for this one update and then re-arms it.
        if (autoScroll){
            showNextHomeDialog()
        } else{
            autoScroll = true
        }


        val smash_gold = homeBean?.get_cg_info
        val smashGoldCaptcha = smash_gold?.cgingInfo

        val smashGoldRemainingTime = smashGoldCaptcha?.remainingTime ?: 0
        // This runs only once per guide display, because guideVisible is cleared before the result
        // is requested.
        if (smashGoldRemainingTime <= 0 && guideVisible) {
            guideVisible = false
            val bmCgStatus = homeBean?.bmCgStatus ?: 0
            if (bmCgStatus == 3){
                //标记 展示第三方领取结果dialog
                SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",true)
                mViewModel.requestThirdAnswerResult()
            }else{
                handleResultDialog()
            }
        }

        val live = homeBean?.live
        val remainingBlood = live?.lives
        val nextLiveTime = live?.next_live_time
        val combatEffectiveness = smash_gold?.cgingInfo?.sjjsb_time



        /*根据剩余血量和下一条命时间来更新*/
        val topBar = mDatabind.includeHomeTopBar
        topBar.tvLifeSum.text = if ((remainingBlood ?: 0) > 99) "99+" else remainingBlood.toString()
        topBar.tvTxMoney.text = "¥${homeBean?.withdrawalLimit}"
        // A next_live_time of -1 means lives are full. Any other value is formatted as a time.
        topBar.tvLifeTime.text = if (nextLiveTime == -1) {
            "已满"
        }else{
            TimeFormatter2.formatTime(nextLiveTime?.toLong())
        }
        // The countdown takes milliseconds, so seconds are multiplied by 1000. Zero, negative or
        // missing values stop the timer instead.
        if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0){
            startCountdown((nextLiveTime ?: 0) * 1000L, (combatEffectiveness?:0)>0)
        }else{
            cancelAutoTimer()
        }

        val userProfile = homeBean?.userProfile
        val imageConfig = homeBean?.images

        mDatabind.includeHomeBottomBar.gpUpLevel.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
        if (imageConfig?.login_switch == true) {
            /*加载头像*/
            loadUserAvatar()
        } else {
            mDatabind.ivLogin.invisible()
            mDatabind.ivAppLogo.invisible()
        }

        //摇钱树
        mDatabind.clTree.visibility = if (imageConfig?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
        //签到
        mDatabind.ivSignIn.visibility = if (imageConfig?.qiandao_switch == true) View.VISIBLE else View.GONE
        //设置
        mDatabind.ivSetting.visibility = if (imageConfig?.set_switch == true) View.VISIBLE else View.INVISIBLE
        //任务
        mDatabind.includeHomeBottomBar.gpTask.visibility = if (imageConfig?.task_switch == true) View.VISIBLE else View.INVISIBLE
        //摇一摇
        mDatabind.includeHomeBottomBar.gpShake.visibility = if (imageConfig?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
        //大转盘

        mDatabind.includeHomeBottomBar.gpWheel.visibility = if (imageConfig?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
        mDatabind.includeHomeBottomBar.gpRedRain.visibility = if (imageConfig?.hby_switch == true) View.VISIBLE else View.INVISIBLE


        mDatabind.ivPictureGuess.visibility = if (imageConfig?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
        // 宝箱
        mDatabind.ivTreasure.visibility = if (imageConfig?.treasure_switch == true) View.VISIBLE else View.INVISIBLE


        //等级图标与提示
        val level = userProfile?.user_level ?: 1
        val levelInfo = LevelProvider.getLevel(level)
        mDatabind.ivLevel.setImageResource(levelInfo.iconRes)
        //更新提示
        updateTipText(levelInfo.name)

        // The task status is only updated while the task entry is visible. Otherwise it keeps its
        // previous visibility.
        if (mDatabind.includeHomeBottomBar.gpTask.visibility == View.VISIBLE) {
            //任务入口可见时才显示任务状态
            mDatabind.includeHomeBottomBar.ivTaskStatus.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE
        }

        mDatabind.tvAllProgress.text = Html.fromHtml(homeBean?.all_progress, Html.FROM_HTML_MODE_COMPACT)

        val eggCd = homeBean?.egg_count_down_time ?: 0L
        val eggNum = homeBean?.egg_sheng_yu_num ?: 0
        mDatabind.ivEgg.visibility = if (eggCd <= 0L && eggNum > 0) View.VISIBLE else View.GONE

        // Earlier delayed posts are removed first, so repeated updates never stack several pending
        // runnables.
        mDatabind.ivEgg.removeCallbacks(autoRunnable)

        if (eggCd <= 0L && eggNum > 0) {
            postInitFlyAnim()
        }

        // 倒计时结束后再执行
        if (eggCd > 0L && eggNum > 0)mDatabind.ivEgg.postDelayed(autoRunnable, eggCd * 1000)

        // Only statuses 1 to 4 change the challenge views. Any other value leaves them as the last
        // update set them.
        when (homeBean?.bmCgStatus) {
            1 -> {
                mDatabind.tvChallenge.clearAnimation()
                mDatabind.gpSignuped.gone()
                mDatabind.gpNoSignup.visible()
            }
            3 -> {
                mDatabind.tvChallenge.clearAnimation()
                mDatabind.gpNoSignup.gone()
                mDatabind.gpSignuped.gone()
            }
            2
            -> {

                mDatabind.gpNoSignup.gone()
                mDatabind.gpSignuped.visible()
                mDatabind.tvChallenge.animation = animation
                mDatabind.tvChallenge.text = "继续挑战"


                val cgingInfo = homeBean?.get_cg_info?.cgingInfo
                // The remaining count is 1000 minus answers already given. For example, cgNum 10
                // shows 990.
                val answeringCount = 1000 - (cgingInfo?.cgNum ?: 0)
                val str = "再答${answeringCount}题\n可提现1000元"
                val spanStr = SpannableString(str)
                val length = spanStr.length
                // The text is "再答{n}题\n可提现1000元", so its length is 12 plus the digit count of n.
                // length-5 to length-1 covers "1000", and 2 to length-10 covers exactly the digits
                // of n. For example, n=990 gives length 15, spans 10..14 and 2..5. Changing the
                // wording breaks these offsets.
                spanStr.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                    length - 5,
                    length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStr.setSpan(
                    AbsoluteSizeSpan(15, true),
                    2,
                    length - 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStr.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                    2,
                    length - 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mDatabind.tvChallengeTip.text = spanStr

                val tvAction = mDatabind.tvChallengeCountDown
                tvAction.setPadding(DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8), 0)
                tvAction.setTextColor(getColor(R.color.color_D53718))
                tvAction.setBackgroundResource(R.drawable.bg_thousands_activity_countdown)

                // The second countdown starts only for positive remaining time, in milliseconds.
                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                    refreshBalance()
                    val smashGoldRemainingTime = cgingInfo?.remainingTime?.times(1000L) ?: 0L
                    startSecondCountdown(smashGoldRemainingTime)
                }
            }
            4
            -> {
                cancelCountdown()
                // cgadopt is used as seconds for the roll timer, and only a positive value shows
                // the withdraw state.
                val gold = homeBean?.get_cg_info?.cgadopt ?: 0
                if (gold > 0) {
                    mDatabind.gpNoSignup.gone()
                    mDatabind.gpSignuped.visible()
                    mDatabind.tvChallenge.animation = animation
                    mDatabind.tvChallenge.text = "立即提现"


                    val showStr ="恭喜你完成挑战，请尽快提现\n可提现1000元"
                    val spanStr = SpannableString(showStr)
                    val length = spanStr.length
                    // The last five characters are "1000元", so length-5 to length-1 highlights
                    // only "1000". The offsets depend on this exact string.
                    spanStr.setSpan(
                        AbsoluteSizeSpan(15, true),
                        length - 5,
                        length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanStr.setSpan(
                        ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                        length - 5,
                        length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mDatabind.tvChallengeTip.text = spanStr

                    val tvAction = mDatabind.tvChallengeCountDown
                    tvAction.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0)
                    tvAction.setTextColor(getColor(R.color.white))
                    tvAction.setBackgroundResource(R.drawable.bg_withdraw_countdown)

                    startRollTimer(gold * 1000L)
                } else {

                    mDatabind.gpNoSignup.gone()
                    mDatabind.tvChallenge.clearAnimation()
                    mDatabind.gpSignuped.gone()
                }


            }
        }

        //摇钱树
        val moneyTree = homeBean?.moneyTree
        // This block sets clTree visibility again, so the result depends on moneyTree and not on
        // yqs_switch.
        if (moneyTree != null && moneyTree.money_tree_close != true) {
            if (moneyTree.unlock != 1) {
                mDatabind.tvTreeCountDown.gone()
                mDatabind.clTakeMoneyTip.gone()
                mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
            } else {
                mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                val nextLiveTime = moneyTree.next_live_time

                // A remaining time of 1 second or less counts as ready. It shows the take-money
                // tip instead of a countdown.
                if ((nextLiveTime ?: 0) > 1) {
                    startTreeTimer(nextLiveTime?.times(1000L) ?: 0L)
                    mDatabind.tvTreeCountDown.visible()
                    mDatabind.clTakeMoneyTip.gone()
                } else {
                    mDatabind.tvTreeCountDown.gone()
                    mDatabind.clTakeMoneyTip.visible()
                }

                val money = moneyTree.red
                mDatabind.tvTreeMoney.text = "¥${money}"
            }
            mDatabind.clTree.visible()
        } else {
            mDatabind.clTree.gone()
        }

        //摇一摇
        val shakeNumNextLiveTime = homeBean?.shake_num_next_live_time
        // As with the tree, 1 second or less shows the remaining count instead of starting a
        // timer.
        if ((shakeNumNextLiveTime ?: 0) > 1) {
            startHongbaoTimer(shakeNumNextLiveTime?.times(1000L) ?: 0L)
        } else {
            /*若时间都为0，显示次数*/
            if ((homeBean?.shake_num ?: 0) > 0) {
                mDatabind.includeHomeBottomBar.tvShakeNum.text = "剩余${homeBean?.shake_num}次"
            } else {
                mDatabind.includeHomeBottomBar.tvShakeNum.text = "已领完"
            }
        }

        //红包雨
        val redRainNextLiveTime = homeBean?.rain_red_next_live_time
        if ((redRainNextLiveTime ?: 0) > 1) {
            startRedRainTimer(redRainNextLiveTime?.times(1000L) ?: 0L)
        } else {
            /*若时间都为0，显示次数*/
            val redRainNum = homeBean?.rain_red_num
            if ((redRainNum ?: 0) > 0) {
                mDatabind.includeHomeBottomBar.tvRedRainNum.text = "剩余${redRainNum}次"
            } else {
                mDatabind.includeHomeBottomBar.tvRedRainNum.text = "已领完"
            }
        }

        val withdrawalUpgrade = homeBean?.withdrawal_upgrade
        val normalUpgrade = homeBean?.normal_upgrade

        // Values are only stored when present, so a missing field keeps the previously stored
        // value.
        withdrawalUpgrade?.let { SpHelper.put("KEY_WITHDRAWAL_UPGRADE", it) }
        normalUpgrade?.let { SpHelper.put("KEY_NORMAL_UPGRADE", it) }
    }

}
