/*
 * Runs the home screen: it inflates a frame, adds the view built by HomePagePresenter, and
 * implements HomePageView so the presenter can ask it to show dialogs and start activities. Most
 * show methods follow one pattern: return if isInvalid(), pass the ClickFilter gate, create the
 * dialog lazily, show it only if it is not already showing, then attach a callback that sends the
 * user's choice back to the presenter, to an ad load or to WeChat login. Three flags carry state
 * between lifecycle calls: pendingGameTaskRefresh reopens the task dialog on resume,
 * guideShowPending controls the delayed sign-page load in onVisible, and newUserRedShown limits
 * the new-user packet to once per fragment instance.
 */
package com.quateto.shenguanji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.AppSetDialog;
import com.quateto.shenguanji.dialog.BindWxDialog;
import com.quateto.shenguanji.dialog.GameTaskDialog;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.RankDialog;
import com.quateto.shenguanji.dialog.RulesH5DialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.UserNewRedDialog;
import com.quateto.shenguanji.dialog.UserSignInDialogFragment;
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.TaskAdPresenter;
import androidx.core.os.BundleKt;
import com.garrilix.common.network.ApiRequest;
import kotlin.Pair;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment;
import com.garrilix.answerqy.ui.dialog.UserInfoDialog;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserSignPageBean;
import com.garrilix.common.bean.UserSignResultBean;
import com.garrilix.common.event.TaskType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ActionLogger;
import unnamed.AnswerLog;
import unnamed.AppSetListener;
import unnamed.ClickFilter;
import unnamed.ConfirmCallback;
import unnamed.DelayHelper;
import unnamed.DelayRunnable;
import unnamed.DismissCallback;
import unnamed.GameTaskListener;
import unnamed.HomePagePresenter;
import unnamed.HomePageView;
import unnamed.LifeHelper;
import unnamed.LifeSelectListener;
import unnamed.SpHelper;
import unnamed.ToastUtil;
import unnamed.UserDataManager;
import unnamed.UserSignResultCallback;

/**
 * 首页界面
 */
