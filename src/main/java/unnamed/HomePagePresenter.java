/*
 * Drives the home page for one Activity: it builds the page view and routes each server result to
 * that view or to the reward callback. Each feature model is created on its first load, kept in a
 * field and reused. Every callback first checks whether the Activity is finishing or destroyed and
 * drops the result if so. The presenter is itself the result callback for the home page data
 * requested through TaskModel and KeyModel. It is also the Wechat callback handed to the view,
 * which submits the bean and reports the outcome back to the view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quateto.shenguanji.model.GuideModel;
import com.quateto.shenguanji.model.KeyModel;
import com.quateto.shenguanji.model.LiveModel;
import com.quateto.shenguanji.model.RedPackageModel;
import com.quateto.shenguanji.model.RedPackageWithCodeModel;
import com.quateto.shenguanji.model.RoleUpModel;
import com.quateto.shenguanji.model.SignPageModel;
import com.quateto.shenguanji.model.TaskModel;
import com.quateto.shenguanji.model.WechatModel;
import com.quateto.shenguanji.view.HomePageView;
import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.RoleUpBean;
import com.garrilix.common.bean.UserSignItemBean;
import com.garrilix.common.bean.UserSignPageBean;
import com.garrilix.common.bean.WechatBean;
import com.garrilix.common.event.AnswerGuideEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @description: 首页
 */
public class HomePagePresenter implements WechatCallback, ResultCallback<HomePageBean> {
    /**
     * Checked by isActivityGone before any callback touches the view.
     */
    private Activity activity;
    private HomePageView view;
    private RoleUpModel roleUpModel;
    private RewardCallback rewardCallback;
    private RedPackageModel redPackageModel;
    private GuideModel guideModel;
    /**
     * Type passed to the most recent loadGuide call, read later by the shared guide callback.
     */
    private String guideType;
    private String logTag = "DT-HomePagePresenter";
    private RedPackageWithCodeModel redPackageWithCodeModel;
    private TaskModel taskModel;
    private SignPageModel signPageModel;
    /**
     * Flag from the most recent loadSignPage call, read later by the shared sign-page callback.
     */
    private boolean signPageTodaySign;
    private LiveModel liveModel;
    /**
     * Read once in the constructor and sent with every request this presenter makes.
     */
    private final String userId;

    public HomePagePresenter(Activity activity, RewardCallback rewardCallback) {
        this.activity = activity;
        // The view receives this presenter, which is how Wechat beans from the view reach
        // handleWechatBean.
        view = new HomePageView(activity, this, rewardCallback);
        // TaskModel reports to this presenter, so its results arrive in onSuccess and onError
        // below.
        taskModel = new TaskModel(this);
        userId = UserManager.getInstance().getUserId();
        this.rewardCallback = rewardCallback;
    }

    /**
     * Returns null when there is no view, so callers must handle a missing content view.
     */
    public View getView() {
        return view != null ? view.getContentView() : null;
    }

