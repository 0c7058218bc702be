/*
 * Implements the task sheet binding with no observed fields, so the views change only after a
 * setter or invalidateAll. executeBindings selects the tab for the type and looks up that type's
 * cached tasks in the view model's map. It shows the empty-state text only when the last result
 * and the cache both say there is nothing, then rewires close and both tabs to the handler.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.GameTaskDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.NewGameTaskBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Status;

import java.util.List;

/**
 * Binding of the task sheet: the root at index 0, the views looked up by id after it. The tab of
 * the type shows selected; "暂无任务" shows when the last result was EMPTY and the tab has no cached
 * tasks; the header handler serves close and the two tabs.
 */
public class DialogNewGameTaskBindingImpl extends DialogNewGameTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the nine-entry bindings array holds the root plus these eight ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivGrowRedDot, 2);
        sViewsWithIds.put(R.id.ivNewerRedDot, 3);
        sViewsWithIds.put(R.id.rvTask, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.tvGrow, 6);
        sViewsWithIds.put(R.id.tvNewer, 7);
        sViewsWithIds.put(R.id.tvState, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogNewGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogNewGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag stands for every value, so any setter redoes the whole bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id; values come in only through the typed setters.
        return false;
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable GameTaskDialog.HeaderClickHandler handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    @Override
    public void setResult(@Nullable NetworkResult<?> result) {
        this.mResult = result;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observables to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        Integer type = mType;
        GameTaskDialog.HeaderClickHandler handler = mHandler;
        // type is a boxed Integer, so it is null-checked before the comparison. For example, type
        // 2 selects only tvGrow, while null leaves both tabs unselected.
        this.tvNewer.setSelected(type != null && type == 1);
        this.tvGrow.setSelected(type != null && type == 2);
        // The cache is keyed by the boxed type, and a null view model gives no cache.
        List<NewGameTaskBean.TaskItemBean> cached = mViewModel == null ? null : mViewModel.getTaskListMap().get(type);
        // The empty state needs both conditions: result status EMPTY and no cached tasks (a
        // missing or empty list). With status EMPTY but three cached tasks for the type, the text
        // stays gone. With status SUCCESS it is gone whatever the cache holds.
        boolean empty = mResult != null && mResult.getStatus() == Status.EMPTY && (cached == null || cached.isEmpty());
        this.tvState.setVisibility(empty ? View.VISIBLE : View.GONE);
        // A null handler clears these listeners, so taps on close and the tabs do nothing.
        this.ivClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        this.tvNewer.setOnClickListener(handler == null ? null : v -> handler.onNewerTabClick());
        this.tvGrow.setOnClickListener(handler == null ? null : v -> handler.onGrowTabClick());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
