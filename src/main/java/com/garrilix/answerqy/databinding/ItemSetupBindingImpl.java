/*
 * Binds one settings entry to a row. The title shows the entry's text, and a second text view is
 * used only by the entry whose id equals 4. For that entry, the second view shows "V" plus
 * DeviceUtils.getVersionName() and is enabled, and it shows a red dot at its end when the entry's
 * hasUpdate unboxes to true. Every other entry gets an empty, disabled text with a transparent
 * drawable. setItem and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes those bits under the lock.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

import unnamed.DeviceUtils;

public class ItemSetupBindingImpl extends ItemSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView2;

    public ItemSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root layout (0), the title (1) and the version text (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root and slot-2 views are kept privately because only this class writes to them,
        // while the title belongs to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit and lies inside the 0x6 mask, so every view is
                // recomputed on the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for every id, so the item can be set only through setItem.
        return false;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.SetupBean.SetupItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item as changed and falls inside the 0x6 mask that executeBindings
            // tests.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setItem call during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.SetupBean.SetupItem setupItem = mItem;
        java.lang.String setupItemText = null;
        boolean setupItemId4 = false;
        boolean setupItemId4HasUpdate = false;
        java.lang.String setupItemText42V = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIconSmallRedDotMboundView2AndroidDrawableBgTransparent = null;
        boolean booleanUnboxHasUpdate = false;
        java.lang.Integer setupItemId = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves both the id and the text null, and the title is then set to
                // null.
                if (setupItem != null) {
                    // read setupItem.id
                    setupItemId = setupItem.getId();
                    // read setupItem.text
                    setupItemText = setupItem.getText();
                }


                // read ViewDataBinding.safeUnbox(setupItem.id)
                setupItemId4 = ViewDataBinding.safeUnbox(setupItemId)==(4);
            // safeUnbox turns a null id into 0, so a missing id or a null item never matches 4. Of
            // the branch bits set here, only 0x40 is read later, to decide whether hasUpdate needs
            // reading.
            if((dirtyFlags & 0x6L) != 0) {
                if(setupItemId4) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read setupItem.id==(4) ? "V"+DeviceUtils.getVersionName():""
                setupItemText42V = ((setupItemId4) ? "V"+DeviceUtils.getVersionName():"");
        }
        // hasUpdate is read only when this pass found id 4. A null item or null flag unboxes to
        // false, so id 4 with hasUpdate null gets the transparent drawable.
        if ((dirtyFlags & 0x40L) != 0) {
            // read ViewDataBinding.safeUnbox(setupItem.hasUpdate)
            booleanUnboxHasUpdate = ViewDataBinding.safeUnbox(setupItem != null ? setupItem.getHasUpdate() : null);
        }

        // For id 4 the result is the unboxed hasUpdate; for any other id it is false, and
        // hasUpdate is never read.
        if ((dirtyFlags & 0x6L) != 0) {

                // read setupItem.id == (4) ?ViewDataBinding.safeUnbox(setupItem.hasUpdate):false
                setupItemId4HasUpdate = ((setupItemId4) ? (booleanUnboxHasUpdate) : (false));
            // Bits 0x100 and 0x80 record which drawable was chosen; nothing reads them afterwards.
            if((dirtyFlags & 0x6L) != 0) {
                if(setupItemId4HasUpdate) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read setupItem.id == (4) ? ViewDataBinding.safeUnbox(setupItem.hasUpdate) :false ? @drawable/icon_small_red_dot :@drawable/bg_transparent
                mboundView2AndroidDrawableIconSmallRedDotMboundView2AndroidDrawableBgTransparent = AppCompatResources.getDrawable(mboundView2.getContext(), setupItemId4HasUpdate ? R.drawable.icon_small_red_dot : R.drawable.bg_transparent);
        }
        // All four updates run together whenever 0x2 or 0x4 was set. For example, id 4 with
        // version name "1.2" and hasUpdate true gives the text "V1.2", an enabled view and the red
        // dot in the end slot, which follows layout direction.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setText(setupItemText42V);
            this.mboundView2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mboundView2AndroidDrawableIconSmallRedDotMboundView2AndroidDrawableBgTransparent, null);
            this.mboundView2.setEnabled(setupItemId4);
            this.title.setText(setupItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): setupItem.id == (4) is false
        flag 4 (0x10L): setupItem.id == (4) is true
        flag 5 (0x20L): setupItem.id == (4) ? ViewDataBinding.safeUnbox(setupItem.hasUpdate) : false, condition false
        flag 6 (0x40L): setupItem.id == (4) ? ViewDataBinding.safeUnbox(setupItem.hasUpdate) : false, condition true
        flag 7 (0x80L): @drawable/bg_transparent
        flag 8 (0x100L): @drawable/icon_small_red_dot
    flag mapping end*/

    @Override
    public void setHasUpdate(@Nullable java.lang.Boolean HasUpdate) {
    }
}
