/*
 * Holds the load-state shade's FrameLayout root and its one text view, found once by id so callers
 * reach the label without searching again.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.answerqy.R;

/**
 * View binding for the layout_load_state layout: the shade over content that is loading or failed.
 */
public final class LayoutLoadStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLoadState;

  private LayoutLoadStateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLoadState) {
    this.rootView = rootView;
    this.tvLoadState = tvLoadState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadStateBinding bind(@NonNull View rootView) {
    // The cast needs the passed view to be the layout's FrameLayout root, and findViewById
    // searches its subtree for the label.
    return new LayoutLoadStateBinding((FrameLayout) rootView, rootView.findViewById(R.id.tvLoadState));
  }
}
