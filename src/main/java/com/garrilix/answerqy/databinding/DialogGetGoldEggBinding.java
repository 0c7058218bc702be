/*
 * Declares the golden-egg dialog's views and the four values it binds, and leaves the setters to
 * the implementing subclass. The constructor stores the views already found in the inflated
 * layout. Each getter returns what the matching setter last wrote, and the subclass setters also
 * schedule a rebind, so callers should go through the setters rather than the protected fields.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog;
import com.garrilix.common.network.NetworkResult;

/**
 * Abstract binding for the dialog_get_gold_egg layout: the golden egg, bound to its controller,
 * the dialog, whether the egg is open and the egg info's result.
 */
public abstract class DialogGetGoldEggBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnTake;

  /**
   * This is the binding of an included layout, not a plain view. The subclass builds it from the
   * included root and drives its visibility, text and click from the result.
   */
  @NonNull
  public final LayoutLoadStateBinding contentLayout;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LottieAnimationView lavEgg;

  @NonNull
  public final LottieAnimationView lavEggOpen;

  @NonNull
  public final LottieAnimationView lavFinger;

  @NonNull
  public final LottieAnimationView lavSparkle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMaxGold;

  @NonNull
  public final TextView tvMinGold;

  @NonNull
  public final TextView tvTakeGold;

  @Nullable
  protected GetGoldEggDialog.Controller mController;

  @Nullable
  protected GetGoldEggDialog mDialog;

  /**
   * Boxed so it may stay unset. The subclass reads null as false, which keeps the min-gold text
   * hidden.
   */
  @Nullable
  protected Boolean mOpened;

  /**
   * Null means no response yet. The subclass shows the loading text for null, and the retry text
   * for any non-null result that is not SUCCESS.
   */
  @Nullable
  protected NetworkResult<?> mResult;

  protected DialogGetGoldEggBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnTake, LayoutLoadStateBinding contentLayout, TextView ivClose, LottieAnimationView lavEgg,
      LottieAnimationView lavEggOpen, LottieAnimationView lavFinger, LottieAnimationView lavSparkle,
      ProgressBar progressBar, TextView tvMaxGold, TextView tvMinGold, TextView tvTakeGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTake = btnTake;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.lavEgg = lavEgg;
    this.lavEggOpen = lavEggOpen;
    this.lavFinger = lavFinger;
    this.lavSparkle = lavSparkle;
    this.progressBar = progressBar;
    this.tvMaxGold = tvMaxGold;
    this.tvMinGold = tvMinGold;
    this.tvTakeGold = tvTakeGold;
  }

  public abstract void setController(@Nullable GetGoldEggDialog.Controller controller);

  @Nullable
  public GetGoldEggDialog.Controller getController() {
    return mController;
  }

  public abstract void setDialog(@Nullable GetGoldEggDialog dialog);

  @Nullable
  public GetGoldEggDialog getDialog() {
    return mDialog;
  }

  public abstract void setOpened(@Nullable Boolean opened);

  @Nullable
  public Boolean getOpened() {
    return mOpened;
  }

  public abstract void setResult(@Nullable NetworkResult<?> result);

  @Nullable
  public NetworkResult<?> getResult() {
    return mResult;
  }
}
