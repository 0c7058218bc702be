/*
 * Runs the answer screen by tying a question page view and a result panel view to a set of request
 * models. Each public load or request method sends one request with the user token. Its callback
 * then routes the reply to one or both views, to the shared error path in onFailure, or to a log.
 * Most models are created on first use and kept, while the guide and upgrade models are rebuilt on
 * every call. Answer results arrive in onSuccess and are stored in mAnswerResultBean, which
 * showDoneState later reads, so a result should arrive before the done panel is shown. State
 * outside the object is shared through SpHelper keys and GuideEvent posts on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quateto.shenguanji.model.AnswerPageModel;
import com.quateto.shenguanji.model.AnswerRequest;
import com.quateto.shenguanji.model.AnswerSubmitModel;
import com.quateto.shenguanji.model.DoubleRedModel;
import com.quateto.shenguanji.model.GuideModel;
import com.quateto.shenguanji.model.LiveInfoModel;
import com.quateto.shenguanji.model.LiveModel;
import com.quateto.shenguanji.model.PassRedModel;
import com.quateto.shenguanji.model.RedListModel;
import com.quateto.shenguanji.model.RedPacketModel;
import com.quateto.shenguanji.model.SpeakModel;
import com.quateto.shenguanji.model.UserUpgradeModel;
import com.quateto.shenguanji.model.WinningProbabilityModel;
import com.quateto.shenguanji.view.AnswerDoneView;
import com.quateto.shenguanji.view.AnswerIdiomView;
import com.garrilix.common.bean.AnswerPageBean;
import com.garrilix.common.bean.AnswerResultBean;
import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.QuestionIdiomBean;
import com.garrilix.common.bean.RedListBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.GuideEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * This class is the presenter layer of MVP pattern in answer module
 * </p>
 */

public class AnswerPresenter implements ResultCallback<AnswerResultBean> {
    private final AnswerIdiomView mPageView;
    private final AnswerDoneView mPanelView;
    private final AnswerRequest mAdGetModel;
    /**
     * Read once when the presenter is built, so every request sends this same value for the
     * presenter's whole lifetime.
     */
    private final String token = UserManager.getInstance().getToken();

    // MVP pattern models:
    private AnswerPageModel mAnswerPageModel;
    private RedPacketModel mRedPacketModel;
    private AnswerSubmitModel mAnswerSubmitModel;
    private RedListModel mRedListModel;
    private LiveModel mLiveModel;
    /**
     * The only model besides mAdGetModel that is built in the constructor; the rest are created
     * lazily by their request methods.
     */
    private final SpeakModel mSpeakModel;
    private GuideModel mGuideModel;
    private LiveInfoModel mLiveInfoModel;
    private WinningProbabilityModel mWinningProbabilityModel;
    private DoubleRedModel mDoubleRedModel;
    private PassRedModel mPassRedModel;
    private UserUpgradeModel userUpgradeModel;

    /**
     * This is the last answer result, and it is null until the first onSuccess. showDoneState
     * passes it to the panel as it stands, so showing the done state earlier hands null to those
     * panel methods.
     */
    private AnswerResultBean mAnswerResultBean;
    /**
     * These public flags are set outside the presenter. Here, only normalUpgradeFlag is read (by
     * showDoneState), and answerFlag is reset to false in onSuccess.
     */
    public boolean normalUpgradeFlag;
    public boolean passRedFlag;
    public boolean answerFlag;

    /**
     * Both views receive the presenter and the dialog listener. The speak and ad models are handed
     * the presenter itself, which is the ResultCallback for AnswerResultBean implemented by
     * onSuccess and onFailure below.
     */
    public AnswerPresenter(Activity context, AnswerDialogListener dialogListener) {
        mPageView = new AnswerIdiomView(context, this, dialogListener);
        mPanelView = new AnswerDoneView(context, this, dialogListener);
        mSpeakModel = new SpeakModel(this);
        mAdGetModel = new AnswerRequest(this);
    }

    public View getPanelView() {
        return mPanelView != null ? mPanelView.getRootView() : null;
    }

