/*
 * Implements the golden-egg binding with no observed fields, so it rebinds only when a setter or
 * invalidateAll marks it dirty. The constructor slots the mapped views into the parent, tags the
 * root and requests a first bind. executeBindings reads the stored values once and uses the result
 * to decide whether the load-state shade shows and what it says. It shows the min-gold text only
 * for an opened egg, and it rewires every click to the controller or the dialog, clearing the
 * listeners when those are null.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Status;

/**
 * Binding of the golden egg: the root at index 0, the views looked up by id after it. Until the
 * egg info has come the load-state shade covers the egg ("加载中…", or "加载失败，点击重试", which
 * reloads through the dialog); "只领X" shows once the egg is open. The controller serves close, the
 * take button, a tap on the egg and the small red paper.
 */
public class DialogGetGoldEggBindingImpl extends DialogGetGoldEggBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array needs
     * 12 entries for the 11 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnTake, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.lavEgg, 4);
        sViewsWithIds.put(R.id.lavEggOpen, 5);
        sViewsWithIds.put(R.id.lavFinger, 6);
        sViewsWithIds.put(R.id.lavSparkle, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.tvMaxGold, 9);
        sViewsWithIds.put(R.id.tvMinGold, 10);
        sViewsWithIds.put(R.id.tvTakeGold, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogGetGoldEggBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGetGoldEggBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , LayoutLoadStateBinding.bind((View) bindings[2])
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's own tag from the root, and setRootTag then records this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind happens even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag covers every value, so any change redoes the whole bind.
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
        // Returns false for every variable id, so values reach this binding only through the typed
        // setters.
        return false;
    }

    @Override
    public void setController(@Nullable GetGoldEggDialog.Controller controller) {
        this.mController = controller;
        invalidateAll();
    }

    @Override
    public void setDialog(@Nullable GetGoldEggDialog dialog) {
        this.mDialog = dialog;
        invalidateAll();
    }

    @Override
    public void setOpened(@Nullable Boolean opened) {
        this.mOpened = opened;
        invalidateAll();
    }

    @Override
    public void setResult(@Nullable NetworkResult<?> result) {
        this.mResult = result;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0 in the constructor), so nothing but the
        // setters and invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the values are read, so a setter that runs during the bind marks the
            // binding dirty again and its change is not lost.
            mDirtyFlags = 0;
        }
        GetGoldEggDialog.Controller controller = mController;
        GetGoldEggDialog dialog = mDialog;
        NetworkResult<?> result = mResult;
        // Only SUCCESS counts as loaded. Any other status, or no result at all, keeps the shade
        // over the egg.
        boolean loaded = result != null && result.getStatus() == Status.SUCCESS;
        this.contentLayout.getRoot().setVisibility(loaded ? View.GONE : View.VISIBLE);
        // The text depends only on whether a result exists. Null gives the loading text, and every
        // non-null result gives the retry text, which is hidden anyway once loaded.
        this.contentLayout.tvLoadState.setText(result == null ? "加载中…" : "加载失败，点击重试");
        // A tap on the shade retries through the dialog only after a result has arrived and a
        // dialog is set. While still loading (null result) the tap does nothing.
        this.contentLayout.getRoot().setOnClickListener(result == null || dialog == null ? null : v -> dialog.onRefresh());
        // safeUnbox turns a null flag into false, so the min-gold text stays gone until
        // setOpened(true).
        this.tvMinGold.setVisibility(safeUnbox(mOpened) ? View.VISIBLE : View.GONE);
        this.ivClose.setOnClickListener(controller == null ? null : v -> controller.onCloseClick());
        this.btnTake.setOnClickListener(controller == null ? null : v -> controller.onTakeClick());
        this.lavEgg.setOnClickListener(controller == null ? null : v -> controller.onTakeClick());
        this.tvMinGold.setOnClickListener(controller == null ? null : v -> controller.onTakeMinMoneyClick());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
