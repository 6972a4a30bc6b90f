package com.preference.basic.base;

// Stand-in for BaseActivity of the private base library com.preference.basic, not the real library:
// a small working replacement written from the app's calls.

import android.content.Context;

import com.preference.basic.lifecycle.BaseViewModel;

public abstract class BaseActivity<VM extends BaseViewModel> extends BaseNoModelActivity {

    protected VM viewModel;
    protected Context context;

    /**
     * Creates the view model and ties its dialog and error state to this screen before initView.
     */
    @Override
    void beforeInitView() {
        context = this;
        viewModel = initViewModel();
        observe(viewModel, this, this::showError);
    }

    protected abstract VM initViewModel();

    protected abstract void showError(Object o);
}
