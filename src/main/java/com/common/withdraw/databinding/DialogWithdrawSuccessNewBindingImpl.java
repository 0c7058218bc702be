/*
 * Builds the binding for the new withdraw dialog by walking the inflated tree once and keeps a
 * one-bit dirty flag. Nothing in the layout is bound to data, so rebinding only resets that flag.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Binding with no variables: the root at index 0, the views looked up by id after it.
 */
public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every slot here is cast to TextView under the same index in the private constructor.
        // Renumbering one side needs the other side changed too.
        sViewsWithIds.put(R.id.itemDateTv, 1);
        sViewsWithIds.put(R.id.itemMoneyTv, 2);
        sViewsWithIds.put(R.id.itemPayText, 3);
        sViewsWithIds.put(R.id.itemTipsTv, 4);
        sViewsWithIds.put(R.id.ivCancel, 5);
        sViewsWithIds.put(R.id.ivConfirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogWithdrawSuccessNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 is the root slot plus six id slots, all filled in a single walk of the
        // tree below root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawSuccessNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the view fields and the root tag are in place before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later. Until then hasPendingBindings answers
        // true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True whenever any bit is set, including the all-ones start value before the
                // constructor's first invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, so no data change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset hasPendingBindings answers false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