    /**
     * A successful load updates the page view first and then the panel. A failure is only logged
     * and does not reach the page's error display.
     */
    public void loadAnswerPage() {
        // Most models are created on first use and kept, so their callback is built once and reused
        // by every later call.
        if (mAnswerPageModel == null) {
            mAnswerPageModel = new AnswerPageModel(new ResultCallback<AnswerPageBean>() {
                @Override
                public void onSuccess(AnswerPageBean data, int status) {
                    if (mPageView != null) {
                        mPageView.updatePageBean(data);
                    }
                    if (mPanelView != null) {
                        mPanelView.onPageUpdated(data);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    AnswerLog.error("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        mAnswerPageModel.load(token);
    }

    public void openAnswerRed(String pid) {
        AnswerLog.debug("AnswerPresenter", "---openAnswerRed---");
        if (mRedPacketModel == null) {
            mRedPacketModel = new RedPacketModel(new ResultCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean data, int status) {
                    // The page is reloaded before the panel gets the red packet, so the page data
                    // is requested again after each opened packet.
                    loadAnswerPage();
                    if (mPanelView != null) {
                        mPanelView.onRedPackageReceived(data);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    // This delegates to the presenter's own onFailure, so the error is shown on
                    // the page view with its status code.
                    AnswerPresenter.this.onFailure(errMsg, status);
                }
            });
        }
        mRedPacketModel.load(token, pid);
    }

    public void loadRedList() {
        if (mRedListModel == null) {
            mRedListModel = new RedListModel(new ResultCallback<RedListBean>() {
                @Override
                public void onSuccess(RedListBean data, int status) {
                    if (mPanelView != null) {
                        mPanelView.onRedListLoaded(data.getList());
                    }
                }

                @Override
                public void onFailure(String errMsg, int errCode) {
                    AnswerPresenter.this.onFailure(errMsg, errCode);
                }
            });
        }
        mRedListModel.load(token);
    }

    public void onPause() {
        if (mPageView != null) {
            mPageView.onDetach();
        }
        if (mPanelView != null) {
            mPanelView.onStop();
        }
    }

    public void onResume() {
        if (mPageView != null) {
            mPageView.onStop();
        }
        if (mPanelView != null) {
            mPanelView.onStart();
        }
    }

    public void onCreate(Bundle bundle) {
        if (mPageView != null) {
            mPageView.onCreateView(bundle);
        }
        if (mPanelView != null) {
            mPanelView.onCreateView(bundle);
        }
    }

    /**
     * Beyond updating the panel, a successful life request also turns speaking on through
     * enableSpeak.
     */
    public void loadLive() {
        if (mLiveModel == null) {
            mLiveModel = new LiveModel(new ResultCallback<LiveBean>() {
                @Override
                public void onSuccess(LiveBean data, int status) {
                    if (mPanelView != null) {
                        mPanelView.onLifeAdded(data);
                    }
                    enableSpeak();
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    AnswerPresenter.this.onFailure(errMsg, status);
                }
            });
        }
        mLiveModel.load(token);
    }

    public View getPageView() {
        return mPageView != null ? mPageView.getRootLayout() : null;
    }

    public void loadLiveInfo() {
        if (mLiveInfoModel == null) {
            mLiveInfoModel = new LiveInfoModel(new ResultCallback<LiveInfoBean>() {
                @Override
                public void onSuccess(LiveInfoBean data, int status) {
                    if (mPanelView != null) {
                        mPanelView.onLiveInfo(data);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    // Unlike most request failures here, this one is shown as a toast rather than
                    // sent to the page view.
                    ToastUtil.show(errMsg);
                }
            });
        }
        mLiveInfoModel.load();
    }

    /**
     * The page reload is only requested here. onExit runs on the page view straight away, without
     * waiting for that reply.
     */
    public void refresh() {
        loadAnswerPage();
        if (mPageView != null) {
            mPageView.onExit();
        }
    }

    /**
     * Success gives the packet to the page view with false, whereas requestDoubleRed passes true
     * for the same kind of packet.
     */
    public void requestPassRed(String pid) {
        AnswerLog.debug("AnswerPresenter", "---requestPassRed---");
        if (mPassRedModel == null) {
            mPassRedModel = new PassRedModel(new ResultCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean data, int status) {
                    if (mPageView != null) {
                        mPageView.onRedPack(data, false);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    // On failure, the done panel is shown again with exit allowed before the error
                    // is reported to the page view.
                    showDoneState(true, true);
                    AnswerPresenter.this.onFailure(errMsg, status);
                }
            });
        }
        mPassRedModel.load(token, pid);
    }

    /**
     * For "get", shows the guide if it has not been shown yet; otherwise marks the guide as done.
     */
    public void requestGuide(final String type) {
        // Unlike the lazily created models, a new model and callback are built on every call, so
        // each callback keeps the type of its own request.
        mGuideModel = new GuideModel(new ResultCallback<GuideBean>() {
            @Override
            public void onSuccess(GuideBean data, int status) {
                // Example: with is_guide 0 and type "get", the right key is highlighted and
                // GuideEvent(true) is posted. With is_guide 1, or any other type, the guide is
                // marked done instead. In the first branch, nothing is posted when mPageView is
                // null.
                if (data.getIs_guide() == 0 && TextUtils.equals("get", type)) {
                    if (mPageView != null) {
                        mPageView.highlightRightKey();
                        EventBus.getDefault().post(new GuideEvent(true));
                    }
                } else {
                    // showGuideIfNeeded checks this same key, so once it is stored the local guide
                    // is skipped.
                    SpHelper.INSTANCE.put("KEY_ANSWER_GUIDE_2", true);
                    EventBus.getDefault().post(new GuideEvent(false));
                }
            }

            @Override
            public void onFailure(String errMsg, int status) {
                AnswerLog.error("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                // Failure posts GuideEvent(false), the same as the done branch, without storing
                // the key.
                EventBus.getDefault().post(new GuideEvent(false));
            }
        });
        mGuideModel.load(token, type, "2");
    }

    public void requestUserUpgrade(String isAnswer, final String type) {
        // A callback is created for each request and keeps that request's type, so overlapping
        // responses are each stamped with the type of their own call.
        userUpgradeModel = new UserUpgradeModel(new ResultCallback<UserUpgradeBean>() {
            @Override
            public void onSuccess(UserUpgradeBean data, int status) {
                // The type of this call is written into the bean before the panel reads it.
                data.setUp_type(type);
                if (mPanelView != null) {
                    mPanelView.onUpgrade(data);
                }
            }

            @Override
            public void onFailure(String errMsg, int status) {
                if (mPanelView != null) {
                    mPanelView.showError(errMsg);
                }
            }
        });
        userUpgradeModel.load(isAnswer, type);
    }

    public void requestWinningProbability() {
        AnswerLog.debug("AnswerPresenter", "---requestPassRed---");
        if (mWinningProbabilityModel == null) {
            mWinningProbabilityModel = new WinningProbabilityModel(new ResultCallback<WinningProbabilityBean>() {
                @Override
                public void onSuccess(WinningProbabilityBean data, int status) {
                    if (mPageView != null) {
                        mPageView.onWinningProbability(data);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    // A failure here is only logged; no view is told.
                    Log.e("ActivityTaskHelper", "handleFragment null");
                }
            });
        }
        mWinningProbabilityModel.load(token);
    }

    public void requestDoubleRed(String rid) {
        if (mDoubleRedModel == null) {
            mDoubleRedModel = new DoubleRedModel(new ResultCallback<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean data, int status) {
                    if (mPageView != null) {
                        mPageView.onRedPack(data, true);
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    // As with requestPassRed, a failure brings the done panel back with exit
                    // allowed. The error is only logged, though, not shown on the page.
                    showDoneState(true, true);
                    AnswerLog.error("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        mDoubleRedModel.load(token, rid);
    }

    /**
     * This sends the same speak request as enableSpeak. Only the value stored under
     * KEY_OPEN_ANSWER_SPEAK differs.
     */
    public void stopSpeak() {
        SpHelper.INSTANCE.put("KEY_OPEN_ANSWER_SPEAK", false);
        if (mSpeakModel != null) {
            mSpeakModel.load(token);
        }
    }

    /**
     * No token is passed here, unlike the other requests. The reply body is ignored, and success
     * only triggers onLevelUp on the page view.
     */
    public void submitAnswer(String qid, String pid) {
        if (mAnswerSubmitModel == null) {
            mAnswerSubmitModel = new AnswerSubmitModel(new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object data, int status) {
                    if (mPageView != null) {
                        mPageView.onLevelUp();
                    }
                }

                @Override
                public void onFailure(String errMsg, int status) {
                    if (mPageView != null) {
                        mPageView.onRequestError(status, errMsg);
                    }
                }
            });
        }
        mAnswerSubmitModel.submit(qid, pid);
    }

    public void onDestroy() {
        if (mPageView != null) {
            mPageView.unregisterEvents();
        }
        if (mPanelView != null) {
            mPanelView.onPause();
        }
    }

    public void showIdiom(QuestionIdiomBean bean) {
        // The flag is cleared before the question reaches either view.
        SpHelper.INSTANCE.put("IS_SHOW_CP_AD_ANSWER", false);
        if (mPageView != null) {
            mPageView.onPageLoaded(bean);
        }
        if (mPanelView != null) {
            mPanelView.onQuestionLoaded(bean);
        }
    }

    /**
     * The page's answer area is shown exactly when the panel is hidden. When isShow is false, only
     * the visibility changes and none of the panel's result methods run.
     */
    public void showDoneState(boolean isShow, boolean isCanExit) {
        if (mPageView != null) {
            mPageView.setAnswerVisible(!isShow);
        }

        if (mPanelView != null) {
            mPanelView.showDialog(isShow, isCanExit);

            if (isShow) {
                AnswerLog.debug("Answer-", "---->showDoneView()");
                mPanelView.onAnswerSubmitted(mAnswerResultBean);
                mPanelView.onWithdrawResult(mAnswerResultBean);

                // Example: normalUpgradeFlag true gives initShowLevel2(bean, false), and false
                // gives initShowLevel2(bean, true). Either way the bean is the one stored by the
                // last onSuccess.
                if (normalUpgradeFlag) {
                    mPanelView.initShowLevel2(mAnswerResultBean,false);
                } else {
                    mPanelView.initShowLevel2(mAnswerResultBean,true);
                }

                mPanelView.showCpAd();
            }
        }
    }

    /**
     * This sends a request only. The reply goes to whatever callback the ad model reports to,
     * which is the presenter given in the constructor.
     */
    public void loadAd(String trackID, String type) {
        if (mAdGetModel != null) {
            mAdGetModel.request(token, trackID, type);
        }
    }

    /**
     * data and mAnswerResultBean are the same object, so both upgrade values come from this reply.
     * They are stored in SpHelper before the panel and then the page are updated.
     */
    @Override
    public void onSuccess(AnswerResultBean data, int status) {
        this.mAnswerResultBean = data;

        answerFlag = false;

        int withdrawalUpgrade = data.getWithdrawal_upgrade();
        int normalUpgrade = mAnswerResultBean.getNormal_upgrade();

        SpHelper.INSTANCE.put("KEY_WITHDRAWAL_UPGRADE", withdrawalUpgrade);
        SpHelper.INSTANCE.put("KEY_NORMAL_UPGRADE", normalUpgrade);

        if (mPanelView != null) {
            mPanelView.onUserLiveUpdated(data);
        }

        if (mPageView != null) {
            mPageView.onAnswerResult(data);
        }
    }

    /**
     * The question has been on screen for a moment: the guide of its right key is asked for.
     */
    public void onQuestionShown() {
        requestGuide("get");
    }

    /**
     * This local counterpart to requestGuide checks the stored key instead of asking the server.
     * The default of false means the guide shows until the key is set to true.
     */
    public void showGuideIfNeeded() {
        if (SpHelper.INSTANCE.get("KEY_ANSWER_GUIDE_2", false)) {
            return;
        }

        if (mPageView != null) {
            mPageView.highlightRightKey();
            EventBus.getDefault().post(new GuideEvent(true));
        }
    }

    /**
     * This is the shared error path used by several request callbacks; the code is passed to the
     * page view before the message.
     */
    @Override
    public void onFailure(String errMsg, int errCode) {
        if (mPageView != null) {
            mPageView.onRequestError(errCode, errMsg);
        }
    }

    /**
     * The flag is stored as true before the speak request is sent through the same model stopSpeak
     * uses.
     */
    public void enableSpeak() {
        SpHelper.INSTANCE.put("KEY_OPEN_ANSWER_SPEAK", true);
        if (mSpeakModel != null) {
            mSpeakModel.load(token);
        }
    }
}
