/*
 * Declares the typed handle for one marquee row. It has a single nullable item field that
 * subclasses fill through setItem, and an inflate factory that builds the row from its layout.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.common.bean.QuestionLunboBean;

/**
 * Binding for the item_question_lunbo layout: one line of the withdrawal marquee.
 */
public abstract class ItemQuestionLunboBinding extends ViewDataBinding {
  @Nullable
  protected QuestionLunboBean.TixianList mItem;

  protected ItemQuestionLunboBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable QuestionLunboBean.TixianList item);

  @NonNull
  public static ItemQuestionLunboBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attach flag leave the caller to add the root to a list or
    // container. The default component comes from DataBindingUtil.
    return ViewDataBinding.<ItemQuestionLunboBinding>inflateInternal(inflater, R.layout.item_question_lunbo, null, false, DataBindingUtil.getDefaultComponent());
  }
}
