/*
 * Declares the typed holder for the view_home_answer_top_bar layout: seven image and text views
 * for life, life timer and money, plus static inflate and bind entry points. All of these route
 * through ViewDataBinding.inflateInternal or bind with that layout id. The no-component overloads
 * supply DataBindingUtil.getDefaultComponent(). No data variables or setters are declared here.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.common.widget.StrokeTextView;

public abstract class ViewHomeAnswerTopBarBinding extends ViewDataBinding {
  /**
   * ivAddLife and ivLifeAdd are separate views, which ViewHomeAnswerTopBarBindingImpl fills from
   * iv_add_life and lifeAddIv respectively.
   */
  @NonNull
  public final AppCompatImageView ivAddLife;

  /**
   * ViewHomeAnswerTopBarBindingImpl fills ivLife from the view with id iv_live.
   */
  @NonNull
  public final AppCompatImageView ivLife;

  @NonNull
  public final AppCompatImageView ivLifeAdd;

  @NonNull
  public final StrokeTextView tvLifeSum;

  @NonNull
  public final AppCompatTextView tvLifeTime;

  @NonNull
  public final AppCompatImageView toTxIv;

  @NonNull
  public final AppCompatTextView tvTxMoney;

  /**
   * Takes ten views in a fixed order that ViewHomeAnswerTopBarBindingImpl must match. The last
   * three line views are accepted but not kept in fields.
   */
  protected ViewHomeAnswerTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAddLife, AppCompatImageView ivLife, AppCompatImageView ivLifeAdd,
      StrokeTextView tvLifeSum, AppCompatTextView tvLifeTime, AppCompatImageView toTxIv,
      AppCompatTextView tvTxMoney, View vLineFive, View vLineFour, View vLineThree) {
    // super records the component, the root and the local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddLife = ivAddLife;
    this.ivLife = ivLife;
    this.ivLifeAdd = ivLifeAdd;
    this.tvLifeSum = tvLifeSum;
    this.tvLifeTime = tvLifeTime;
    this.toTxIv = toTxIv;
    this.tvTxMoney = tvTxMoney;
  }

  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot true adds the inflated bar to root, and the result is still
    // this binding.
    return ViewDataBinding.<ViewHomeAnswerTopBarBinding>inflateInternal(inflater, R.layout.view_home_answer_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the bar's root element are ignored by
    // LayoutInflater.
    return ViewDataBinding.<ViewHomeAnswerTopBarBinding>inflateInternal(inflater, R.layout.view_home_answer_top_bar, null, false, component);
  }

  public static ViewHomeAnswerTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeAnswerTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by view_home_answer_top_bar, so view must come from that layout for the
    // cast to hold.
    return (ViewHomeAnswerTopBarBinding)bind(component, view, R.layout.view_home_answer_top_bar);
  }
}
