/*
 * Declares the answer home's binding. It holds one final field per view with an id in
 * activity_answer_home, the top and bottom bars as their own bindings, and two bound variables:
 * the home result and the click handler. The constructor takes the views in a fixed order, which
 * the implementation fills from its lookup array. inflate and bind make the implementation through
 * the default binding component.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.garrilix.common.bean.AnswerHomeBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.widget.GoldView;
import com.garrilix.common.widget.TxTipView;

/**
 * Binding of the answer home, activity_answer_home: its views by id, the top and bottom bars as
 * their own bindings, the home data it shows and the activity that handles its clicks.
 */
public abstract class ActivityAnswerHomeBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and marked non-null. Go by the declared type
   * rather than the prefix: several iv fields are TextViews.
   */
  @NonNull
  public final LinearLayout clNoSignup;

  @NonNull
  public final TextView clTakeMoneyTip;

  @NonNull
  public final LinearLayout clTree;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final GoldView goldView;

  /**
   * These are ConstraintLayout groups. Setting a group's visibility sets it on every view the
   * group references, so gpNoSignup and gpSignuped each switch a whole block at once.
   */
  @NonNull
  public final Group gpAlipayMoneyEntry;

  @NonNull
  public final Group gpNoSignup;

  @NonNull
  public final Group gpSignuped;

  /**
   * The included bars come as bindings, not views. The implementation binds each one from its root
   * and runs their bindings along with its own.
   */
  @NonNull
  public final ViewHomeBottomBarBinding includeHomeBottomBar;

  /**
   * Its ivLife view receives the click handler's listener.
   */
  @NonNull
  public final ViewHomeAnswerTopBarBinding includeHomeTopBar;

  @NonNull
  public final TextView ivAlipayMoneyEntry;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final TextView ivDailyWithdraw;

  @NonNull
  public final AppCompatImageView ivDailyWithdrawRedDot;

  @NonNull
  public final TextView ivFeedback;

  @NonNull
  public final TextView ivGradeRole;

  @NonNull
  public final TextView ivGradeRoleTip;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final TextView ivLogin;

  @NonNull
  public final TextView ivSetup;

  @NonNull
  public final TextView ivTakeMoney;

  @NonNull
  public final TextView ivTreasure;

  @NonNull
  public final AppCompatImageView ivTree;

  @NonNull
  public final TextView lavCruchEgg;

  /**
   * lavDailyFingerGuide, lavEggCracking, lottieBig and lottieSmall are the only Lottie views; the
   * other lav fields are TextViews.
   */
  @NonNull
  public final LottieAnimationView lavDailyFingerGuide;

  @NonNull
  public final LottieAnimationView lavEggCracking;

  @NonNull
  public final TextView lavGetMoneyIdentifyWords;

  @NonNull
  public final TextView lavLookPictureGuess;

  @NonNull
  public final LottieAnimationView lottieBig;

  @NonNull
  public final LottieAnimationView lottieSmall;

  @NonNull
  public final AppCompatImageView marqueeView;

  @NonNull
  public final AppCompatImageView redPackFlyImage;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView stvNoSignup;

  @NonNull
  public final TextView stvSignup;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAllProgress;

  @NonNull
  public final TextView tvAutoCountdown;

  @NonNull
  public final TextView tvChallengeCountDown;

  @NonNull
  public final TextView tvChallengeTip;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTaskTimer;

  @NonNull
  public final TextView tvTreeCountDown;

  @NonNull
  public final TextView tvTreeMoney;

  /**
   * This is the last view in the constructor's order, at lookup index 47.
   */
  @NonNull
  public final TxTipView txTipView;

  /**
   * Holds the last result given to setResource. The implementation stores it without a rebind, and
   * no binding reads it.
   */
  @Bindable
  protected NetworkResult<AnswerHomeBean> mResource;

  /**
   * When set, executeBindings gives the top bar's ivLife a listener that calls this handler's
   * onViewClick; setting null clears that listener.
   */
  @Bindable
  protected AnswerHomeActivity mClickHandler;

  /**
   * The view parameters run in the same order as the fields, and the implementation passes lookup
   * indices 2 through 47 in that order. Adding a view therefore means changing both lists in step.
   * _localFieldCount counts the observed fields and is 0 here, as passed by the implementation.
   */
  protected ActivityAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clNoSignup,
      TextView clTakeMoneyTip,
      LinearLayout clTree,
      FrameLayout flStatusBar,
      GoldView goldView,
      Group gpAlipayMoneyEntry,
      Group gpNoSignup,
      Group gpSignuped,
      ViewHomeBottomBarBinding includeHomeBottomBar,
      ViewHomeAnswerTopBarBinding includeHomeTopBar,
      TextView ivAlipayMoneyEntry,
      AppCompatImageView ivAppLogo,
      TextView ivDailyWithdraw,
      AppCompatImageView ivDailyWithdrawRedDot,
      TextView ivFeedback,
      TextView ivGradeRole,
      TextView ivGradeRoleTip,
      AppCompatImageView ivLevel,
      TextView ivLogin,
      TextView ivSetup,
      TextView ivTakeMoney,
      TextView ivTreasure,
      AppCompatImageView ivTree,
      TextView lavCruchEgg,
      LottieAnimationView lavDailyFingerGuide,
      LottieAnimationView lavEggCracking,
      TextView lavGetMoneyIdentifyWords,
      TextView lavLookPictureGuess,
      LottieAnimationView lottieBig,
      LottieAnimationView lottieSmall,
      AppCompatImageView marqueeView,
      AppCompatImageView redPackFlyImage,
      SwipeRefreshLayout srl,
      TextView stvNoSignup,
      TextView stvSignup,
      TextView tipText,
      LinearLayout titleBar,
      TextView tvAllProgress,
      TextView tvAutoCountdown,
      TextView tvChallengeCountDown,
      TextView tvChallengeTip,
      TextView tvCountDown,
      TextView tvTaskTimer,
      TextView tvTreeCountDown,
      TextView tvTreeMoney,
      TxTipView txTipView) {
    // The base stores the binding component and root, and sizes its observer slots by
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoSignup = clNoSignup;
    this.clTakeMoneyTip = clTakeMoneyTip;
    this.clTree = clTree;
    this.flStatusBar = flStatusBar;
    this.goldView = goldView;
    this.gpAlipayMoneyEntry = gpAlipayMoneyEntry;
    this.gpNoSignup = gpNoSignup;
    this.gpSignuped = gpSignuped;
    this.includeHomeBottomBar = includeHomeBottomBar;
    this.includeHomeTopBar = includeHomeTopBar;
    this.ivAlipayMoneyEntry = ivAlipayMoneyEntry;
    this.ivAppLogo = ivAppLogo;
    this.ivDailyWithdraw = ivDailyWithdraw;
    this.ivDailyWithdrawRedDot = ivDailyWithdrawRedDot;
    this.ivFeedback = ivFeedback;
    this.ivGradeRole = ivGradeRole;
    this.ivGradeRoleTip = ivGradeRoleTip;
    this.ivLevel = ivLevel;
    this.ivLogin = ivLogin;
    this.ivSetup = ivSetup;
    this.ivTakeMoney = ivTakeMoney;
    this.ivTreasure = ivTreasure;
    this.ivTree = ivTree;
    this.lavCruchEgg = lavCruchEgg;
    this.lavDailyFingerGuide = lavDailyFingerGuide;
    this.lavEggCracking = lavEggCracking;
    this.lavGetMoneyIdentifyWords = lavGetMoneyIdentifyWords;
    this.lavLookPictureGuess = lavLookPictureGuess;
    this.lottieBig = lottieBig;
    this.lottieSmall = lottieSmall;
    this.marqueeView = marqueeView;
    this.redPackFlyImage = redPackFlyImage;
    this.srl = srl;
    this.stvNoSignup = stvNoSignup;
    this.stvSignup = stvSignup;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.tvAllProgress = tvAllProgress;
    this.tvAutoCountdown = tvAutoCountdown;
    this.tvChallengeCountDown = tvChallengeCountDown;
    this.tvChallengeTip = tvChallengeTip;
    this.tvCountDown = tvCountDown;
    this.tvTaskTimer = tvTaskTimer;
    this.tvTreeCountDown = tvTreeCountDown;
    this.tvTreeMoney = tvTreeMoney;
    this.txTipView = txTipView;
  }

  public abstract void setResource(@Nullable NetworkResult<AnswerHomeBean> resource);

  /**
   * Returns null until setResource is called, and again after it is called with null.
   */
  @Nullable
  public NetworkResult<AnswerHomeBean> getResource() {
    return mResource;
  }

  public abstract void setClickHandler(@Nullable AnswerHomeActivity clickHandler);

  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the default binding component; the
    // caller adds the root to the screen.
    return ViewDataBinding.<ActivityAnswerHomeBinding>inflateInternal(inflater, R.layout.activity_answer_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a root already inflated from activity_answer_home, passing that layout id along with the
   * default component.
   */
  public static ActivityAnswerHomeBinding bind(@NonNull View view) {
    return (ActivityAnswerHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_answer_home);
  }
}
