package com.example.library_mvvm.base;

import androidx.databinding.ViewDataBinding;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * The data-binding fragment base of the app's pages; see {@link BaseVmDbFragment}.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVmDbFragment<VM, DB> {
}
