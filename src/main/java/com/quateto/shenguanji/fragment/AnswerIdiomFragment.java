/*
 * Hosts the answer page: it stacks the two views that AnswerPresenter supplies and then acts as
 * that presenter's AnswerDialogListener, opening the level, red-pack, withdrawal, add-life and
 * task dialogs, along with interstitial and rewarded ads. Follow-ups to a rewarded ad come back as
 * EventBus ContinueEvents and are routed by TaskType to presenter requests or to tokens held here.
 * Dialog order is coordinated through flags on the presenter (passRedFlag, normalUpgradeFlag,
 * answerFlag) and through SpHelper keys. For example, an interstitial due after a red pack waits
 * while the task dialog is open, and the level dialog waits until the interstitial ends.
 * Withdrawal upgrades go through a TxDTUpgradeHelper, which reports back with numbered task codes.
 */
package com.quateto.shenguanji.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.fragment.IdiomGuideDialogFragment;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.WithdrawalResultDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog;
import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.TaskType;
import com.garrilix.common.event.UserVerifyEvent;
import com.garrilix.common.event.BindWxEvent;
import com.garrilix.common.helper.txauth.MessageAuthActivity;
import com.garrilix.common.helper.txauth.TxDTUpgradeHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.AnswerDialogListener;
import unnamed.AnswerLog;
import unnamed.AnswerPresenter;
import unnamed.ClickFilter;
import unnamed.ClickHandler;
import unnamed.DisplayUtil;
import unnamed.FullScreenAdListener;
import unnamed.JsonUtil;
import unnamed.LifeHelper;
import unnamed.PageTimer;
import unnamed.RedPackCallback;
import unnamed.SpHelper;
import unnamed.Task;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class AnswerIdiomFragment extends BaseFragment implements AnswerDialogListener {

    /**
     * Set in onCreateView, so it is null before the view exists. The ad presenters, popups and
     * intents all use it as their context.
     */
    private FragmentActivity activity;
    private View contentView;
    /**
     * Added to the layout after contentView, so it is drawn above it. onAddLifeSelected checks
     * whether it is visible before it stops the speech.
     */
    private View overlayView;
    private AnswerPresenter presenter;
    private AdPresenter adPresenter;
    private String tag = "AnswerFragment";

    private LevelBean levelBean;
    private OpenLevelDialogFragment openLevelDialog;
    private RandomRedPackDialogFragment randomRedPackDialog;
    private ShowRedPackDialogFragment redPackDialog;
    private TxTaskDialogFragment txTaskDialog;
    private AddLifeDialogFragment addLifeDialog;
    private ActivityResultLauncher<Intent> lotteryLauncher;
    private WithdrawalResultDialogFragment withdrawalResultDialog;
    IdiomGuideDialogFragment idiomGuideDialog;
    /**
     * Holds the token from the random red pack's onOpen until it is submitted, either at once
     * (auto-open) or when the RED_PACK_RECEIVE event arrives. It is reset to "" after submission,
     * so a repeated event submits nothing.
     */
    private String redPackToken;
    private int redPackStep;
    /**
     * Holds the code from onWxCodeReceived until the WX_CODE ContinueEvent that follows the
     * rewarded ad. It is cleared after use, so the red pack opens only once per code.
     */
    private String pendingToken;

    /**
     * Created lazily by initTxHelper and then reused. Verification events, WeChat codes and
     * permission results reach it only once it exists.
     */
    private TxDTUpgradeHelper txUpgradeHelper;
    /**
     * Stored both on the small-amount path of onUpgradeResult and by showTakeMoneySuccess. It is
     * passed to the helper on every initTxHelper call.
     */
    private UserUpgradeBean userUpgradeBean;
    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice. PageTimer is started here and stopped in onDestroy, so the two calls pair over the
     * fragment's lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        PageTimer.getInstance().start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        activity = getActivity();
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_answer_layout, viewGroup, false);
        getArguments();

        // The presenter must exist before the page and panel views are fetched. Most methods below
        // also dereference it, so nothing here can run before onCreateView.
        presenter = new AnswerPresenter(activity, this);
        presenter.onCreate(bundle);

        overlayView = presenter.getPageView();
        contentView = presenter.getPanelView();
        // The panel view goes in first and the page view second. In a RelativeLayout the later
        // child sits on top, so the page view overlays the panel.
        if (contentView != null)
            layout.addView(contentView);
        if (overlayView != null)
            layout.addView(overlayView);

        // registerForActivityResult must be called before the fragment reaches STARTED.
        // onCreateView runs before that, so registering here works. Moving it to onResume or later
        // would throw.
        lotteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onLotteryResult(result);
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            onPhonePermissionResult(isGranted);
        });

        Analytics.getInstance().logEvent(AppConfig.current, "classic_view");
        return layout;
    }

    @Override
    public void onDestroy() {
        // Unregisters without a check, matching the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.onDestroy();
        PageTimer.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AnswerLog.debug(tag, "---onDestroyView---");
        // Undoes the 0.8 ratio that onVisible sets, returning it to 1.0 once the view is gone.
        ActionLogger.setRatio(1.0f);
        super.onDestroyView();
    }

    @Override
    public void initStatusBar() {
        // Gives white status and navigation bars with dark status icons. fitsSystemWindows keeps
        // the content below the status bar.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor("#ffffff");
        mImmersionBar.navigationBarColor("#ffffff");
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
        // Counts how many times the page has resumed. The pre-increment means the new value is the
        // one stored; a stored 2 becomes 3.
        SpHelper Instance = SpHelper.INSTANCE;
        int count = Instance.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        Instance.putInt("KEY_CP_AD_OPEN_ANSWER2", ++count);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        AnswerLog.debug(tag, "---onInvisible---");
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AnswerLog.debug(tag, "---onVisible---");
        ActionLogger.startRecording();
        ActionLogger.setRatio(0.8f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        // Events can arrive after the fragment has gone, so each subscriber checks availability
        // first.
        if (isUnavailable()) {
            return;
        }
        // Only events of type 5000 are handled. That is the same number requestAd passes to show,
        // and the task type then picks the follow-up. For WX_CODE the token is cleared after use,
        // so a second event does nothing.
        if (event != null && event.getType() == 5000) {
            if (event.getTaskType() == TaskType.LIVE) {
                if (presenter != null)
                    presenter.loadLive();
            } else if (event.getTaskType() == TaskType.RED_PACK_RECEIVE) {
                submitPendingRedPack();
            } else if (event.getTaskType() == TaskType.RED_PACK_CONTINUE) {
                onRedPackContinue();
            } else if (event.getTaskType() == TaskType.WX_CODE) {
                if (presenter != null && !TextUtils.isEmpty(pendingToken)) {
                    presenter.openAnswerRed(pendingToken);
                    pendingToken = "";
                }
            } else if (event.getTaskType() == TaskType.WITHDRAW) {
                if (presenter != null)
                    presenter.requestUserUpgrade("1", "1");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerifyEvent event) {
        if (isUnavailable()) {
            return;
        }
        // Only WITHDRAW verifications are forwarded. They complete the step that onTxTaskResult
        // started with task 3.
        if (event != null && event.getType() == TaskType.WITHDRAW) {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.onVerified();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(BindWxEvent event) {
        if (isUnavailable()) {
            return;
        }
        Log.e("devlog", "微信回调-position:" + event.getTag());
        // Only non-empty codes tagged "TxDTUpgradeHelper" reach the helper. Codes meant for other
        // screens are ignored.
        if (event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals("TxDTUpgradeHelper", event.getTag())) {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.onWxCode(event.getCode());
            }
        }
    }

    @Override
    public void setLevelBean(LevelBean bean) {
        // Cached so that showLevelDialogDelayed can show the same level after an interstitial or
        // the task dialog closes.
        this.levelBean = bean;
    }

    @Override
    public void showLevelDialog(LevelBean bean) {
        AnswerLog.debug("Answer-", "---showLevelDialog---");
        showOpenLevelDialog(bean);
    }

    @Override
    public void showIdiomGuide() {
        if (!ClickFilter.isIdiomGuideAllowed()) {
            return;
        }
        // The dialog is created once and reused. A second call while it is showing does not show
        // it again.
        if (idiomGuideDialog == null) {
            idiomGuideDialog = IdiomGuideDialogFragment.newInstance();
        }
        if (!idiomGuideDialog.isShowing()) {
            idiomGuideDialog.show(getChildFragmentManager(), tag);
        }
    }

    @Override
    public void showCpAd2() {
        if (isUnavailable()) {
            return;
        }
        AnswerLog.info(tag, "------->showCpAd()");
        // The app-wide full-screen flag is turned off before the interstitial at position 1004 is
        // shown.
        AppConfig.current.setFullScreenAdEnabled(false);
        InterFullSinglePresenter
                .Companion
                .with(activity)
                .show(1004,
                        new FullScreenAdListener() {
                            @Override
                            public void onAdClosed(int position) {
                                // Closing, dismissing and skipping are all handled the same way.
                                // The level dialog reappears only when KEY_SHOW_LEVEL_DELAY is
                                // true, which openPassRedShowCpAd2 sets when a level dialog was
                                // pending and onLevelDialogDismissed clears.
                                if (position == 1004) {
                                    if (presenter != null && SpHelper.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                                        showLevelDialogDelayed();
                                    }
                                }
                            }

                            @Override
                            public void onAdDismissed(int position) {
                                if (position == 1004) {
                                    if (presenter != null && SpHelper.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                                        showLevelDialogDelayed();
                                    }
                                }
                            }

                            @Override
                            public void onAdShown(int position) {
                                AnswerLog.debug( "Answer-", "showInterFullAd() position="+position);
                            }

                            @Override
                            public void onAdSkipped(int position) {
                                if (position == 1004) {
                                    if (presenter != null && SpHelper.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                                        showLevelDialogDelayed();
                                    }
                                }
                            }
                        },
                        activity);
    }

    @Override
    public void showTxTaskDialog(boolean autoComplete, int delay) {
        if (isUnavailable()) {
            return;
        }
        // The flag is raised after the click filter, so it is set only when the dialog is
        // allowed to show. onTxTaskDismissed clears it.
        if (!ClickFilter.isTxTaskAllowed()) {
            return;
        }
        // Relies on presenter being set. While this flag is true, openPassRedShowCpAd2 defers its
        // interstitial.
        presenter.normalUpgradeFlag = true;
        // The dialog is created and shown on first use. Later calls show it again only if it is
        // not already open. The dismiss callback is reassigned on every call.
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.showFragment(getChildFragmentManager(), "TxTaskDialog", true);
        } else if (!txTaskDialog.isDialogShowing()) {
            txTaskDialog.showFragment(getChildFragmentManager(), "TxTaskDialog", true);
        }
        txTaskDialog.setDismissCallback(dismissed -> onTxTaskDismissed(dismissed));
    }

    public void showLevelDialogDelayed() {
        AnswerLog.debug("Answer-", "showLevelDialogDELAY()");
        // Does nothing until setLevelBean has supplied a level.
        if (levelBean == null) {
            return;
        }
        showOpenLevelDialog(levelBean);
    }

    @Override
    public void onUpgradeResult(UserUpgradeBean bean) {
        Log.e("devlog", "data:" + JsonUtil.toJson(bean));
        // For up_type "1", an account without Alipay bound and with money strictly between 0 and
        // 0.3 goes to the helper without a popup. For example, 0.2 takes the helper path, 0.3
        // shows the take-money popup, and 0 asks the presenter again with ("1","2"). Any other
        // up_type shows a toast and sets answerFlag, which stops showOpenLevelDialog from opening
        // again.
        if ("1".equals(bean.getUp_type())) {
            if (!bean.getBind_zfb() && bean.getMoney() > 0 && bean.getMoney() < 0.3) {
                this.userUpgradeBean = bean;
                initTxHelper();
                return;
            }
            // 大于0,弹出提现弹窗
            if (bean.getMoney() > 0) {
                showTakeMoneySuccess(bean);
            } else {
                if (presenter != null)
                    presenter.requestUserUpgrade("1", "2");
            }
        } else {
            ToastUtil.showToast("升级成功！");
            presenter.answerFlag = true;
        }
    }

    @Override
    public void onWxCodeReceived(String code) {
        // The code is kept until the rewarded ad finishes. The WX_CODE branch of onContinueEvent
        // then opens the red pack with it.
        pendingToken = code;
        requestAd(TaskType.WX_CODE);
    }

    @Override
    public void onLiveBeanUpdated(LiveBean bean) {
        // The update only triggers a reload of live info from the presenter.
        if (presenter != null)
            presenter.loadLiveInfo();
    }


    @Override
    public void showRandomRedPack(int amount, boolean autoOpen) {
        // The click filter is checked before availability. A call that the filter rejects returns
        // before the fragment state is looked at.
        if (!ClickFilter.isRandomRedAllowed()) {
            return;
        }
        if (isUnavailable()) {
            return;
        }
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        // The callback is replaced on every call, so it captures this call's amount and autoOpen.
        // Closing sends the amount as text (50 becomes "50") to requestDoubleRed and drops any
        // held token.
        randomRedPackDialog.setCallback(new RandomRedPackDialogFragment.RandomRedPackCallback() {
            @Override
            public void onClose() {
                if (presenter != null) {
                    presenter.requestDoubleRed("" + amount);
                    redPackStep = 0;
                    redPackToken = "";
                }
            }

            @Override
            public void onOpen(String token) {
                redPackToken = token;
                // Without auto-open, a rewarded ad plays first and submission waits for the
                // RED_PACK_RECEIVE event. With auto-open, the token is submitted at once.
                if (!autoOpen) {
                    requestAd(TaskType.RED_PACK_RECEIVE);
                } else {
                    submitPendingRedPack();
                }
                Analytics.getInstance().logEvent(AppConfig.current, "classic_cghb_receviebtn_click");
            }
        });
        if (!randomRedPackDialog.isShowing()) {
            ActionLogger.recordRedPackShown();
            // The last argument is the inverse of autoOpen. An auto-open red pack therefore shows
            // with that option off.
            randomRedPackDialog.showWithTitle(getChildFragmentManager(), tag, "恭喜获得答题红包",!autoOpen);
            Analytics.getInstance().logEvent(AppConfig.current, "classic_cghb_view");
        }
    }

    @Override
    public void showRedPack(RedPackageBean bean) {
        if (!ClickFilter.isRedPackAllowed()) {
            return;
        }
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!redPackDialog.isShowing()) {
            redPackDialog.showWithBean(getChildFragmentManager(), tag, bean);
        }
        // The callback is set after show and replaced on every call. Closing marks the page done
        // and schedules the interstitial logic after the red pack.
        redPackDialog.setCallback(new RedPackCallback() {
            @Override
            public void onClose() {
                if (presenter != null)
                    presenter.showDoneState(true, true);
                openPassRedShowCpAd2();
            }
        });
    }

    @Override
    public void showAddLifeDialog(LiveInfoBean bean) {
        if (!ClickFilter.isAddLifeAllowed()) return;
        // Status 4 shows a custom toast instead of the dialog.
        if (bean.getStatus() == 4) {
            showToast("体力值不足");
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setCallback(type -> onAddLifeSelected(type));
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.showWithBean(getChildFragmentManager(), tag, bean);
        }
    }

    /**
     * Works like showCpAd2 but for any position. Only a skip at the WITHDRAW position goes on to
     * request the ("1","1") upgrade.
     */
    public void showFullScreenAd(int position) {
        if (isUnavailable()) {
            return;
        }
        AnswerLog.info(tag, "------->showCpAd()");
        AppConfig.current.setFullScreenAdEnabled(false);
        InterFullSinglePresenter
                .Companion
                .with(activity)
                .show(position,
                        new FullScreenAdListener() {
                            @Override
                            public void onAdClosed(int position) {
                                if (position == TaskType.WITHDRAW) {
                                    AnswerPresenter current = presenter;
                                }
                            }

                            @Override
                            public void onAdDismissed(int position) {
                                if (position == TaskType.WITHDRAW) {
                                    AnswerPresenter current = presenter;
                                }
                            }

                            @Override
                            public void onAdShown(int position) {
                                AnswerLog.debug("Answer-", "showInterFullAd() position=" + position);
                            }

                            @Override
                            public void onAdSkipped(int position) {
                                if (position == TaskType.WITHDRAW) {
                                    if (presenter != null) {
                                        AnswerLog.test("Test-", "withdrawalUpgrade=插全屏 回调");
                                        if (presenter != null)
                                            presenter.requestUserUpgrade("1", "1");
                                    }
                                }
                            }
                        },
                        activity);
    }

    @Override
    public void showWithdrawalResult(WinningProbabilityBean bean) {
        if (isUnavailable()) {
            return;
        }
        if (withdrawalResultDialog == null) {
            withdrawalResultDialog = WithdrawalResultDialogFragment.newInstance();
        }
        withdrawalResultDialog.setCallback(new WithdrawalResultDialogFragment.WithdrawalResultCallback() {
            @Override
            public void onResultAction(int type) {
                // Type 1 opens the withdrawal task dialog. Any other type, like closing the
                // dialog, marks the page done with both flags true.
                if (type == 1) {
                    showTxTaskDialog(false, 0);
                } else {
                    if (presenter != null)
                        presenter.showDoneState(true, true);
                }
            }

            @Override
            public void onClose() {
                if (presenter != null)
                    presenter.showDoneState(true, true);
            }
        });
        if (!withdrawalResultDialog.isShowing()) {
            withdrawalResultDialog.showWithBean(getChildFragmentManager(), tag, "", bean);
        }
    }

    private void openPassRedShowCpAd2() {
        // Runs 300 ms later and checks in priority order. An open task dialog wins: the
        // interstitial is deferred through KEY_CP_AD_PASS_RED_DELAY, which onTxTaskDismissed later
        // consumes. Next, a pending level dialog shows the interstitial now and sets
        // KEY_SHOW_LEVEL_DELAY, so the level dialog returns when the ad ends. Otherwise the
        // interstitial simply shows. Both branches that show an ad store the time under
        // KEY_CP_AD_PASS_RED. If LifeHelper.isAdBlocked(8) is true, nothing is shown.
        ThreadUtil.runDelayed(new Task() {
            @Override
            public void run() {
                if (!LifeHelper.isAdBlocked(8)) {
                    AnswerLog.info("Answer-", "mPresenter.isShowTxDialog=" + presenter.normalUpgradeFlag);
                    AnswerLog.info("Answer-", "mPresenter.isShowLevelDialog=" + presenter.passRedFlag);
                    if (presenter.normalUpgradeFlag) {
                        // 有提现弹窗时，延迟加载插屏广告
                        SpHelper.INSTANCE.putBoolean("KEY_CP_AD_PASS_RED_DELAY", true);
                        AnswerLog.info("Answer-", "openPassRedShowCpAd() 有提现弹窗时，延迟加载插屏广告");
                    } else if (presenter.passRedFlag) {
                        // 有升级弹窗时，弹屏幕广告，关闭插屏之后再弹升级弹窗
                        showCpAd2();
                        SpHelper Instance = SpHelper.INSTANCE;
                        Instance.putBoolean("IS_SHOW_CP_AD_ANSWER", true);
                        Instance.putLong("KEY_CP_AD_PASS_RED", LifeHelper.getTimestamp());
                        Instance.putBoolean("KEY_SHOW_LEVEL_DELAY", true);
                        AnswerLog.info("Answer-", "openPassRedShowCpAd() 有升级弹窗时，应先弹插屏，关闭插屏之后再弹升级弹窗");
                    } else {
                        // 无弹窗时,弹插屏
                        showCpAd2();
                        SpHelper Instance = SpHelper.INSTANCE;
                        Instance.putBoolean("IS_SHOW_CP_AD_ANSWER", true);
                        Instance.putLong("KEY_CP_AD_PASS_RED", LifeHelper.getTimestamp());
                        AnswerLog.info("Answer-", "openPassRedShowCpAd() 插屏广告");
                    }
                } else {
                    AnswerLog.info("Answer-", "openPassRedShowCpAd() 不显示插屏广告");
                }
            }
        }, 300L);
    }


    private void showOpenLevelDialog(LevelBean bean) {
        // The dialog is blocked by the click filter, or once answerFlag is set by a non-"1"
        // upgrade result.
        if (!ClickFilter.isLevelDialogAllowed()) {
            return;
        }
        if (presenter.answerFlag) {
            return;
        }

        // Raised before the dialog shows, so openPassRedShowCpAd2 and onTxTaskDismissed can see
        // that a level dialog is pending. onLevelDialogDismissed lowers it.
        presenter.passRedFlag = true;
        AnswerLog.debug("Answer-", "---showOpenLevelDialog---");
        if (openLevelDialog == null) {
            openLevelDialog = OpenLevelDialogFragment.newInstance();
        }
        if (!openLevelDialog.isShowing()) {
            openLevelDialog.showWithBean(getChildFragmentManager(), tag, bean);
        }
        openLevelDialog.setCallback(level -> onLevelDialogDismissed(level));
    }

    private void requestAd(int taskType) {
        // The ad presenter is created once and reused. No listener is set. The follow-up for each
        // task type is handled in onContinueEvent, which accepts type 5000, the same number passed
        // to show here.
        if (adPresenter == null) {
            adPresenter = AdPresenter.create(activity);
        }
        adPresenter.load(taskType, "", "");
        adPresenter.setListener(null);
        adPresenter.show(5000, activity);
    }

    private void submitPendingRedPack() {
        // Submits only when a token is held and then clears it, so a second call is a no-op.
        if (presenter != null && !TextUtils.isEmpty(redPackToken)) {
            presenter.requestPassRed(redPackToken);
            redPackToken = "";
        }
    }

    private void resetOverlay() {
        if (presenter != null)
            presenter.stopSpeak();
    }

    private void onLevelDialogDismissed(int type) {
        // Both the flag and KEY_SHOW_LEVEL_DELAY are cleared first, so a later interstitial
        // closing does not reopen this dialog.
        presenter.passRedFlag = false;
        // 关闭升级弹窗后,以广告配置决定加载插屏还是激励视频
        SpHelper sp = SpHelper.INSTANCE;
        sp.putBoolean("KEY_SHOW_LEVEL_DELAY", false);
        if (type == 1) {
            // KEY_WITHDRAWAL_UPGRADE defaults to 1. A value of 1 requests the upgrade at once, 2
            // shows an interstitial whose skip requests it, and 3 plays a rewarded ad whose
            // WITHDRAW event requests it. Any other value does nothing.
            int withdrawalUpgrade = sp.getInt("KEY_WITHDRAWAL_UPGRADE", 1);
            AnswerLog.test("Test-", "AnswerIdiomFragment withdrawalUpgrade="+withdrawalUpgrade);
            switch (withdrawalUpgrade) {
                case 1:
                    // 不看广告升级
                    AnswerLog.test("Test-", "withdrawalUpgrade=不看广告");
                    if (presenter != null)
                        presenter.requestUserUpgrade("1", "1");
                    break;
                case 2:
                    // 看插全屏广告升级
                    AnswerLog.test("Test-", "withdrawalUpgrade=插全屏");
                    showFullScreenAd(TaskType.WITHDRAW);
                    break;
                case 3:
                    // 看激励视频广告升级
                    AnswerLog.test("Test-", "withdrawalUpgrade=激励视频");
                    requestAd(TaskType.WITHDRAW);
                    break;
                default:
                    break;
            }
        } else {
            // 根据广告配置，决定是否加载插屏广告
            int normalUpgrade = sp.getInt("KEY_NORMAL_UPGRADE", 1);
            AnswerLog.test("Test-", "AnswerIdiomFragment normalUpgrade="+normalUpgrade);
            if (normalUpgrade == 2){
                AnswerLog.test("Test-", "normalUpgrade=插全屏");
                showCpAd2();
            }
        }
    }

    private void onTxTaskDismissed(int type) {
        // presenter is null-checked here but dereferenced unguarded below, so it must be set.
        if (presenter != null)
            presenter.refresh();
        presenter.normalUpgradeFlag = false;
        // Type 1 resets the done state and stops the speech.
        if (type == 1) {
            presenter.showDoneState(false, false);
            resetOverlay();
        }
        // A level dialog that was held back takes priority. Otherwise an interstitial deferred by
        // openPassRedShowCpAd2 is shown now, its time is stored, and the delay flag and
        // KEY_DT_CLOSE_PASS_AD_COUNT are reset.
        if (presenter.passRedFlag) {
            showLevelDialogDelayed();
        } else {
            if (!LifeHelper.isAdBlocked(8)) {
                SpHelper Instance = SpHelper.INSTANCE;
                if (Instance.getBoolean("KEY_CP_AD_PASS_RED_DELAY", false)) {
                    showCpAd2();
                    Instance.putLong("KEY_CP_AD_PASS_RED", LifeHelper.getTimestamp());
                    Instance.putBoolean("KEY_CP_AD_PASS_RED_DELAY", false);
                    Instance.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0);
                }
            }
        }
    }

    private void onTxSuccessResult(Boolean clicked) {
        // A click starts the helper for the stored bean. Otherwise the presenter is asked for the
        // ("0","2") upgrade.
        if (clicked) {
            initTxHelper();
        } else {
            if (presenter != null) {
                presenter.requestUserUpgrade("0", "2");
            }
        }
    }

    private void onWithdrawResult(int task, Boolean confirmed) {
        // Only task 3, the value that onTxTaskResult passes for a successful withdrawal, leads to
        // the ("1","2") request.
        if (task == 3) {
            if (presenter != null) {
                presenter.requestUserUpgrade("1", "2");
            }
        }
    }

    private void initTxHelper() {
        if (txUpgradeHelper == null) {
            txUpgradeHelper = new TxDTUpgradeHelper(activity);
        }
        // The callback and bean are reassigned on every call, so a reused helper always works on
        // the latest bean.
        txUpgradeHelper.setCallback((task, data) -> onTxTaskResult(task, data));
        txUpgradeHelper.setUpgradeBean(userUpgradeBean);
    }

    private void onAddLifeSelected(int type) {
        // Type 0 stops the speech only while the overlay is visible. Type 1 loads lives directly.
        // Type 2 plays a rewarded ad, and its LIVE event loads lives. Type 3 opens the lottery,
        // and its result reloads the page.
        if (type == 0) {
            if (overlayView != null && overlayView.getVisibility() == View.VISIBLE)
                resetOverlay();
        } else if (type == 1) {
            if (presenter != null)
                presenter.loadLive();
        } else if (type == 2) {
            requestAd(TaskType.LIVE);
        } else if (type == 3) {
            if (lotteryLauncher != null) {
                Intent intent = new Intent(activity, LotteryActivity.class);
                lotteryLauncher.launch(intent);
            }
        }
    }

    private void onLotteryResult(ActivityResult result) {
        // The result code is not checked, so any return from the lottery reloads the answer page
        // while the fragment is still available.
        if (presenter != null && !isUnavailable())
            presenter.loadAnswerPage();
    }

    private void onRedPackContinue() {
        if (presenter != null)
            presenter.requestWinningProbability();
    }

    private Unit onTxTaskResult(Integer task, Object data) {
        // Task 1 with a withdraw result shows the success popup, where txType 2 maps to 0 and any
        // other value to 1. Task 2 asks for the phone-state permission. Task 3 opens verification,
        // whose result comes back as a UserVerifyEvent. Task 4 expects a UserUpgradeBean and shows
        // Alipay binding for its money as a float.
        if (task == 1 && data instanceof UserWithdrawResultBean) {
            // 提现成功
            UserWithdrawResultBean result = (UserWithdrawResultBean) data;
            showWithdrawSuccess(result.getMoney() + "", 3, result.getTxType() == 2 ? 0 : 1);
        } else if (task == 2) {
            // 发起请求READ_PHONE_STATE权限
            requestReadPhoneState();
        } else if (task == 3) {
            if (!isUnavailable()) {
                Intent intent = new Intent(activity, MessageAuthActivity.class);
                intent.putExtra("position", TaskType.WITHDRAW);
                startActivity(intent);
            }
        } else if (task == 4) {
            // 绑定支付宝
            showAliPayBind((float) ((UserUpgradeBean) data).getMoney());
        }
        // The callback is a Kotlin function returning Unit, so null is returned from Java.
        return null;
    }

    private void requestReadPhoneState() {
        // If the permission is already granted, the upgrade starts directly. Otherwise the
        // launcher asks for it, and onPhonePermissionResult continues from there.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE);
        } else {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.startUpgrade();
            }
        }
    }

    private void onPhonePermissionResult(Boolean granted) {
        // Runs when the permission prompt returns and continues the upgrade through the helper, if
        // one exists.
        if (txUpgradeHelper != null) {
            txUpgradeHelper.startUpgrade();
        }
    }

    private void showToast(String text) {
        // The custom toast layout is inflated without a parent, because it is handed to ToastUtil
        // rather than attached to this page.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(text);
        ToastUtil.showCustomToast(activity, view);
    }

    private void showTakeMoneySuccess(UserUpgradeBean bean) {
        if (isUnavailable()) return;
        // Stored so that initTxHelper, reached when the popup is clicked, passes this same bean to
        // the helper.
        this.userUpgradeBean = bean;
        XPopup.Builder builder = new XPopup.Builder(activity);
        // A full-screen-width popup that back presses, outside touches and drags cannot dismiss.
        // Only its own buttons close it, and the result goes to onTxSuccessResult.
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .enableDrag(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .hasStatusBarShadow(false)
                .dismissOnTouchOutside(Boolean.FALSE)
                .popupWidth(DisplayUtil.getScreenWidth(activity));
        BasePopupView popupView = new TakeMoneySuccessDialog(activity, bean.getMoney() + "", (result) -> {
            onTxSuccessResult(result);
            return null;
        });
        builder.asCustom(popupView);
        popupView.show();
    }

    private void showAliPayBind(float money) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE);
        BasePopupView popupView = new AliPayBindDialog(activity, money, false, new ClickHandler<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                Log.e("devlog", "type:" + type);
                // Type 1 starts Alipay binding through the helper, if one exists. Type 2 submits
                // the amount as text, so 0.2f is sent as "0.2". Type 0 does nothing.
                if (type == 0) {

                } else if (type == 1) {
                    if (txUpgradeHelper != null)
                        txUpgradeHelper.startAlipayBind();

                } else if (type == 2) {
                    if (presenter != null)
                        presenter.submitAnswer(String.valueOf(money), "");
                }
                return null;
            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }

    private void showWithdrawSuccess(String amount, int taskType, int txType) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // The width is the screen width minus 40dp converted by dp2px. The shadow colour is ARGB
        // with alpha 0xbb, which is 187 of 255, or about 73% black.
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .enableDrag(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .hasStatusBarShadow(false)
                .dismissOnTouchOutside(Boolean.FALSE)
                .popupWidth(DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 40.0f))
                .shadowBgColor(Color.parseColor("#bb000000"));
        // The task type given here, 3 when called from onTxTaskResult, is passed back to
        // onWithdrawResult when the popup reports.
        BasePopupView popupView = new WithdrawSuccessDialog(activity, amount, taskType, txType, (confirm) -> {
            onWithdrawResult(taskType, confirm);
            return null;
        });
        builder.asCustom(popupView);
        popupView.show();
    }

}
