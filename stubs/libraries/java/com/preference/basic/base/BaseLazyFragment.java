package com.preference.basic.base;

// Stand-in for BaseLazyFragment of the private base library com.preference.basic, not the real
// library: a small working replacement written from the app's calls. Visibility comes from
// setUserVisibleHint, as FragmentPagerAdapter reports it.

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.preference.basic.lifecycle.BaseViewModel;

public abstract class BaseLazyFragment<VM extends BaseViewModel> extends Fragment {

    protected VM viewModel;
    protected Context context;
    protected FragmentActivity activity;

    private boolean viewReady;
    private boolean loaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onCreate(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        activity = getActivity();
        viewModel = initViewModel();
        // The loading dialog is the host activity's (always one of the base activities).
        ((BaseNoModelActivity) activity).observe(viewModel, getViewLifecycleOwner(), this::showError);
        initView(view);
        initData();
        viewReady = true;
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady) {
            onVisible();
        }
    }

    private void onVisible() {
        if (loaded) {
            visibleToUser();
        } else {
            loaded = true;
            lazyLoad();
        }
    }

    /**
     * Layout id of the page.
     */
    protected abstract int onCreate();

    protected abstract VM initViewModel();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void showError(Object o);

    /**
     * Runs once, the first time the page is visible with its view made.
     */
    protected abstract void lazyLoad();

    /**
     * Runs each later time the page becomes visible.
     */
    protected abstract void visibleToUser();
}
