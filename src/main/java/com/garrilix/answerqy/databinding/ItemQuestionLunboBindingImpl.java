/*
 * Fills the single TextView of a marquee row from the item held in mItem. setItem stores the item
 * and calls invalidateAll, which sets the one dirty bit and asks for a rebind. executeBindings
 * later clears the bit and writes the text. The dirty flags are read and written under the
 * object's lock, so a rebind scheduled from another thread sees a consistent value.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.QuestionLunboBean;

/**
 * Binding of one marquee line: the root (index 0) reads "<name>刚刚提现了<money>元".
 */
public class ItemQuestionLunboBindingImpl extends ItemQuestionLunboBinding {
    @NonNull
    private final TextView mboundView0;

    public ItemQuestionLunboBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects only the root into a one-slot array, because no ids or included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemQuestionLunboBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable ids are handled, so any value set through the generic path is refused; only
        // setItem changes the row.
        return false;
    }

    @Override
    public void setItem(@Nullable QuestionLunboBean.TixianList item) {
        this.mItem = item;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        QuestionLunboBean.TixianList item = mItem;
        // A null item gives an empty line. Otherwise the name and money are joined around the
        // fixed text: name A and money 0.3 read A刚刚提现了0.3元.
        this.mboundView0.setText(item == null ? "" : item.getName() + "刚刚提现了" + item.getMoney() + "元");
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
