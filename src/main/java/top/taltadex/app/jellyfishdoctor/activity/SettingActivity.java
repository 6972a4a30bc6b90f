/*
 * Settings screen where menu rows open the about page, two web pages, or confirmation dialogs for
 * deleting the account, deregistering and logging out. Clicks arrive through the ButterKnife
 * binding set up in initView and are dispatched by view id in onViewClicked. Deleting is the only
 * path that calls the server: the dialog triggers viewModel.delAccount, and the observer
 * registered in initData clears the stored user and token and closes the screen when the result
 * code is OK. Deregistering and logging out clear local data only.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.api.ApiService;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.CommonViewModel;

public class SettingActivity extends BaseActivity<CommonViewModel> {

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected int onCreate() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Creates SettingActivity_ViewBinding, which attaches the click listeners; without this
        // call onViewClicked is never reached.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The observer is tied to this activity's lifecycle, so results are not delivered after it
        // is destroyed; viewModel must already be set when this runs.
        viewModel.getDelUserResult().observe(this, result -> {
            if (result.getResCode() == Constants.OK_CODE) {
                //清理缓存
                SPUtils.getInstance().remove("userInfo");
                // An empty token clears the stored one; unlike the logout dialog, this path leaves
                // the cookie and global keys in place.
                Utils.saveToken("");

                ToastUtils.showShort("删除成功");

                ActivityUtil.getInstance().finishActivity(this);
            } else {
                // On any other result code the screen stays open and only the server message is
                // shown.
                ToastUtils.showShort(result.getMsg());
            }
        });
    }

    @Override
    protected CommonViewModel initViewModel() {
        // The Android factory builds the view model with the application instance, and scoping it
        // to this activity keeps it across configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(CommonViewModel.class);
    }

    @Override
    protected void showError(Object o) {
        // o must be non-null, since toString is called on it directly.
        ToastUtils.showShort(o.toString());
    }

    @OnClick({R.id.backBtn, R.id.tv_del_section, R.id.tv_logout_section, R.id.tv_rule_section, R.id.tv_service_section, R.id.tv_exit_login, R.id.tv_about_us_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_us_section:
                aboutActivity();
                break;
            case R.id.tv_rule_section:
                goWebView("https://app.booking.example/gh/web/v2/private");
                break;
            case R.id.tv_service_section:
                goWebView("https://app.booking.example/gh/web/v2/service");
                break;
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_del_section:
                delAccountDialog();
                break;
            case R.id.tv_logout_section:
                // Deregistering and logging out share the same local-only clearing; only the
                // dialog text differs.
                showExitDialog("你是否要注销账号");
                break;
            case R.id.tv_exit_login:
                showExitDialog("你是否要退出账号");
                break;
        }
    }

    private void goWebView(String url) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        // The address travels in the "url" extra, so BaseWebActivity must read that same key.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 删除账号
     */
    private void delAccountDialog() {
        MessageDialog.show(this, "提示", "删除此账号，您在APP的所有数据将会被清除，请慎重选择！", "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    // Only the request is sent here; success and failure are handled by the
                    // observer set up in initData.
                    viewModel.delAccount();
                    return false;
                });
    }

    private void showExitDialog(String content) {
        MessageDialog.show(this, "提示", content, "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    //清理缓存
                    SPUtils.getInstance().remove("userInfo");
                    Utils.saveToken("");
                    // Also removes the stored cookie and global values, which the delete-account
                    // path does not.
                    SPUtils.getInstance().remove(ApiService.UPLOAD_COOKIE_KEY);
                    SPUtils.getInstance().remove(ApiService.GLOBAL_KEY);

                    ActivityUtil.getInstance().finishActivity(this);
                    return false;
                });
    }


    /**
     * 关于我们
     */
    private void aboutActivity() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }
}
