package com.example.library_mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Fragment 基类: inflates the data-binding layout that {@link #layoutId()} names, makes the view model
 * of the first type argument, then runs initView, createObserver and initData in that order.
 */
public abstract class BaseVmDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    protected VM mViewModel;
    protected DB mDatabind;
    protected AppCompatActivity mActivity;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    /**
     * Whether the page is gone: no longer added, or its activity finishing.
     */
    protected boolean isPageDestroyed() {
        return !isAdded() || requireActivity().isFinishing();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        mDatabind.setLifecycleOwner(this);
        return mDatabind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ViewModelTypes.<VM>of(getClass()));
        initView(savedInstanceState);
        createObserver();
        initData();
    }
}
