/*
 * Exposes typed handles to the six TextViews with ids in the new withdraw dialog's layout. The
 * concrete subclass finds them in one pass and passes them to the protected constructor. Callers
 * obtain an instance through inflate or bind.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Abstract binding for the dialog_withdraw_success_new layout: the new withdraw task: the amount, pay type, tips and date, close and confirm.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final TextView itemMoneyTv;

  @NonNull
  public final TextView itemPayText;

  @NonNull
  public final TextView itemTipsTv;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivConfirm;

  /**
   * Only the subclass calls this. Every view argument is a TextView, taken from slots 1 to 6 in
   * the order listed.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDateTv, TextView itemMoneyTv, TextView itemPayText, TextView itemTipsTv, TextView ivCancel, TextView ivConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDateTv = itemDateTv;
    this.itemMoneyTv = itemMoneyTv;
    this.itemPayText = itemPayText;
    this.itemTipsTv = itemTipsTv;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds app-wide, possibly null. This
    // layout's binding needs no component instance.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout. A root tagged for another layout throws in
    // the map.
    return (DialogWithdrawSuccessNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_success_new);
  }
}
