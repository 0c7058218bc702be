/*
 * Abstract binding for the dialog_nine_withdraw_success layout. It exposes the close button,
 * confirm button and money text as final fields, which the subclass fills from the inflated views.
 * The static inflate and bind methods go through DataBindingUtil's default component with this
 * layout id.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/**
 * Abstract binding for the dialog_nine_withdraw_success layout: the nine-grid lottery's withdrawal: the money, close and confirm.
 */
public abstract class DialogNineWithdrawSuccessBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the inflated layout; never null after construction.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView moneyText;

  /**
   * Only subclasses call this, passing the views they looked up; _localFieldCount is the number of
   * observed fields.
   */
  protected DialogNineWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView confirmButton, TextView moneyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.moneyText = moneyText;
  }

  @NonNull
  public static DialogNineWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the root is used only for layout parameters, and the dialog's
    // view is not added to it.
    return ViewDataBinding.<DialogNineWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_nine_withdraw_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNineWithdrawSuccessBinding bind(@NonNull View view) {
    // The view must be the root of this same layout; the cast assumes the returned binding is of
    // this type.
    return (DialogNineWithdrawSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_nine_withdraw_success);
  }
}
