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
 * Abstract binding for view_home_bottom_bar holding four groups, two icons, six Lottie views, a
 * center image and two texts. vLine and vMask are accepted but not stored.
 */
public abstract class ViewHomeBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThird;

  @NonNull
  public final Group groupFourth;

  @NonNull
  public final AppCompatImageView ivIconOne;

  @NonNull
  public final AppCompatImageView ivIconTwo;

  @NonNull
  public final LottieAnimationView lottieHome;

  @NonNull
  public final LottieAnimationView lottieTask;

  @NonNull
  public final LottieAnimationView lottieSearch;

  @NonNull
  public final LottieAnimationView lottieMine;

  @NonNull
  public final LottieAnimationView lottieCenter;

  @NonNull
  public final LottieAnimationView lottieExtra;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Arguments are positional, and many share a type. Two views of the same type can be swapped
   * without a compile error and would then bind the wrong view.
   */
  protected ViewHomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupFirst, Group groupSecond, Group groupThird, Group groupFourth,
      AppCompatImageView ivIconOne, AppCompatImageView ivIconTwo, LottieAnimationView lottieHome,
      LottieAnimationView lottieTask, LottieAnimationView lottieSearch,
      LottieAnimationView lottieMine, LottieAnimationView lottieCenter,
      LottieAnimationView lottieExtra, AppCompatImageView ivCenter, AppCompatTextView tvLeft,
      AppCompatTextView tvRight, View vLine, View vMask) {
    // _localFieldCount is the number of observable fields this binding tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.groupFourth = groupFourth;
    this.ivIconOne = ivIconOne;
    this.ivIconTwo = ivIconTwo;
    this.lottieHome = lottieHome;
    this.lottieTask = lottieTask;
    this.lottieSearch = lottieSearch;
    this.lottieMine = lottieMine;
    this.lottieCenter = lottieCenter;
    this.lottieExtra = lottieExtra;
    this.ivCenter = ivCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout params.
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
    // With no parent, the root view gets no parent layout params until it is added to a container.
    return ViewDataBinding.<ViewHomeBottomBarBinding>inflateInternal(inflater, R.layout.view_home_bottom_bar, null, false, component);
  }

  public static ViewHomeBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_home_bottom_bar layout for this cast to hold.
    return (ViewHomeBottomBarBinding)bind(component, view, R.layout.view_home_bottom_bar);
  }
}
