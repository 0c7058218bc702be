/*
 * Wraps the fragment_answer_qy layout in a data binding object. It holds final references to the
 * layout's views and two bindable variables, a fragment and a view model, that the layout's
 * expressions read. Callers get an instance from inflate, which builds the view tree from the
 * layout, or from bind, which wraps a view that is already inflated. Subclasses implement the two
 * setters that feed these variables into the binding.
 */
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

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment;
import com.garrilix.answerqy.viewmodel.AnswerQYViewModel;
import com.garrilix.common.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @Bindable
  protected AnswerQYFragment mFragment;

  /**
   * Null until a setter assigns it, so the layout's expressions see null up to that point.
   */
  @Bindable
  protected AnswerQYViewModel mViewModel;

  @NonNull
  public final TextView answerTipText;

  @NonNull
  public final RecyclerView answersList;

  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final TextView questionIndicator;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final AnswerPartProgressView partTimeProgress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ProgressBar txProgress;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final FrameLayout wrapSuccess;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView loadAgain;

  @NonNull
  public final ImageView answerSignIv;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final FrameLayout viewFlipperLay;

  @NonNull
  public final TextView prevButton;

  @NonNull
  public final TextView adPassButton;

  @NonNull
  public final TextView lotteryButton;

  @NonNull
  public final TextView tvTxMoney;

  @NonNull
  public final TextView tvTxTime;

  /**
   * Receives views already found in the inflated layout, so each final field is fixed for the
   * binding's lifetime; _localFieldCount is passed to ViewDataBinding, which uses it to size its
   * table of observed local fields.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTipText,
      RecyclerView answersList,
      RecyclerView tipsList,
      TextView questionIndicator,
      ImageView backImage,
      FrameLayout contentContainer,
      RecyclerView optionsList,
      TextView headerLabel,
      AnswerPartProgressView partTimeProgress,
      TextView progressText,
      SmartRefreshLayout refreshLayout,
      TextView timerText,
      ProgressBar txProgress,
      ViewFlipper viewFlipper,
      FrameLayout wrapSuccess,
      TextView titleText,
      FrameLayout flTranslucent,
      LinearLayout errorLayout,
      TextView loadAgain,
      ImageView answerSignIv,
      TextView tvLives,
      TextView tvLiveTime,
      FrameLayout viewFlipperLay,
      TextView prevButton,
      TextView adPassButton,
      TextView lotteryButton,
      TextView tvTxMoney,
      TextView tvTxTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTipText = answerTipText;
    this.answersList = answersList;
    this.tipsList = tipsList;
    this.questionIndicator = questionIndicator;
    this.backImage = backImage;
    this.contentContainer = contentContainer;
    this.optionsList = optionsList;
    this.headerLabel = headerLabel;
    this.partTimeProgress = partTimeProgress;
    this.progressText = progressText;
    this.refreshLayout = refreshLayout;
    this.timerText = timerText;
    this.txProgress = txProgress;
    this.viewFlipper = viewFlipper;
    this.wrapSuccess = wrapSuccess;
    this.titleText = titleText;
    this.flTranslucent = flTranslucent;
    this.errorLayout = errorLayout;
    this.loadAgain = loadAgain;
    this.answerSignIv = answerSignIv;
    this.tvLives = tvLives;
    this.tvLiveTime = tvLiveTime;
    this.viewFlipperLay = viewFlipperLay;
    this.prevButton = prevButton;
    this.adPassButton = adPassButton;
    this.lotteryButton = lotteryButton;
    this.tvTxMoney = tvTxMoney;
    this.tvTxTime = tvTxTime;
  }

  /**
   * Passing null is allowed; the layout's expressions then evaluate against a null fragment.
   */
  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  /**
   * Passing null is allowed, which leaves any view-model-driven expressions without a source.
   */
  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout params and, when attachToRoot is
    // true, also becomes the new view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-less inflate but with an explicit component; it always passes a null root
    // and false.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates R.layout.fragment_answer_qy and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  /**
   * For a view that already exists; it must be the root of an inflated fragment_answer_qy layout.
   */
  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding.bind, and the cast relies on that id producing a
    // binding of this type.
    return (FragmentAnswerQyBinding)bind(component, view, R.layout.fragment_answer_qy);
  }
}
