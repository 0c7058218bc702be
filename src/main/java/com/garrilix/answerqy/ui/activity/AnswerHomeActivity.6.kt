package com.garrilix.answerqy.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.answerqy.ui.dialog.GoldEggCallback
import com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.EventMessage
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.web.WebViewActivity
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.ArouterNavigator
import unnamed.BottomBarHost
import unnamed.ClickFilter
import unnamed.PageHost
import unnamed.click

/**
 * Other modules reach this screen through this ARouter path, so changing it breaks navigation
 * here.
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, BottomBarHost, PageHost {

    private var currentFragmentIndex = -1

    private fun initEvent() {
        mDatabind.srl.setOnRefreshListener {
            startAutoRefresh()
        }
        mDatabind.ivSetup.click {
            refreshPageData()
        }
        mDatabind.ivAlipayMoneyEntry.click {
            startMoneyTreeEntry()
        }

        mDatabind.ivDailyWithdraw.click {
            // The game task and finger guide are hidden before the fetch, so they stay hidden
            // whatever the request returns.
            setGameTaskShown(false)
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.fetchDailyWithdraw()
        }
        // 客服反馈
        mDatabind.ivFeedback.click {
            // Opens only when the click filter allows it and user info has loaded; a null
            // waiter_url is passed through as the "Url" extra.
            if (ClickFilter.isClickAllowed() && mViewModel.userInfo().value != null) {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", getHomeBean()?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 任务
        mDatabind.includeHomeBottomBar.lavTask.click {
            Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "home_taskicon_click")
            EventBus.getDefault().post(EventMessage(11, 0))
            refreshHomeData()
        }
        // 立即报名
        mDatabind.stvNoSignup.click {
            mViewModel.signUp()
        }
        // 进入答题
        mDatabind.includeHomeBottomBar.ivGoAnswer.click {
            setAdEnabled(true)
            // Missing home data counts as 0 lives, so the no-lives dialog shows until data
            // arrives; otherwise it reuses the life icon's click handling.
            if ((getHomeBean()?.live?.lives ?: 0) <= 0) {
                mViewModel.showNoLivesDialog()
            } else {
                onViewClick(mDatabind.includeHomeTopBar.ivLife)
            }
        }
        // 开始答题
        mDatabind.includeHomeBottomBar.lavClassicAnswer.click {
            setAdEnabled(true)
            // Same rule as the answer entry: null or non-positive lives shows the no-lives dialog
            // instead of starting.
            if ((getHomeBean()?.live?.lives ?: 0) <= 0) {
                mViewModel.showNoLivesDialog()
            } else {
                onViewClick(mDatabind.includeHomeTopBar.ivLife)
            }
        }
        // 升级
        mDatabind.includeHomeBottomBar.tvBtnUpgrade.click {
            refreshFromStatic()
        }
        // 报名参赛
        mDatabind.stvSignup.click {
            //前往答题
            if (getHomeBean()?.bmCgStatus == 2) {
                // Status 2 opens the challenge and status 4 shows the result; any other status
                // makes the click do nothing.
                setAdEnabled(true)
                startActivity(Intent(this, AnswerQYActivity::class.java))
            } else if (getHomeBean()?.bmCgStatus == 4) {
                //查看结果
                showChallengeResult()
            }
        }

        // 立即提现
        mDatabind.ivTakeMoney.click {
            startMoneyTree()
        }
        mDatabind.includeHomeBottomBar.lavShake.click {
            callTryClaim()
        }
        // 红包雨
        mDatabind.includeHomeBottomBar.lavRedRain.click {
            startRedRain()
        }
        // 转盘
        mDatabind.includeHomeBottomBar.lavRotate.click {
            Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "home_zhuanpanicon_click")
            setAdEnabled(true)
            ArouterNavigator.navigate("/app/LotteryActivity")
        }

        mDatabind.ivAppLogo.click {
            // Does nothing until home data with a user profile has loaded.
            getHomeBean()?.userProfile?.let { userProfile ->
                showBindResult(userProfile.uname, getHomeBean()?.zhu_xiao_url)
            }
        }
        // 登录
        mDatabind.ivLogin.click {
            refresh()
        }
        // 钱包
        mDatabind.includeHomeTopBar.toTxIv.click {
            setAdEnabled(true)
            ArouterNavigator.navigate("/app/UserWalletActivity")
        }
        // 生命
        mDatabind.includeHomeTopBar.ivAddLife.click {
            addLife()
        }
        mDatabind.ivGradeRole.click {
            showGradeRoleTip()
        }
        mDatabind.ivGradeRoleTip.click {
            showGradeRoleTip()
        }
        // 看图猜成语
        mDatabind.lavLookPictureGuess.click {
            setAdEnabled(true)
            showFragment(AnswerPicGuessIdiomFragment())
        }
        // 识字
        mDatabind.lavGetMoneyIdentifyWords.click {
            setAdEnabled(true)
            showFragment(AnswerIdentifyWordsFragment())
        }
        // 砸金蛋
        mDatabind.lavCruchEgg.click {
            // Any positive cooldown blocks the dialog, and missing home data counts as 0, so the
            // dialog opens before the first load.
            val coinEnough = (getHomeBean()?.egg_count_down_time ?: 0L) > 0L
            if (coinEnough) {
                ToastHelper.showToast("冷却中，请稍后～～")
                return@click
            }
            GetGoldEggDialog.show(this, object : GoldEggCallback {
                override fun shootEggClick(v: GetGoldEggDialog) {
                    // The event is tracked before the egg lottery request is sent.
                    Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "goldeneggjibao_click")
                    mViewModel.lotteryEgg()
                }

                override fun startClickEgg() {
                    mDatabind.lavEggCracking.apply {
                        playAnimation()
                        repeatCount = 2
                    }
                }

            })
        }
    }
}
