/*
 * Declares the typed view holder for the fragment_tx_history layout, exposing its back image and
 * its list as final fields. inflate builds it from the layout resource, and bind attaches it to a
 * view already inflated from that layout; both use the default binding component. The concrete
 * subclass does the view lookup.
 */
package com.quateto.shenguanji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.shenguanji.R;

/**
 * Abstract binding for the fragment_tx_history layout: the back button and the withdrawal list.
 */
public abstract class FragmentTxHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the two looked-up views in the fields; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentTxHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTxHistoryBinding>inflateInternal(inflater, R.layout.fragment_tx_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTxHistoryBinding bind(@NonNull View view) {
    return (FragmentTxHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tx_history);
  }
}