public class HomePageFragment extends BaseFragment implements HomePageView {

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }
    /**
     * Latest life data passed to showLifeDialog; the life dialog's callback reads this field when
     * the user picks an option, not the value from when the callback was built.
     */
    private LiveBean liveBean;

    //用户新手红包领取弹窗
    private UserNewRedDialog userNewRedDialog;
    /**
     * Set the first time checkNewUserRed gets past its new-user test, so this instance never
     * offers the new-user packet a second time.
     */
    private boolean newUserRedShown = false;

    private GameTaskDialog gameTaskDialog;
    //领取现金红包弹窗
    private RandomRedPackDialogFragment randomRedPackDialog;
    private ShowRedPackDialogFragment showRedPackDialog;
    private RankDialog rankDialog;
    private AppSetDialog appSetDialog;
    private BindWxDialog bindWxDialog;
    private HomePagePresenter presenter;
    private RulesH5DialogFragment rulesH5Dialog;
    private TxTaskDialogFragment txTaskDialog;
    private TaskAdPresenter adPresenter;
    /**
     * 微信接口
     */
    private IWXAPI wxApi;
    /**
     * Also used as the show tag for the random red packet dialog and the red packet result dialog.
     */
    private String TAG = "HomePageFragment";
    private FragmentActivity activity;
    //用户信息弹窗
    private UserInfoDialog userInfoDialog;
    private AddLifeDialogFragment addLifeDialog;
    private UserSignInDialogFragment userSignInDialog;
    /**
     * Registered in onCreateView; whatever result the lottery screen returns, the callback
     * restarts the presenter's task timer.
     */
    private ActivityResultLauncher<Intent> lotteryLauncher;

    //回到前台时是否需要重新弹出游戏任务弹窗（例如：从抽奖返回）
    private boolean pendingGameTaskRefresh = false;
    // 可见时是否需要加载签到页
    private boolean guideShowPending = true;

    /**
     * Reuses one TaskAdPresenter per fragment, fetched on first use, and sets new task params
     * before each load. The empty third param and the null listener are passed on every call, so
     * the previous request's listener is cleared.
     */
    private void requestAd(int taskType, String taskId) {
        if (adPresenter == null) {
            adPresenter = TaskAdPresenter.getInstance(activity);
        }
        adPresenter.setTaskParams(taskType, taskId, "");
        adPresenter.setAdListener(null);
        adPresenter.loadAd(12000, activity);
    }

    /**
     * Called lazily from requestWxLogin, so the WeChat API object is created and registered only
     * when a login is first requested.
     */
    private void registerWx() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    /**
     * Both the new-user packet flow and reloadPage end here, so the presenter's answer guide check
     * runs only once the new-user packet is dismissed or skipped.
     */
    private void refreshPresenterLayout() {
        if( presenter != null) {
            presenter.checkAnswerGuide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The fragment's own root is only a container; the real content view comes from the
        // presenter and is added to it when it is not null.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_frame_layout, container, false);
        getArguments();
        presenter = new HomePagePresenter(activity, this);
        // State is restored before getView, so the presenter can build its view from the saved
        // bundle.
        presenter.restoreState(savedInstanceState);
        View view = presenter.getView();
        if (view != null) {
            layout.addView(view);
        }
        // Runs during view creation, and it clears guideShowPending as a side effect, so the first
        // onVisible does not load the sign page unless resetGuide runs first.
        checkNewUserRed();
        lotteryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The lottery may return after the fragment is detached, so the timer
                        // restarts only while the fragment is still valid.
                        if( presenter != null && !isInvalid()) {
                            presenter.startTaskTimer();
                        }
                    }
                });
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // super.onDestroy runs first, then the presenter releases whatever it holds for the
            // view.
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( presenter != null ) {
            HomePagePresenter hp = presenter;
            hp.onReady();
        }
        // Set by the level and lottery task callbacks; the flag is cleared before the dialog is
        // reopened, so one return from those screens reopens the task dialog once.
        if (pendingGameTaskRefresh) {
            pendingGameTaskRefresh = false;
            showGameTaskDialog(); // 刷新弹窗数据
        }
        // When the check on 10 fails, the stored count is written back as it is and the current
        // open flag is saved under the related key.
        if( !LifeHelper.isEnabled( 10) ) {
            int openAnswer = SpHelper.instance.getInt( "KEY_CP_AD_OPEN_ANSWER2", 0);
            SpHelper.instance.putInt("KEY_CP_AD_OPEN_ANSWER2", openAnswer);
            SpHelper.instance.put("KEY_CP_AD_OPEN_ANSWER", LifeHelper.getOpenFlag());
        }
        // The interstitial shows only when the stored count is exactly 1, and the count is then
        // bumped. Example: the stored value is 1, so ad 1001 shows and 1 + 1 = 2 is written; on
        // the next resume 2 != 1 and no ad shows.
        if( LifeHelper.isEnabled( 10)) {
            int openAnswer = SpHelper.instance.getInt( "KEY_CP_AD_OPEN_ANSWER2", 0);
            if( openAnswer == 1) {
                InterFullSinglePresenter.Companion.getInstance(activity).showAd(1001,activity);
                SpHelper.instance.putInt( "KEY_CP_AD_OPEN_ANSWER2", SpHelper.instance.getInt( "KEY_CP_AD_OPEN_ANSWER2", 1) + 1);
            }
        }
    }

    @Override
    public void onVisible() {
        // Undoes the paused flag that requestWxLogin sets, so returning from WeChat marks the app
        // as running again.
        AppConfig.getInstance().setPaused(false);
        ActionLogger.logPauseMusic();
        AnswerLog.info("pauseMusic", "home onVisible");
        // 延迟 600ms 再显示签到页
        DelayHelper.postDelayed(new DelayRunnable() {
            @Override
            public void run() {

                // The runnable fires 600 ms later, when the fragment may already be gone, so
                // validity is checked again inside it.
                if (isInvalid()) {
                    return;
                }
                AnswerLog.debug("GUIDE_DEBUG", "onVisible -- userSignPage");
                if (guideShowPending && presenter != null) {
                    // Cleared before loading, so later onVisible calls skip the sign page until
                    // resetGuide sets the flag back.
                    HomePageFragment.this.guideShowPending = false;
                    presenter.loadSignPage(true);
                }
            }
        }, 600L);
    }

    @Override
    public void showUserInfoDialog(String title, String url) {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        // A new dialog is shown right away; a cached one is shown again only when it is not on
        // screen. In both cases the confirm callback is replaced on every call.
        if (userInfoDialog == null) {
            userInfoDialog = UserInfoDialog.newInstance();
            userInfoDialog.showWithTitle(getChildFragmentManager(), title, "UserInfoDialog");
        } else if (!userInfoDialog.isShowing()) {
            userInfoDialog.showWithTitle(getChildFragmentManager(), title, "UserInfoDialog");
        }
        userInfoDialog.setCallback(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The url is taken from this call's argument, so confirm always opens the account
                // screen with the most recent url.
                Intent intent = new Intent(HomePageFragment.this.activity, AccountDestroyActivity.class);
                intent.putExtra("url", url);
                HomePageFragment.this.activity.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showCashRedEnvelope() {
        AnswerLog.debug(TAG, "百元现金红包");
        startActivity(new Intent(getActivity(), CashRedEnvelopeActivity.class));
    }

    /**
     * 重新载入界面数据
     */
    public void reloadPage() {
        if (isInvalid()) {
            return;
        }
        // Uses the state-loss dismiss, so a reload arriving after state is saved can still close
        // the new-user dialog without throwing.
        if (userNewRedDialog != null) {
            if (userNewRedDialog.isShowing()) {
                userNewRedDialog.dismissAllowingStateLoss();
            }
        }
        if (presenter != null) {
            presenter.startTaskTimer();
        }
        refreshPresenterLayout();
    }


    /**
     * 重置可见时加载签到页的状态
     */
    public void resetGuide() {
        // Lets the next onVisible load the sign page again after checkNewUserRed or an earlier
        // load has cleared the flag.
        guideShowPending = true;
    }

    @Override
    public void showGameTaskDialog() {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (gameTaskDialog == null) {
            gameTaskDialog = GameTaskDialog.newInstance();
            gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
        } else if (!gameTaskDialog.isShowing()) {
            gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
        }
        gameTaskDialog.setCallback(new GameTaskListener() {
            @Override
            public void onSignTask(int taskId) {
                if (presenter != null) {
                    presenter.loadSignPage(false);
                }
                AnswerLog.info(TAG, "签到任务 taskId = " + taskId);
            }

            @Override
            public void onLevelTask(int taskId) {
                // The level flow leaves the home screen, so the flag makes onResume reopen this
                // dialog with fresh data when the user comes back.
                pendingGameTaskRefresh = true;
                if (presenter != null) {
                    presenter.dismissDialog();
                }
                AnswerLog.info(TAG, "关卡任务 taskId = " + taskId);
            }

            @Override
            public void onDownloadTask(int taskId) {
                AnswerLog.info(TAG, "下载任务 taskId = " + taskId);
            }

            @Override
            public void onLottery(int taskId) {
                // The lottery is started directly rather than through lotteryLauncher, so
                // returning from it reopens the task dialog through onResume instead of restarting
                // the timer.
                pendingGameTaskRefresh = true;
                if (HomePageFragment.this.activity != null) {
                    Intent intent = new Intent(HomePageFragment.this.activity, LotteryActivity.class);
                    HomePageFragment.this.activity.startActivity(intent);
                }
                AnswerLog.info(TAG, "大转盘任务 taskId = " + taskId);
            }

            @Override
            public void onRefresh() {
                // Restarts the task timer and then asks the presenter to redraw its state through
                // showFailure.
                if (presenter != null) {
                    presenter.startTaskTimer();
                    presenter.showFailure();
                }
            }

            @Override
            public void onClose() {
                AnswerLog.info(TAG, "关闭弹框");
            }
        });
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void showTxTaskDialog() {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        // This dialog checks isDialogShowing rather than isShowing; no callback is attached, so
        // the dialog handles its own actions.
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
        } else if (!txTaskDialog.isDialogShowing()) {
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
        }

    }

    @Override
    public void showRulesDialog(String url) {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (rulesH5Dialog == null) {
            rulesH5Dialog = RulesH5DialogFragment.newInstance();
            // The url goes only to the call that actually shows the dialog; if the rules dialog is
            // already on screen, a new url is dropped.
            rulesH5Dialog.showWithUrl(getChildFragmentManager(), url, "RulesH5Dialog");
        } else if (!rulesH5Dialog.isShowing()) {
            rulesH5Dialog.showWithUrl(getChildFragmentManager(), url, "RulesH5Dialog");
        }
    }

    public void refreshAfterSign() {
        if (isInvalid()) {
            return;
        }
        // Called from the sign-in dialog's result callback; it redraws through the presenter's
        // showFailure.
        if (presenter != null) {
            presenter.showFailure();
        }
    }

    @Override
    public void showBindWxDialog() {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (bindWxDialog == null) {
            bindWxDialog = BindWxDialog.newInstance();
            bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
        } else if (!bindWxDialog.isShowing()) {
            bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
        }
        // The callback is replaced on each call; confirming starts the WeChat auth request.
        bindWxDialog.setCallback(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                requestWxLogin();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    @Override
    public void initStatusBar() {
        // Sets white status and navigation bars with dark status bar icons, and fits content
        // inside the system windows.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor("#ffffff");
        statusBar.navigationBarColor("#ffffff");
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
    }

    public void requestWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // OAuth state is returned with the WeChat reply, so putting the bind task type in it lets
        // the reply be matched to this bind request.
        req.state = "wechat_sdk_bind_" + TaskType.WECHAT_BIND;
        if (wxApi == null) {//未初始化时先注册
            registerWx();
        }
        wxApi.sendReq(req);
        ToastUtil.show("正在请求微信登录，请稍等！");
        // Marks the app as paused while WeChat is in front; onVisible clears the flag when the
        // home screen shows again.
        AppConfig.getInstance().setPaused(true);
    }

    @Override
    public void showSignInDialog(UserSignPageBean signPageBean) {
        if (isInvalid()) {
            return;
        }
        //已签到
        if (signPageBean != null && signPageBean.isSigned_finish()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (userSignInDialog == null) {
            userSignInDialog = UserSignInDialogFragment.newInstance();
            userSignInDialog.showWithBean(getChildFragmentManager(), "SignInDialog", signPageBean);

        } else if (!userSignInDialog.isShowing()) {
            userSignInDialog.showWithBean(getChildFragmentManager(), "SignInDialog", signPageBean);
        }

        userSignInDialog.setCallback(new UserSignResultCallback() {
            @Override
            public void onSignResult(UserSignResultBean result) {
                // After a sign-in result the presenter redraws and any open game task dialog is
                // closed, so its old sign task state is not left on screen.
                refreshAfterSign();
                if (gameTaskDialog!=null){
                    gameTaskDialog.dismissSafely();
                }
            }
        });

    }

    /**
     * 生命值数量弹窗
     */
    @Override
    public void showLifeDialog(LiveBean liveBean) {
        // Stored before the live click filter so that, even when this call is filtered, the
        // callback on an already showing dialog sees the newest bean.
        this.liveBean = liveBean;
        if (!ClickFilter.isLiveAllowed()) {
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setCallback(new LifeSelectListener() {
            @Override
            public void onSelect(int type) {
                // Type 0 uses a free life only when free_power_num is above zero and the admin
                // flag is the string "1"; otherwise it loads an ad. Example: count 2 with flag "1"
                // calls loadLive, count 0 requests a LIFE ad.
                if (type == 0) {
                    LiveBean currentLive = HomePageFragment.this.liveBean;
                    if (currentLive != null && currentLive.getFree_power_num() > 0 && "1".equals(currentLive.getFree_power_num_admin())) {
                        if (presenter != null) {
                            presenter.loadLive();
                        }
                    } else {
                        requestAd(TaskType.LIFE, "");
                    }
                } else if (type == 2) {
                    // Type 2 goes through the launcher so returning from the lottery restarts the
                    // task timer; any other type does nothing.
                    if (lotteryLauncher != null) {
                        Intent intent = new Intent(activity, LotteryActivity.class);
                        lotteryLauncher.launch(intent);
                    }
                }
            }
        });
        // The callback is set before the show so that even the first selection reaches it; the
        // bean argument passed to the dialog is null.
        if (!addLifeDialog.isShowing()) addLifeDialog.showWithBean(getChildFragmentManager(), "AddLifeDialog", null);
    }
    public void checkNewUserRed() {
        if (isInvalid()) {
            return;
        }
        // Cleared on every valid call, even when the new-user packet is skipped.
        guideShowPending = false;
        //新用户且本次尚未展示过时弹出新手红包
        if (newUserRedShown || UserDataManager.instance.getUserData() == null ||
                UserDataManager.instance.getUserData().getIsNew() == 0) {
            refreshPresenterLayout();
            return;
        }
        // The flag is set before the click filter, so a filtered call still counts as offered and
        // the packet is not tried again in this instance.
        newUserRedShown = true;
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (userNewRedDialog == null) {
            userNewRedDialog = UserNewRedDialog.newInstance();
            userNewRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
        } else if (!userNewRedDialog.isShowing()) {
            userNewRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
        }
        userNewRedDialog.setCallback(new DismissCallback() {
            @Override
            public void onDismiss(int type) {
                refreshPresenterLayout();
            }
        });
    }
    /**
     * 领取现金红包
     */
    @Override
    public void showRandomRedPack() {
        if (isInvalid()) {
            return;
        }

        if (!ClickFilter.isAllowed()) {
            return;
        }

        if (randomRedPackDialog == null) {
            randomRedPackDialog =  RandomRedPackDialogFragment.newInstance();
        }
        // The callback is attached before showing; opening ignores the task id it receives and
        // loads a RANDOM_RED_PACK ad with an empty id.
        randomRedPackDialog.setCallback(new RandomRedPackDialogFragment.RandomRedPackCallback() {
            @Override
            public void onOpen(String taskId) {
                requestAd(TaskType.RANDOM_RED_PACK, "");
            }

            @Override
            public void onClose() {

            }
        });
        if (!randomRedPackDialog.isShowing()) {
            randomRedPackDialog.showWithTitle(getChildFragmentManager(), TAG, "摇一摇，获得现金红包", true);
        }

    }
    /**
     * 通知当前的P去请求新的数据
     */
    public void notifyPresenterText(String data) {
        if( presenter != null) {
            // The code string goes unchanged to the presenter, which requests red packet data for
            // it.
            presenter.loadRedPackageWithCode(data);
        }

    }
    /**
     * 领取现金红包接口返回
     */
    @Override
    public void showRedPackage(RedPackageBean bean) {
        if (isInvalid()) {
            return;
        }
        // Only the validity check happens here; showRedPackDialog runs the click filter and the
        // dialog handling.
        showRedPackDialog(bean);
    }

    public void refreshRedPack() {
        if (presenter != null) {
            // Reloads life data through the presenter's loadLive.
            presenter.loadLive();
        }
    }
    public void showRedPackDialog(RedPackageBean bean) {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (showRedPackDialog == null) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isShowing()) {
            showRedPackDialog.showWithBean(getChildFragmentManager(), TAG, bean);
        }
        // Dismissing the result dialog restarts the presenter's task timer, which resumes the task
        // countdown after a packet is claimed.
        showRedPackDialog.setCallback(new DismissCallback() {
            @Override
            public void onDismiss(int type) {
                if (presenter != null) {
                    presenter.startTaskTimer();
                }
            }
        });

    }

    @Override
    public void requestAdForType(String taskType) {
        if (isInvalid()) {
            return;
        }
        // The string argument is passed as the ad's task id, and the task type is always RED_PACK.
        requestAd(TaskType.RED_PACK, taskType);
    }

    public void refreshPresenter() {
        if (presenter != null) {
            // Asks the presenter for red packet data without a code, unlike notifyPresenterText.
            presenter.loadRedPackage();
        }
    }

    public void notifyPresenterData(String type) {
        if (presenter != null) {
            // The key is passed unchanged to the presenter's requestByKey.
            presenter.requestByKey(type);
        }
    }

    @Override
    public void showRankDialog() {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (rankDialog == null) {
            rankDialog = RankDialog.newInstance();
            rankDialog.show(getChildFragmentManager(), "RankDialog");
        } else if (!rankDialog.isShowing()) {
            rankDialog.show(getChildFragmentManager(), "RankDialog");
        }
    }

    @Override
    public void showRedEnvelopRain(String type) {
        // Needs only the activity captured in onCreateView; the page url is built from the h5/hby
        // path and handed to HbyFragment in a bundle under "url".
        if( this.activity != null) {
            BaseReplaceFragmentActivity.Companion.start(new HbyFragment(), this.activity, BundleKt.bundleOf(new Pair<>("url", ApiRequest.Companion.pageUrl("h5/hby"))));
        }
    }

    @Override
    public void showAppSetDialog(String url) {
        if (isInvalid()) {
            return;
        }
        if (!ClickFilter.isAllowed()) {
            return;
        }
        if (appSetDialog == null) {
            appSetDialog = AppSetDialog.newInstance();
            appSetDialog.showWithUrl(getChildFragmentManager(), url, "AppSetDialog");
        } else if (!appSetDialog.isShowing()) {
            appSetDialog.showWithUrl(getChildFragmentManager(), url, "AppSetDialog");
        }
        // Opening the settings dialog logs a music pause and closing it logs a resume, matching
        // the pause logged in onVisible.
        appSetDialog.setCallback(new AppSetListener() {
            @Override
            public void onOpen() {
                ActionLogger.logPauseMusic();
            }

            @Override
            public void onClose() {
                ActionLogger.logResumeMusic();
            }
        });
    }
}
