/*
 * Sets up an activity in a fixed order when it is created. The layout is inflated and made the
 * content view through data binding, and the binding is tied to the activity's lifecycle. The view
 * model is fetched next, and initView runs last, once both fields are set.
 */
package com.example.library_mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Activity 基类: shows the data-binding layout that {@link #layoutId()} names, makes the view model
 * of the first type argument, then runs initView.
 */
public abstract class BaseDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    protected VM mViewModel;
    protected DB mDatabind;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabind = DataBindingUtil.setContentView(this, layoutId());
        mDatabind.setLifecycleOwner(this);
        // A ViewModelProvider scoped to this activity hands back the same view model after a
        // configuration change instead of a new one.
        mViewModel = new ViewModelProvider(this).get(ViewModelTypes.<VM>of(getClass()));
        initView(savedInstanceState);
    }
}
