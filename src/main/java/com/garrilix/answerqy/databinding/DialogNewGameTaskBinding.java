/*
 * Declares the task sheet's views and its four bound values, with abstract setters for the
 * implementing subclass. The constructor stores the views found in the inflated layout. Each
 * getter returns what the matching setter last wrote, and those setters also schedule a rebind.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answerqy.ui.dialog.GameTaskDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.NetworkResult;

/**
 * Abstract binding for the dialog_new_game_task layout: the task sheet with its two tabs (type 1
 * newer, 2 grow), bound to the home's view model, the sheet's header handler and the last result.
 */
public abstract class DialogNewGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final ImageView ivGrowRedDot;

  @NonNull
  public final ImageView ivNewerRedDot;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvGrow;

  @NonNull
  public final TextView tvNewer;

  @NonNull
  public final TextView tvState;

  /**
   * Selects the tab: the subclass marks the newer tab for 1 and the grow tab for 2, and no tab for
   * null or any other number. It is also the key into the view model's cached task lists.
   */
  @Nullable
  protected Integer mType;

  @Nullable
  protected AnswerHomeViewModel mViewModel;

  @Nullable
  protected GameTaskDialog.HeaderClickHandler mHandler;

  /**
   * Only its status is read. EMPTY, together with no cached tasks for the type, shows the empty
   * text.
   */
  @Nullable
  protected NetworkResult<?> mResult;

  protected DialogNewGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivClose, ImageView ivGrowRedDot, ImageView ivNewerRedDot, RecyclerView rvTask,
      SwipeRefreshLayout swipeRefresh, TextView tvGrow, TextView tvNewer, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGrowRedDot = ivGrowRedDot;
    this.ivNewerRedDot = ivNewerRedDot;
    this.rvTask = rvTask;
    this.swipeRefresh = swipeRefresh;
    this.tvGrow = tvGrow;
    this.tvNewer = tvNewer;
    this.tvState = tvState;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable GameTaskDialog.HeaderClickHandler handler);

  @Nullable
  public GameTaskDialog.HeaderClickHandler getHandler() {
    return mHandler;
  }

  public abstract void setResult(@Nullable NetworkResult<?> result);

  @Nullable
  public NetworkResult<?> getResult() {
    return mResult;
  }
}
