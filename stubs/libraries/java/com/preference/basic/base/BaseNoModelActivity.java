package com.preference.basic.base;

// Stand-in for BaseNoModelActivity of the private base library com.preference.basic, not the real
// library: a small working replacement written from the app's calls.

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.preference.basic.lifecycle.BaseViewModel;
import com.preference.basic.utils.ActivityUtil;

public abstract class BaseNoModelActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreate());
        ActivityUtil.getInstance().addActivity(this);
        beforeInitView();
        initView();
        initNavigationBar();
        initData();
    }

    /**
     * Hook for BaseActivity, run between setContentView and initView.
     */
    void beforeInitView() {
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the loading dialog with msg (null or empty shows no text); reuses the one showing.
     */
    public void showDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Hides the loading dialog; does nothing when none shows.
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * While owner lives, shows the view model's loading dialog on this screen and passes its errors (null as
     * "请求失败") to showError.
     */
    void observe(BaseViewModel viewModel, LifecycleOwner owner, Observer<Object> showError) {
        viewModel.showDialog.observe(owner, show -> {
            if (show) {
                showDialog(viewModel.showDialog.getMsg());
            } else {
                dismissDialog();
            }
        });
        viewModel.error.observe(owner, msg -> showError.onChanged(msg == null ? "请求失败" : msg));
    }

    /**
     * Layout id for setContentView.
     */
    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initNavigationBar();

    protected abstract void initData();
}
