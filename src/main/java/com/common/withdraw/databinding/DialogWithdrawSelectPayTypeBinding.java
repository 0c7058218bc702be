/*
 * Exposes typed handles to the six id-bearing views of the pay-type dialog: three FrameLayouts,
 * one LinearLayout and two TextViews. The concrete subclass casts each found view to its declared
 * type and passes it to the protected constructor. Callers get an instance from inflate or bind.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Abstract binding for the dialog_withdraw_select_pay_type layout: the pay type choice: close, the WeChat and Alipay options with their panels, confirm.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout flAliPay;

  @NonNull
  public final FrameLayout flWechat;

  @NonNull
  public final FrameLayout flWechatFrame;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * The argument order is the slot order 1 to 6 that the subclass fills, and _localFieldCount is 0
   * there.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, FrameLayout flAliPay, FrameLayout flWechat, FrameLayout flWechatFrame, TextView ivCancel, LinearLayout llAlipay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.flAliPay = flAliPay;
    this.flWechat = flWechat;
    this.flWechatFrame = flWechatFrame;
    this.ivCancel = ivCancel;
    this.llAlipay = llAlipay;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the root is returned unattached, and the caller adds it to a
    // parent.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // The cast holds only if the map returns this layout's subclass, which happens only when the
    // view's root tag matches this layout's tag.
    return (DialogWithdrawSelectPayTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_select_pay_type);
  }
}