    public void loadRoleUp() {
        if (roleUpModel == null) {
            roleUpModel = new RoleUpModel(new ResultCallback<RoleUpBean>() {
                @Override
                public void onSuccess(RoleUpBean data, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (view != null) {
                        view.showRoleUp(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    // Only status 3001 shows its error message to the user; every other failure is
                    // dropped silently.
                    if (status == 3001) {
                        ToastUtil.show(errMsg);
                    }
                }
            });
        }
        roleUpModel.request(userId);
    }

    public void onViewDestroy() {
        if (view != null) {
            view.destroy();
        }
    }

    public void loadRedPackage() {
        if (redPackageModel == null) {
            redPackageModel = new RedPackageModel(new ResultCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean bean, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    // Red packet results go to the reward callback, not to the view.
                    if (rewardCallback != null) {
                        rewardCallback.onRedPackage(bean);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    AnswerLog.log(logTag, "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        redPackageModel.request(userId);
    }

    public void checkAnswerGuide() {
        // The stored flag is set only when the guide callback decides not to show the guide, so it
        // keeps later checks from requesting the guide again.
        boolean hasShown = SpHelper.INSTANCE.getBoolean("KEY_ANSWER_GUIDE_1", false);
        String isGuide = AppConfig.config.getIs_guide();
        // The guide is requested only when the config value contains "1" anywhere and the flag is
        // unset. A value such as "10" also passes. Every other case posts AnswerGuideEvent at
        // once, so listeners always get the event on that path.
        if (!TextUtils.isEmpty(isGuide) && isGuide.contains("1") && !hasShown) {
            loadGuide("get");
        } else {
            EventBus.getDefault().post(new AnswerGuideEvent());
        }
    }

    /**
     * The model is built only once, so each call stores its type in a field and the comparison
     * below uses the type of the latest call.
     */
    public void loadGuide(String type) {
        if (guideModel == null) {
            guideModel = new GuideModel(new ResultCallback<GuideBean>() {
                @Override
                public void onSuccess(GuideBean bean, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    // The guide is shown only for a "get" request whose result has is_guide 0. Any
                    // other result posts the event and records the shared-preferences flag.
                    if (bean.getIs_guide() == 0 && TextUtils.equals("get", guideType)) {
                        if (view != null) {
                            view.showAnswerGuide();
                        }
                    } else {
                        EventBus.getDefault().post(new AnswerGuideEvent());
                        SpHelper.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_1", true);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    // An error posts the event but leaves the flag unset, so the next
                    // checkAnswerGuide requests the guide again.
                    EventBus.getDefault().post(new AnswerGuideEvent());
                    AnswerLog.log(logTag, "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        guideType = type;
        guideModel.request(userId, type, "1");
    }

    /**
     * Behaves like loadRedPackage, but sends the code with the user id and still delivers the
     * result to the reward callback.
     */
    public void loadRedPackageWithCode(String code) {
        if (redPackageWithCodeModel == null) {
            redPackageWithCodeModel = new RedPackageWithCodeModel(new ResultCallback<RedPackageBean>() {

                @Override
                public void onSuccess(RedPackageBean bean, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (rewardCallback != null) {
                        rewardCallback.onRedPackage(bean);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    AnswerLog.log(logTag, "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        redPackageWithCodeModel.request(userId, code);
    }

    public void onReady() {

    }

    public void restoreState(Bundle savedInstanceState) {
        if (view != null) {
            view.restoreState(savedInstanceState);
        }
    }

    /**
     * The timer's results come back through this presenter's own onSuccess and onError.
     */
    public void startTaskTimer() {
        if (taskModel != null) {
            taskModel.start();
        }
    }

    /**
     * Builds a new KeyModel for every call; its result arrives in this presenter's onSuccess, the
     * same path the home page data takes.
     */
    public void requestByKey(String key) {
        KeyModel model = new KeyModel(this);
        model.request(key);
    }

    /**
     * Shared result path for TaskModel and KeyModel; the view receives the bean together with its
     * status.
     */
    @Override
    public void onSuccess(HomePageBean data, int status) {
        if (isActivityGone()) {
            return;
        }
        if (view != null) {
            view.showHomePage(data, status);
        }
    }

    @Override
    public void onError(String errMsg, int status) {
        if (isActivityGone()) {
            return;
        }
        if (view != null)
            view.showError(errMsg, status);
    }

    /**
     * Reached from the view, and dropped when the Activity is already gone.
     */
    @Override
    public void handleWechatBean(WechatBean bean) {
        if (isActivityGone()) {
            return;
        }
        submitWechat(bean);
    }

    /**
     * A new WechatModel is made for each submit. Only status 200 shows the bean; any other status
     * and any failure show the failure state.
     */
    private void submitWechat(final WechatBean bean) {
        WechatModel model = new WechatModel(new SubmitCallback() {
            @Override
            public void onResult(int status, String errMsg) {
                if (isActivityGone()) {
                    return;
                }
                if (status == 200) {
                    if (view != null) {
                        view.showWechat(bean);
                    }
                } else {
                    if (view != null) {
                        view.showFailure();
                    }
                }
            }

            @Override
            public void onFail(int status, String errMsg) {
                if (isActivityGone()) {
                    return;
                }
                if (view != null) {
                    view.showFailure();
                }
            }
        });
        model.submit(userId, bean);
    }

    public void showFailure() {
        if (view != null) {
            view.showLoadFailed();
        }
    }

    /**
     * todaySign is stored on every call, because the model is built once. With todaySign,
     * the page is shown only when today's entry is unsigned or when no entry is marked as today. A
     * null or empty list shows nothing.
     */
    public void loadSignPage(final boolean todaySign) {
        if (signPageModel == null) {
            signPageModel = new SignPageModel(new ResultCallback<UserSignPageBean>() {
                @Override
                public void onSuccess(UserSignPageBean bean, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (bean == null) {
                        return;
                    }
                    if (signPageTodaySign) {
                        List<UserSignItemBean> sign_gold = bean.getDaily_gold();
                        if (sign_gold == null || sign_gold.isEmpty()) {
                            return;
                        }
                        // Only the first item marked as today is examined, and it counts as signed
                        // only when is_signed is exactly 1.
                        boolean isTodaySign = false;
                        for (UserSignItemBean item : sign_gold) {
                            if (item.isIs_today()) {
                                isTodaySign = (item.getIs_signed() == 1);
                                break;
                            }
                        }
                        if (!isTodaySign) {
                            if (view != null) {
                                view.showSignPage(bean);
                            }
                        }
                    } else {
                        if (view != null) {
                            view.showSignPage(bean);
                        }
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerLog.log(logTag, "status==" + status + ",errMsg==" + errMsg);
                    if (isActivityGone()) {
                        return;
                    }
                }
            });
        }
        signPageTodaySign = todaySign;
        signPageModel.request(userId);
    }

    public void dismissDialog() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Live errors go through the presenter's own onError, so the view shows the same error state
     * it uses for home page failures.
     */
    public void loadLive() {
        if (liveModel == null) {
            liveModel = new LiveModel(new ResultCallback<LiveBean>() {
                @Override
                public void onSuccess(LiveBean data, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (view != null) {
                        view.showLive(data);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (isActivityGone()) {
                        return;
                    }
                    HomePagePresenter.this.onError(errMsg, status);
                }
            });
        }
        liveModel.request(userId);
    }

    /**
     * Also true when no Activity was given. This guards every callback against a closed screen.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
