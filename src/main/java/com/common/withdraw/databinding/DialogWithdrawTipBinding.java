/*
 * Exposes typed handles to the four TextViews with ids in the withdraw tip dialog. The concrete
 * subclass supplies them from one walk of the tree, and callers obtain an instance with inflate or
 * bind.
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
 * Abstract binding for the dialog_withdraw_tip layout: the withdraw tip: its title and text, close and confirm.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView item0Tips;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvWithdrawResult;

  @NonNull
  public final TextView tvWithdrawTip;

  /**
   * Takes the four TextViews in slot order 1 to 4 from the subclass, and _localFieldCount is 0
   * there.
   */
  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView item0Tips, TextView ivClose, TextView tvWithdrawResult, TextView tvWithdrawTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item0Tips = item0Tips;
    this.ivClose = ivClose;
    this.tvWithdrawResult = tvWithdrawResult;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the tip layout, and the layout-to-binding map returns its concrete subclass.
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawTipBinding bind(@NonNull View view) {
    // A root tagged for another layout throws in the map before the cast.
    return (DialogWithdrawTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_tip);
  }
}
