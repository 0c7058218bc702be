/*
 * Fills the answer home binding from a view tree and keeps it bound. The constructor looks the
 * views up through a 48-slot array, binds the two bars, tags the root and marks everything dirty.
 * mDirtyFlags, guarded by synchronized, records a pending rebind. invalidateAll and
 * setClickHandler set it and request a rebind, and executeBindings clears it, sets the life icon's
 * listener, then runs the bars' bindings. Only the click handler reaches a view; the resource is
 * just stored.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.garrilix.common.bean.AnswerHomeBean;
import com.garrilix.common.network.NetworkResult;

/**
 * Binding of the answer home: the root at index 0, the views looked up by id from index 2 on
 * (index 1 is left free, as the top bar's own bound name view carries that tag). The included
 * bars are bound as their own bindings and run with this one. The life icon hands its clicks to
 * the click handler.
 */
public class ActivityAnswerHomeBindingImpl extends ActivityAnswerHomeBinding {

    /**
     * With no include table, the bar roots are mapped as plain views at slots 10 and 11, and the
     * constructor binds them itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout id to a slot index; mapBindings stores each view it finds with one of these
     * ids at that index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The indices follow the base constructor's parameter order, from 2 to 47.
        sViewsWithIds.put(R.id.clNoSignup, 2);
        sViewsWithIds.put(R.id.clTakeMoneyTip, 3);
        sViewsWithIds.put(R.id.clTree, 4);
        sViewsWithIds.put(R.id.flStatusBar, 5);
        sViewsWithIds.put(R.id.goldView, 6);
        sViewsWithIds.put(R.id.gpAlipayMoneyEntry, 7);
        sViewsWithIds.put(R.id.gpNoSignup, 8);
        sViewsWithIds.put(R.id.gpSignuped, 9);
        sViewsWithIds.put(R.id.includeHomeBottomBar, 10);
        sViewsWithIds.put(R.id.includeHomeTopBar, 11);
        sViewsWithIds.put(R.id.ivAlipayMoneyEntry, 12);
        sViewsWithIds.put(R.id.ivAppLogo, 13);
        sViewsWithIds.put(R.id.ivDailyWithdraw, 14);
        sViewsWithIds.put(R.id.ivDailyWithdrawRedDot, 15);
        sViewsWithIds.put(R.id.ivFeedback, 16);
        sViewsWithIds.put(R.id.ivGradeRole, 17);
        sViewsWithIds.put(R.id.ivGradeRoleTip, 18);
        sViewsWithIds.put(R.id.ivLevel, 19);
        sViewsWithIds.put(R.id.ivLogin, 20);
        sViewsWithIds.put(R.id.ivSetup, 21);
        sViewsWithIds.put(R.id.ivTakeMoney, 22);
        sViewsWithIds.put(R.id.ivTreasure, 23);
        sViewsWithIds.put(R.id.ivTree, 24);
        sViewsWithIds.put(R.id.lavCruchEgg, 25);
        sViewsWithIds.put(R.id.lavDailyFingerGuide, 26);
        sViewsWithIds.put(R.id.lavEggCracking, 27);
        sViewsWithIds.put(R.id.lavGetMoneyIdentifyWords, 28);
        sViewsWithIds.put(R.id.lavLookPictureGuess, 29);
        sViewsWithIds.put(R.id.lottieBig, 30);
        sViewsWithIds.put(R.id.lottieSmall, 31);
        sViewsWithIds.put(R.id.marqueeView, 32);
        sViewsWithIds.put(R.id.redPackFlyImage, 33);
        sViewsWithIds.put(R.id.srl, 34);
        sViewsWithIds.put(R.id.stvNoSignup, 35);
        sViewsWithIds.put(R.id.stvSignup, 36);
        sViewsWithIds.put(R.id.tipText, 37);
        sViewsWithIds.put(R.id.titleBar, 38);
        sViewsWithIds.put(R.id.tvAllProgress, 39);
        sViewsWithIds.put(R.id.tvAutoCountdown, 40);
        sViewsWithIds.put(R.id.tvChallengeCountDown, 41);
        sViewsWithIds.put(R.id.tvChallengeTip, 42);
        sViewsWithIds.put(R.id.tvCountDown, 43);
        sViewsWithIds.put(R.id.tvTaskTimer, 44);
        sViewsWithIds.put(R.id.tvTreeCountDown, 45);
        sViewsWithIds.put(R.id.tvTreeMoney, 46);
        sViewsWithIds.put(R.id.txTipView, 47);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 48 slots cover indices 0 to 47: the root at 0 and the id views at 2 through 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so nothing observable is watched and onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.common.widget.GoldView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , ViewHomeBottomBarBinding.bind((View) bindings[10])
            , ViewHomeAnswerTopBarBinding.bind((View) bindings[11])
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.garrilix.common.widget.TxTipView) bindings[47]
            );
        // Slot 0 holds the root, a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag that mapBindings read. setRootTag then ties this binding to
        // the root view, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full bind of this binding and both bars.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it means any change.
                mDirtyFlags = 0x1L;
        }
        // The bars are invalidated too, so they rebind along with this binding.
        includeHomeTopBar.invalidateAll();
        includeHomeBottomBar.invalidateAll();
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding's flag is set, or if either bar has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeHomeTopBar.hasPendingBindings() || includeHomeBottomBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is accepted by id; callers use setResource and setClickHandler instead.
        return false;
    }

    @Override
    public void setResource(@Nullable NetworkResult<AnswerHomeBean> resource) {
        // The resource is only stored: no dirty flag is set, no rebind is requested, and
        // executeBindings doesn't read it.
        this.mResource = resource;
    }

    @Override
    public void setClickHandler(@Nullable AnswerHomeActivity clickHandler) {
        this.mClickHandler = clickHandler;
        // A new handler marks everything dirty, so the next pass rewires ivLife.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before binding, so a change made during the
            // pass sets them again.
            mDirtyFlags = 0;
        }
        // The handler is read once, so the null check and the listener use the same handler.
        AnswerHomeActivity clickHandler = mClickHandler;
        // The method reference makes a click listener that calls onViewClick on this handler; a
        // null handler clears the listener.
        this.includeHomeTopBar.ivLife.setOnClickListener(clickHandler == null ? null : clickHandler::onViewClick);
        // executeBindingsOn runs each bar's pending bindings now, after this binding's own.
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includeHomeBottomBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
