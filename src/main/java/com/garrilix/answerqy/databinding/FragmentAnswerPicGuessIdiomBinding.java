/*
 * Declares the picture-guess page's views and its two bound values, and offers the standard ways
 * to obtain the binding. inflate builds the layout through the default binding component and
 * returns the matching binding. bind wraps a view already inflated from that layout. The setters
 * are left to the subclass, which stores the value and schedules a rebind; the getters return what
 * was last set.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel;

/**
 * Abstract binding for the fragment_answer_pic_guess_idiom layout: the picture-guess page, bound to
 * its view model (vm) and its click handler (click).
 */
public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivRedPaper;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RecyclerView rvIdiom;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRedPaper1;

  @NonNull
  public final TextView tvRedPaper2;

  @NonNull
  public final TextView tvRedPaper3;

  @NonNull
  public final TextView tvRedPaper4;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLight;

  /**
   * The view model whose live values the subclass observes. While it is null, the bound texts and
   * states are not updated, although the click wiring still is.
   */
  @Nullable
  protected AnswerPicGuessIdiomViewModel mVm;

  /**
   * While this is null, the subclass clears every button's click listener.
   */
  @Nullable
  protected AnswerPicGuessIdiomFragment.ClickHandler mClick;

  protected FragmentAnswerPicGuessIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivRedPaper, ProgressBar progressBar, RecyclerView rvAnswer,
      RecyclerView rvIdiom, TextView tvClose, TextView tvCount, TextView tvHint, TextView tvMoney,
      TextView tvRedPaper1, TextView tvRedPaper2, TextView tvRedPaper3, TextView tvRedPaper4,
      TextView tvRemove, TextView tvTip, TextView tvTitle, View viewLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivRedPaper = ivRedPaper;
    this.progressBar = progressBar;
    this.rvAnswer = rvAnswer;
    this.rvIdiom = rvIdiom;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvMoney = tvMoney;
    this.tvRedPaper1 = tvRedPaper1;
    this.tvRedPaper2 = tvRedPaper2;
    this.tvRedPaper3 = tvRedPaper3;
    this.tvRedPaper4 = tvRedPaper4;
    this.tvRemove = tvRemove;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewLight = viewLight;
  }

  public abstract void setVm(@Nullable AnswerPicGuessIdiomViewModel vm);

  @Nullable
  public AnswerPicGuessIdiomViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable AnswerPicGuessIdiomFragment.ClickHandler click);

  @Nullable
  public AnswerPicGuessIdiomFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * root may be null, and attachToRoot decides whether the new views are added to it.
   */
  @NonNull
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies the app-wide binding component, which is null if none was set.
    return ViewDataBinding.<FragmentAnswerPicGuessIdiomBinding>inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAnswerPicGuessIdiomBinding bind(@NonNull View view) {
    // The view must come from fragment_answer_pic_guess_idiom, because the result is cast to this
    // binding type.
    return (FragmentAnswerPicGuessIdiomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_answer_pic_guess_idiom);
  }
}
