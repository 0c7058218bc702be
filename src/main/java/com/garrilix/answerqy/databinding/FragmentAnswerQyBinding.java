package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment;
import com.garrilix.answerqy.viewmodel.AnswerQYViewModel;
import com.garrilix.common.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  /**
   * Layout expressions read this through the setter below; null is allowed and clears the
   * variable.
   */
  @Bindable
  protected AnswerQYFragment mFragment;

  @Bindable
  protected AnswerQYViewModel mViewModel;

  @NonNull
  public final TextView answerTipText;

  @NonNull
  public final RecyclerView answersList;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final TextView questionIndicator;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ShapeTextView commitButton;

  @NonNull
  public final ImageView compassIcon;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ShapeTextView continueButton;

  @NonNull
  public final ShapeTextView currentButton;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ShapeTextView hintButton;

  @NonNull
  public final ShapeTextView exitButton;

  @NonNull
  public final AnswerPartProgressView progressView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final SmartRefreshLayout wrapRefreshLayout;

  @NonNull
  public final ShapeTextView reviveButton;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ViewFlipper noticePanel;

  @NonNull
  public final FrameLayout wrapSuccess;

  @NonNull
  public final TextView titleText;

  // Some views are passed in but not kept as fields.
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTipText, RecyclerView answersList, RecyclerView selectList,
      TextView answersTitle, TextView questionIndicator, ImageView backImage, ImageView closeImage,
      ShapeTextView commitButton, ImageView compassIcon, ShapeTextView confirmButton,
      FrameLayout contentContainer, ShapeTextView continueButton, ShapeTextView currentButton,
      View dividerOne, RecyclerView optionsList, TextView headerLabel, LinearLayout titleBox,
      View dividerTwo, ShapeTextView hintButton, ShapeTextView exitButton,
      AnswerPartProgressView progressView, TextView progressText,
      SmartRefreshLayout wrapRefreshLayout, ShapeTextView reviveButton, ShapeTextView submitButton,
      TextView timerText, TextView titleEnglish, ProgressBar loadingProgress, ImageView titleArt,
      ImageView titleIllustration, ViewFlipper noticePanel, FrameLayout wrapSuccess,
      TextView titleText) {
    // _localFieldCount is the number of observable values the base class tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTipText = answerTipText;
    this.answersList = answersList;
    this.selectList = selectList;
    this.questionIndicator = questionIndicator;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.commitButton = commitButton;
    this.compassIcon = compassIcon;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.currentButton = currentButton;
    this.optionsList = optionsList;
    this.headerLabel = headerLabel;
    this.dividerTwo = dividerTwo;
    this.hintButton = hintButton;
    this.exitButton = exitButton;
    this.progressView = progressView;
    this.progressText = progressText;
    this.wrapRefreshLayout = wrapRefreshLayout;
    this.reviveButton = reviveButton;
    this.submitButton = submitButton;
    this.loadingProgress = loadingProgress;
    this.noticePanel = noticePanel;
    this.wrapSuccess = wrapSuccess;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding class, which also marks dependent expressions for
   * re-evaluation.
   */
  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is created unattached and its layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_answer_qy with a null root and attachToRoot false, matching the
    // one-argument overload above.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null, as LayoutInflater requires.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_answer_qy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id selects this binding class; a view from another
    // layout would not yield one.
    return (FragmentAnswerQyBinding)bind(component, view, R.layout.fragment_answer_qy);
  }
}
