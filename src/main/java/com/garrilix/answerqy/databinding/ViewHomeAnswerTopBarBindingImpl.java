/*
 * Binds the home answer top bar. Its only data-driven view is the text view in slot 1, which shows
 * the user name from UserManager and is enabled only when that name is non-empty. No observables
 * are tracked and the only dirty bit is 0x1, which only invalidateAll sets, including the call
 * made by the constructor. The name is therefore read again only after another invalidateAll. The
 * other views have ids but no binding tags, so they are located through sViewsWithIds and handed
 * to the superclass.
 */
package com.garrilix.answerqy.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

import unnamed.UserManager;
import unnamed.ViewClickBinder;

public class ViewHomeAnswerTopBarBindingImpl extends ViewHomeAnswerTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a bindings slot, so that mapBindings can place views found by id alone.
     * Slots 0 and 1 are left for the tagged root and the name text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // lifeTimeTv fills tvLifeTime, iv_live fills ivLife, lifeSumTv fills tvLifeSum and
        // txMoneyTv fills tvTxMoney, through the slot numbers given here.
        sViewsWithIds.put(R.id.lifeTimeTv, 2);
        sViewsWithIds.put(R.id.v_line_three, 3);
        sViewsWithIds.put(R.id.iv_live, 4);
        sViewsWithIds.put(R.id.lifeSumTv, 5);
        sViewsWithIds.put(R.id.iv_add_life, 6);
        sViewsWithIds.put(R.id.txMoneyTv, 7);
        sViewsWithIds.put(R.id.v_line_four, 8);
        sViewsWithIds.put(R.id.v_line_five, 9);
        sViewsWithIds.put(R.id.lifeAddIv, 10);
        sViewsWithIds.put(R.id.toTxIv, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ViewHomeAnswerTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: 0 for the root, 1 for the name text, and 2 to 11 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewHomeAnswerTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the superclass's parameter order. For example, slot 6 comes
        // first as ivAddLife, and slots 9, 8 and 3 are the lines five, four and three.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.garrilix.common.widget.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this both marks and fully describes a complete rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so an invalidateAll during this pass
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvLifeTimeAndroidStringUserManagerGetInstanceGetUserName = null;
        boolean tvLifeTimeAndroidEnabledTextUtilsIsEmptyUserManagerGetInstanceGetUserName = false;

        // getUserName() is called twice in the same pass, once for the text and once for the
        // emptiness test.
        if ((dirtyFlags & 0x1L) != 0) {


            // read UserManager.getInstance().getUserName()
            tvLifeTimeAndroidStringUserManagerGetInstanceGetUserName = UserManager.getInstance().getUserName();


            // read TextUtils.isEmpty(UserManager.getInstance().getUserName())
            tvLifeTimeAndroidEnabledTextUtilsIsEmptyUserManagerGetInstanceGetUserName = TextUtils.isEmpty(UserManager.getInstance().getUserName());
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tvLifeTimeAndroidStringUserManagerGetInstanceGetUserName);
            // A null or "" name leaves the view disabled, while a name such as "Kim" enables it.
            ViewClickBinder.setViewEnabled(this.mboundView1, !tvLifeTimeAndroidEnabledTextUtilsIsEmptyUserManagerGetInstanceGetUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
