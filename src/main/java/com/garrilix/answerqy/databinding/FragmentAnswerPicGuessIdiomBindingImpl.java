/*
 * Implements the picture-guess binding by reading thirteen LiveData values from the view model
 * during each bind. Each value is registered under a fixed local field id, so a later change to
 * any of them marks the binding dirty and reruns the whole bind. executeBindings sets texts,
 * progress and enabled states from those values. It then wires the click handler to the close,
 * tip, remove and four red-paper buttons, or clears them when the handler is null. Setters,
 * invalidateAll and LiveData changes all share the single dirty flag.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel;

/**
 * Binding of the picture-guess page: the root at index 0, the views looked up by id after it. The
 * view model's thirteen live values are observed as local fields 0 to 12; any change rebinds the
 * page: title, money, remaining count, hint, progress, the tip and remove buttons (their free
 * counts, or the video offer when only video uses are left) and the four red papers (enabled
 * until taken). The click handler serves the close, tip, remove and red-paper buttons.
 */
public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the 18-entry array holds it plus these seventeen ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.ivRedPaper, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.rvAnswer, 4);
        sViewsWithIds.put(R.id.rvIdiom, 5);
        sViewsWithIds.put(R.id.tvClose, 6);
        sViewsWithIds.put(R.id.tvCount, 7);
        sViewsWithIds.put(R.id.tvHint, 8);
        sViewsWithIds.put(R.id.tvMoney, 9);
        sViewsWithIds.put(R.id.tvRedPaper1, 10);
        sViewsWithIds.put(R.id.tvRedPaper2, 11);
        sViewsWithIds.put(R.id.tvRedPaper3, 12);
        sViewsWithIds.put(R.id.tvRedPaper4, 13);
        sViewsWithIds.put(R.id.tvRemove, 14);
        sViewsWithIds.put(R.id.tvTip, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.viewLight, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAnswerPicGuessIdiomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerPicGuessIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 13 local fields. Each observe id used in executeBindings (0 to 12) must stay
        // below this count.
        super(bindingComponent, root, 13
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Returns false for every id; only the typed setters set values.
        return false;
    }

    @Override
    public void setVm(@Nullable AnswerPicGuessIdiomViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable AnswerPicGuessIdiomFragment.ClickHandler click) {
        this.mClick = click;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observed LiveData change, whatever its id, sets the one flag, and returning true
        // tells the base class to schedule a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Registers the LiveData under the given id, replacing whatever that id watched before, then
     * returns its current value, which may be null before the first post. Changes are delivered
     * only once a lifecycle owner has been set on the binding.
     */
    private <T> T observe(int localFieldId, LiveData<T> value) {
        updateLiveDataRegistration(localFieldId, value);
        return value.getValue();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        AnswerPicGuessIdiomViewModel vm = mVm;
        AnswerPicGuessIdiomFragment.ClickHandler click = mClick;
        // Observation and every text and state update happen only when there is a view model. The
        // listeners below are wired either way.
        if (vm != null) {
            this.tvTitle.setText(observe(0, vm.getQuestionTitle()));
            this.tvMoney.setText(observe(1, vm.getMoney()));
            this.tvCount.setText(observe(2, vm.getQuestionCount()));
            this.tvHint.setText(observe(3, vm.getAnswer()));
            // safeUnbox makes a missing progress 0.
            this.progressBar.setProgress(safeUnbox(observe(4, vm.getProgress())));
            Integer tips = observe(5, vm.getIndex());
            // When the boolean from getLoading is true, the tip button offers the video. Otherwise
            // it shows the count from getIndex: 3 gives "提示(3)" and a null count gives "提示(0)".
            this.tvTip.setText(safeUnbox(observe(6, vm.getLoading())) ? "看视频得提示" : "提示(" + safeUnbox(tips) + ")");
            Integer removes = observe(7, vm.getHintCount());
            // Follows the same pattern: getRedEnvelopeShown true gives the video text, otherwise
            // the getHintCount value is shown, so 2 gives "去除干扰项(2)".
            this.tvRemove.setText(safeUnbox(observe(8, vm.getRedEnvelopeShown())) ? "看视频去干扰" : "去除干扰项(" + safeUnbox(removes) + ")");
            // Each red paper is enabled by its own flag, read in order from getPrevEnabled,
            // getNextEnabled, getHintEnabled and getSubmitEnabled. A null flag disables it.
            this.tvRedPaper1.setEnabled(safeUnbox(observe(9, vm.getPrevEnabled())));
            this.tvRedPaper2.setEnabled(safeUnbox(observe(10, vm.getNextEnabled())));
            this.tvRedPaper3.setEnabled(safeUnbox(observe(11, vm.getHintEnabled())));
            this.tvRedPaper4.setEnabled(safeUnbox(observe(12, vm.getSubmitEnabled())));
        }
        this.tvClose.setOnClickListener(click == null ? null : v -> click.onCloseClick());
        this.tvTip.setOnClickListener(click == null ? null : v -> click.onTipClick());
        this.tvRemove.setOnClickListener(click == null ? null : v -> click.onRemoveClick());
        // One listener is shared by all four red papers, so the handler is not told which one was
        // tapped.
        View.OnClickListener redPaper = click == null ? null : v -> click.onRedPaperClick();
        this.tvRedPaper1.setOnClickListener(redPaper);
        this.tvRedPaper2.setOnClickListener(redPaper);
        this.tvRedPaper3.setOnClickListener(redPaper);
        this.tvRedPaper4.setOnClickListener(redPaper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
