package com.example.library_mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.app.AppConfig;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * The data-binding fragment base of the app's pages; see {@link BaseVmDbFragment}. A page that names
 * no layout (layoutId() 0) shows the one its binding class, the second type argument, inflates.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVmDbFragment<VM, DB> {
    @Override
    public int layoutId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (layoutId() != 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        try {
            mDatabind = (DB) ViewModelTypes.of(getClass(), 1)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mDatabind.setLifecycleOwner(this);
        return mDatabind.getRoot();
    }

    /**
     * A VIP user sees no ads.
     */
    protected boolean isVip() {
        return AppConfig.getInstance().isVip();
    }
}
