/*
 * Gives callers typed handles to the five id-bearing views of this dialog's layout. The concrete
 * subclass finds them in one walk of the inflated tree and hands them to the protected
 * constructor. Callers get an instance through inflate or bind.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Abstract binding for the dialog_withdraw_bind_pay layout: the pay account binding prompt: the pay icon, title and text, bind and cancel.
 */
public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnPayCancel;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass calls this. _localFieldCount is the number of observable fields it watches,
   * which is 0 for this layout.
   */
  protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBind, TextView btnPayCancel, ImageView ivPayIcon, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.btnPayCancel = btnPayCancel;
    this.ivPayIcon = ivPayIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is not added to root, and root only supplies layout params.
    // The binding object comes back through the layout-to-binding map.
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawBindPayBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. A root whose tag names another layout makes
    // the map throw before this cast.
    return (DialogWithdrawBindPayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_bind_pay);
  }
}
