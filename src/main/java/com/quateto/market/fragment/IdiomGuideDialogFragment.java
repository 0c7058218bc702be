/*
 * Shapes the dialog window as the view is built: centred, with a transparent background, and not
 * closed by touches outside it. Previous and next step the guide pager, and the close button
 * dismisses the dialog. A showing flag is raised when the views are built and lowered by either
 * way of closing, and isShowing reports it.
 */
package com.quateto.market.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.view.IdiomGuideBannerViewPager;
import com.quateto.shenguanji.view.IdiomGuidePointView;

/**
 * 玩法说明: the four how-to-play pages of the classic answer. The pager takes no swipes, so only
 * previous and next turn the page, and the dot under it follows the page shown.
 */
public class IdiomGuideDialogFragment extends DialogFragment implements View.OnClickListener {
    private IdiomGuideBannerViewPager guidePager;
    private IdiomGuidePointView pointView;
    /**
     * True from view creation until dismissal; read through isShowing.
     */
    private boolean showing = false;

    public static IdiomGuideDialogFragment newInstance() {
        IdiomGuideDialogFragment fragment = new IdiomGuideDialogFragment();
        // An empty bundle, so getArguments is never null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain embedded fragment, so the window
        // setup is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(attributes);
            //透明背景
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(R.layout.dialog_idiom_guide, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Set here, when the views are built, not when show is called.
        showing = true;
        guidePager = view.findViewById(R.id.guideVp);
        pointView = view.findViewById(R.id.guidePointView);
        // The dots are numbered 1 to 4, the pages 0 to 3.
        pointView.setPointIndex(guidePager.getCurrentItem() + 1);
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pointView.setPointIndex(position + 1);
            }
        });
        // All three buttons share this fragment as their click listener, and onClick tells them
        // apart by id.
        view.findViewById(R.id.previousTv).setOnClickListener(this);
        view.findViewById(R.id.nextTv).setOnClickListener(this);
        view.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousTv) {
            guidePager.scrollToPrevious();
        } else if (id == R.id.nextTv) {
            guidePager.scrollToNext();
        } else if (id == R.id.closeIv) {
            dismissDialog();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs however the dialog goes, including the back key, so the flag drops even without
        // dismissDialog.
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismissDialog() {
        // Lowered before dismissing, so isShowing reads false even if the dismiss throws.
        showing = false;
        try {
            // Allowing state loss lets the dialog close after the activity has saved its state;
            // any exception is printed and swallowed, so a close never crashes the caller.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
