/*
 * Connects the home bottom bar's layout to typed fields. The static table gives each view id a
 * slot, mapBindings fills a 20-slot array from the inflated tree, and the private constructor
 * passes slots 1 to 19 to the parent class and keeps slot 0 as the root. There are no variables or
 * observed fields, so binding only clears a dirty flag and the object's work ends once the views
 * are found.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

/**
 * Binding of the answer home's bottom bar: the root at index 0, the views looked up by id after
 * it. It has no variables; the home sets every view itself.
 */
public class ViewHomeBottomBarBindingImpl extends ViewHomeBottomBarBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the casts
     * in the private constructor, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gpTask, 1);
        sViewsWithIds.put(R.id.gpShake, 2);
        sViewsWithIds.put(R.id.gpWheel, 3);
        sViewsWithIds.put(R.id.gpRedRain, 4);
        sViewsWithIds.put(R.id.gpUpLevel, 5);
        sViewsWithIds.put(R.id.ivTaskStatus, 6);
        sViewsWithIds.put(R.id.ivIconTwo, 7);
        sViewsWithIds.put(R.id.lavClassicAnswer, 8);
        sViewsWithIds.put(R.id.lavTask, 9);
        sViewsWithIds.put(R.id.lavShake, 10);
        sViewsWithIds.put(R.id.lavRotate, 11);
        sViewsWithIds.put(R.id.lottieCenter, 12);
        sViewsWithIds.put(R.id.lavRedRain, 13);
        sViewsWithIds.put(R.id.ivGoAnswer, 14);
        sViewsWithIds.put(R.id.tvShakeNum, 15);
        sViewsWithIds.put(R.id.tvRedRainNum, 16);
        sViewsWithIds.put(R.id.tvBtnUpgrade, 17);
        sViewsWithIds.put(R.id.v_line, 18);
        sViewsWithIds.put(R.id.v_mask, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewHomeBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 is one slot for the root plus the 19 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewHomeBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the id table: groups in slots 1 to 5, image views in 6, 7 and 14,
        // animation views in 8 to 13, text views in 15 to 17, and plain views in 18 and 19. The
        // leading 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root, so it can be looked up from the view later.
        setRootTag(root);
        // invalidateAll sets the only dirty bit and requests a rebind, and executeBindings then
        // just clears that bit.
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
        // There are no layout variables, so every id is refused.
        return false;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
