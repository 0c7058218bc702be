/*
 * Declares the typed holder for the item_setup layout: the title text view, the item variable and
 * the abstract setters. It also provides static inflate and bind entry points, all routed to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_setup. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the
 * actual work.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.common.bean.SetupBean;

/**
 * Abstract binding for the item_setup layout. It exposes the title view and the item variable,
 * and ItemSetupBindingImpl supplies the bind logic.
 */
public abstract class ItemSetupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  /**
   * The item is held here so the subclass's executeBindings can read it when it rebinds.
   */
  @Bindable
  protected SetupBean.SetupItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; ItemSetupBindingImpl
   * passes 0.
   */
  protected ItemSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setItem(@Nullable SetupBean.SetupItem item);

  /**
   * The layout's separate hasUpdate variable. The red dot in ItemSetupBindingImpl reads the item's
   * own hasUpdate.
   */
  public abstract void setHasUpdate(@Nullable Boolean hasUpdate);

  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to use when the row needs its parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSetupBinding>inflateInternal(inflater, R.layout.item_setup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the root element of
    // item_setup.
    return ViewDataBinding.<ItemSetupBinding>inflateInternal(inflater, R.layout.item_setup, null, false, component);
  }

  public static ItemSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_setup, because the lookup is keyed by
    // that layout id.
    return (ItemSetupBinding)bind(component, view, R.layout.item_setup);
  }
}
