/*
 * Binds one broadcast entry to a row made of an avatar image and two texts. A call to
 * setBroadcastList or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the object's lock. If bit 0x1 or 0x2 is
 * set, it reads the entry's time, message, name and picture and pushes them into the views. The
 * content text is the name, or a fixed placeholder when the name is empty, then a space, then the
 * message. A null entry leaves every piece null, so the content becomes the placeholder followed
 * by " null".
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.BR;

import unnamed.ImageLoader;

public class ItemRollingInfoDialogBindingImpl extends ItemRollingInfoDialogBinding {

    /**
     * With no included layouts and no id table, mapBindings fills the four slots only from views
     * that carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemRollingInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: slot 0 is the root layout, 1 the avatar, 2 the
        // content text and 3 the time text, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRollingInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags that mapBindings used to locate the views are cleared once the views are
        // captured, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marking everything dirty at the end of construction makes the first executeBindings push
        // values into all three views even if no entry was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x2 is the whole-layout bit, which lies
                // inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested and executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and its value is cast to BroadcastList, so an object of
        // another type throws ClassCastException. Any other id returns false.
        if (BR.item == variableId) {
            setBroadcastList((com.garrilix.common.bean.AnswerRollingBean.Result.BroadcastList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcastList(@Nullable com.garrilix.common.bean.AnswerRollingBean.Result.BroadcastList BroadcastList) {
        this.mBroadcastList = BroadcastList;
        synchronized(this) {
            // Bit 0x1 marks the entry as changed. notifyPropertyChanged(BR.item) informs this
            // binding's listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (local field count 0), so field changes never
        // mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during this pass lands in
        // a fresh mask and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String broadcastListName = null;
        java.lang.String broadcastListTime_msg = null;
        com.garrilix.common.bean.AnswerRollingBean.Result.BroadcastList broadcastList = mBroadcastList;
        java.lang.String broadcastListMsg = null;
        java.lang.String broadcastListPic = null;
        java.lang.String broadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull = null;
        java.lang.String trimmedNameBroadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull = null;
        boolean isEmptyNameJavaLangStringBroadcastListName = false;

        // 0x3 covers both the entry bit and the invalidate-all bit, so either cause recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry, the time, message, name and picture all stay null.
                if (broadcastList != null) {
                    // read broadcastList.time_msg
                    broadcastListTime_msg = broadcastList.getTime_msg();
                    // read broadcastList.msg
                    broadcastListMsg = broadcastList.getMsg();
                    // read broadcastList.name
                    broadcastListName = broadcastList.getName();
                    // read broadcastList.pic
                    broadcastListPic = broadcastList.getPic();
                }


                // read TextUtils.isEmpty(broadcastList.name)
                isEmptyNameJavaLangStringBroadcastListName = android.text.TextUtils.isEmpty(broadcastListName);
            // Bits 0x4 and 0x8 record which branch of the empty-name test was taken. They are set
            // only on the local copy, and nothing below reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(isEmptyNameJavaLangStringBroadcastListName) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (TextUtils.isEmpty(broadcastList.name)) ? "佚*" : broadcastList.name
                broadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull = ((isEmptyNameJavaLangStringBroadcastListName) ? "佚*" : broadcastListName);
                // read (TextUtils.isEmpty(broadcastList.name)) ? "佚*" : broadcastList.name + " " + broadcastList.msg
                trimmedNameBroadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull = (broadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull) + " ";
                // For example, name "Ann" and message "won" give "Ann won", while an empty name
                // gives the placeholder followed by " won".
                trimmedNameBroadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull = (trimmedNameBroadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull) + (broadcastListMsg);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar load runs on every pass that passes the 0x3 test, including the first
            // pass after invalidateAll.
            ImageLoader.load(this.ivAvatar, broadcastListPic, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, trimmedNameBroadcastListNameAndroidStringAsteriskPercentStsBroadcastListNameMsgJavaLangStringDataStringMsgJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, broadcastListTime_msg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcastList
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(broadcastList.name) is true
        flag 3 (0x8L): TextUtils.isEmpty(broadcastList.name) is false
    flag mapping end*/
}
