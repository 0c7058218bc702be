/*
 * Implements the challenge page binding. Each bind reads fifteen LiveData values from the view
 * model and registers them as local fields 0 to 14, so a change to any one reruns the whole bind
 * through onFieldChange. The values drive the level, energy, clock and countdown texts. They also
 * control the visibility of the part-time bar, the answer area, the fast-pass button and the
 * withdrawal wrap, and the cooldown labels of the video and lottery buttons. Eight controls call
 * straight into the fragment, and their listeners are cleared when the fragment is null.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment;
import com.garrilix.answerqy.viewmodel.AnswerQYViewModel;
import com.garrilix.common.bean.QuestionIdiomBean;

/**
 * Binding of the challenge page: the root at index 0, the views looked up by id after it. The view
 * model's fifteen live values are observed as local fields 0 to 14; any change rebinds the page:
 * the level, energy and its clock, the withdrawal task, the time left, the answer area or the
 * part-time bar, the fast pass, video pass and lottery buttons and the withdrawal offer. The
 * fragment serves the page's buttons.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root. The 29-entry array holds it plus these 28 ids, and the constructor casts
     * each slot, in the same order, to the type the parent expects.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.answerTipText, 1);
        sViewsWithIds.put(R.id.answersList, 2);
        sViewsWithIds.put(R.id.tipsList, 3);
        sViewsWithIds.put(R.id.questionIndicator, 4);
        sViewsWithIds.put(R.id.backImage, 5);
        sViewsWithIds.put(R.id.contentContainer, 6);
        sViewsWithIds.put(R.id.optionsList, 7);
        sViewsWithIds.put(R.id.headerLabel, 8);
        sViewsWithIds.put(R.id.partTimeProgress, 9);
        sViewsWithIds.put(R.id.progressText, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.timerText, 12);
        sViewsWithIds.put(R.id.txProgress, 13);
        sViewsWithIds.put(R.id.viewFlipper, 14);
        sViewsWithIds.put(R.id.wrapSuccess, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.flTranslucent, 17);
        sViewsWithIds.put(R.id.errorLayout, 18);
        sViewsWithIds.put(R.id.loadAgain, 19);
        sViewsWithIds.put(R.id.answerSignIv, 20);
        sViewsWithIds.put(R.id.tvLives, 21);
        sViewsWithIds.put(R.id.tvLiveTime, 22);
        sViewsWithIds.put(R.id.viewFlipperLay, 23);
        sViewsWithIds.put(R.id.prevButton, 24);
        sViewsWithIds.put(R.id.adPassButton, 25);
        sViewsWithIds.put(R.id.lotteryButton, 26);
        sViewsWithIds.put(R.id.tvTxMoney, 27);
        sViewsWithIds.put(R.id.tvTxTime, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAnswerQyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerQyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 15 local fields, one for each observe id 0 to 14 in executeBindings.
        super(bindingComponent, root, 15
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.garrilix.common.widget.AnswerPartProgressView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ViewFlipper) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the page dirty and schedules the first bind, so the listeners, and the values once
        // a view model is set, get bound.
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
        // Returns false for every id; values come only through setFragment and setViewModel.
        return false;
    }

    @Override
    public void setFragment(@Nullable AnswerQYFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AnswerQYViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every LiveData change sets the one dirty flag, and returning true makes the base class
        // schedule the rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Registers the LiveData at the id, dropping any earlier one there, and returns its current
     * value, which may be null. Updates arrive only once a lifecycle owner is set on the binding.
     */
    private <T> T observe(int localFieldId, LiveData<T> value) {
        updateLiveDataRegistration(localFieldId, value);
        return value.getValue();
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden parts take no space in the layout.
     */
    private static int visibleIf(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        AnswerQYViewModel vm = mViewModel;
        AnswerQYFragment fragment = mFragment;
        // Without a view model nothing is observed or updated, but the click wiring below still
        // runs.
        if (vm != null) {
            QuestionIdiomBean question = observe(0, vm.getRequestQestionIdiom());
            // Blank until the question and its inner questions are both present. Question number
            // 12 gives "第12关".
            this.questionIndicator.setText(question == null || question.getQuestions() == null ? "" : "第" + question.getQuestions().getQuestion_num() + "关");
            String lives = observe(1, vm.getLiveCountTitle());
            // A null energy title shows as 0.
            this.tvLives.setText("能量 " + (lives == null ? "0" : lives));
            String liveTime = observe(2, vm.getLiveTime());
            // There is no clock text when the time is null, even if double speed is on. With
            // "05:00" and double speed on it shows "05:00 双倍恢复". The double-speed value is
            // observed (id 3) only while the time is non-null, because the conditional skips that
            // observe call otherwise.
            this.tvLiveTime.setText(liveTime == null ? "" : liveTime + (safeUnbox(observe(3, vm.getDoubleSpeed())) ? " 双倍恢复" : ""));
            this.answerTipText.setText(observe(4, vm.getTxTaskDes()));
            String[] remain = observe(5, vm.getRemainTime());
            // The array needs at least seven entries: the days, then two digits each for hours,
            // minutes and seconds. {"2","0","5","3","0","0","9"} gives "剩余 2天 05:30:09".
            this.progressText.setText(remain == null ? "" : "剩余 " + remain[0] + "天 " + remain[1] + remain[2] + ":" + remain[3] + remain[4] + ":" + remain[5] + remain[6]);
            // The part-time bar and the answer area each follow their own flag, and a null flag
            // hides them.
            this.partTimeProgress.setVisibility(visibleIf(safeUnbox(observe(6, vm.getPartTimeShow()))));
            this.contentContainer.setVisibility(visibleIf(safeUnbox(observe(7, vm.getAnswerShow()))));
            // The count is concatenated as fetched, without unboxing, so 3 gives "快速通关(3)".
            this.prevButton.setText("快速通关(" + observe(8, vm.getFastPassNum()) + ")");
            this.prevButton.setVisibility(visibleIf(safeUnbox(observe(9, vm.getFastPassShow()))));
            String adPassCd = observe(10, vm.getAdPassCd());
            // A non-empty cooldown string replaces the label, and null or empty restores "看视频过关".
            // The lottery button below follows the same rule with "抽奖".
            this.adPassButton.setText(adPassCd == null || adPassCd.isEmpty() ? "看视频过关" : adPassCd);
            String lotteryCd = observe(11, vm.getLotteryCd());
            this.lotteryButton.setText(lotteryCd == null || lotteryCd.isEmpty() ? "抽奖" : lotteryCd);
            // The withdrawal wrap shows only while getTxShow is true, but its money and time texts
            // are set either way.
            this.wrapSuccess.setVisibility(visibleIf(safeUnbox(observe(12, vm.getTxShow()))));
            this.tvTxMoney.setText(observe(13, vm.getTxMoney()));
            this.tvTxTime.setText(observe(14, vm.getTxTime()));
        }
        // A null fragment clears all eight listeners.
        this.backImage.setOnClickListener(fragment == null ? null : v -> fragment.onBackClick());
        this.headerLabel.setOnClickListener(fragment == null ? null : v -> fragment.onClickRule());
        this.answerSignIv.setOnClickListener(fragment == null ? null : v -> fragment.clickSignIn());
        this.loadAgain.setOnClickListener(fragment == null ? null : v -> fragment.onClickLoadAgain());
        this.prevButton.setOnClickListener(fragment == null ? null : v -> fragment.checkIdiomFilled());
        this.adPassButton.setOnClickListener(fragment == null ? null : v -> fragment.onAdRewardClick());
        this.lotteryButton.setOnClickListener(fragment == null ? null : v -> fragment.onClickLottery());
        this.wrapSuccess.setOnClickListener(fragment == null ? null : v -> fragment.onClickTxTask());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
