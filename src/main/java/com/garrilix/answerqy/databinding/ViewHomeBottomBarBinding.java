/*
 * Declares the typed holder for the view_home_bottom_bar layout, along with static entry points
 * that inflate the layout or attach to an already inflated view. All of these route through
 * ViewDataBinding with R.layout.view_home_bottom_bar. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. No data variables or abstract
 * setters are declared here, so the class only carries view references for callers to drive
 * directly.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.R;

/**
 * Abstract binding for view_home_bottom_bar holding five groups, two icons, six Lottie views, a
 * center image and three texts. vLine and vMask are accepted but not stored.
 */
public abstract class ViewHomeBottomBarBinding extends ViewDataBinding {
  /**
   * Each Group is a ConstraintLayout helper, so changing a group's visibility changes the
   * visibility of every view it references.
   */
  @NonNull
  public final Group gpTask;

  @NonNull
  public final Group gpShake;

  @NonNull
  public final Group gpWheel;

  @NonNull
  public final Group gpRedRain;

  @NonNull
  public final Group gpUpLevel;

  /**
   * ivTaskStatus belongs to the same constructor sequence as the groups and must stay sixth in the
   * argument order.
   */
  @NonNull
  public final AppCompatImageView ivTaskStatus;

  @NonNull
  public final AppCompatImageView ivIconTwo;

  @NonNull
  public final LottieAnimationView lavClassicAnswer;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lavShake;

  @NonNull
  public final LottieAnimationView lavRotate;

  @NonNull
  public final LottieAnimationView lottieCenter;

  @NonNull
  public final LottieAnimationView lavRedRain;

  @NonNull
  public final AppCompatImageView ivGoAnswer;

  @NonNull
  public final AppCompatTextView tvShakeNum;

  @NonNull
  public final AppCompatTextView tvRedRainNum;

  @NonNull
  public final AppCompatTextView tvBtnUpgrade;

  /**
   * Nineteen views follow the local field count, and a subclass must pass them in exactly this
   * order because the types of neighbouring parameters repeat. For example, lavTask and lavShake
   * are both LottieAnimationView, so swapping them still compiles.
   */
  protected ViewHomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpTask, Group gpShake, Group gpWheel, Group gpRedRain, Group gpUpLevel,
      AppCompatImageView ivTaskStatus, AppCompatImageView ivIconTwo, LottieAnimationView lavClassicAnswer,
      LottieAnimationView lavTask, LottieAnimationView lavShake,
      LottieAnimationView lavRotate, LottieAnimationView lottieCenter,
      LottieAnimationView lavRedRain, AppCompatImageView ivGoAnswer, AppCompatTextView tvShakeNum,
      AppCompatTextView tvRedRainNum, AppCompatTextView tvBtnUpgrade, View vLine, View vMask) {
    // super records the component, the root and the local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.gpTask = gpTask;
    this.gpShake = gpShake;
    this.gpWheel = gpWheel;
    this.gpRedRain = gpRedRain;
    this.gpUpLevel = gpUpLevel;
    this.ivTaskStatus = ivTaskStatus;
    this.ivIconTwo = ivIconTwo;
    this.lavClassicAnswer = lavClassicAnswer;
    this.lavTask = lavTask;
    this.lavShake = lavShake;
    this.lavRotate = lavRotate;
    this.lottieCenter = lottieCenter;
    this.lavRedRain = lavRedRain;
    this.ivGoAnswer = ivGoAnswer;
    this.tvShakeNum = tvShakeNum;
    this.tvRedRainNum = tvRedRainNum;
    this.tvBtnUpgrade = tvBtnUpgrade;
  }

  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the form to use when the bar should receive its parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated bar to root, and the binding is returned either way.
    return ViewDataBinding.<ViewHomeBottomBarBinding>inflateInternal(inflater, R.layout.view_home_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent makes LayoutInflater ignore the layout_* attributes on the bar's root element.
    return ViewDataBinding.<ViewHomeBottomBarBinding>inflateInternal(inflater, R.layout.view_home_bottom_bar, null, false, component);
  }

  public static ViewHomeBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_home_bottom_bar for the cast to succeed, because the lookup
    // uses that layout id.
    return (ViewHomeBottomBarBinding)bind(component, view, R.layout.view_home_bottom_bar);
  }
}
