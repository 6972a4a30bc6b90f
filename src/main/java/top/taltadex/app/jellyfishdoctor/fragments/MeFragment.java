/*
 * Shows the account tab: the user's name or a log-in prompt, and entries that open the order,
 * patient, contact and settings screens. Logged-in state is the userInfo field, which resetData
 * rebuilds from the stored "userInfo" JSON on lazy load, on resume and each time the tab is shown.
 * Tapping the logo or name while logged out starts the one-key flow. In that flow, loginAc shows
 * the SecVerify page, and oneKeyLogin sends its tokens plus the location from getAddress to the
 * view model. The initData observer then stores the returned user and token and calls resetData. A
 * SecVerify failure or an "other login" choice opens LoginActivity instead.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.preference.basic.base.BaseLazyFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.AboutActivity;
import top.taltadex.app.jellyfishdoctor.activity.ContactActivity;
import top.taltadex.app.jellyfishdoctor.activity.LoginActivity;
import top.taltadex.app.jellyfishdoctor.activity.OrderActivity;
import top.taltadex.app.jellyfishdoctor.activity.PatientActivity;
import top.taltadex.app.jellyfishdoctor.activity.SettingActivity;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.datamodel.OneKeyForm;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.views.CustomizeUtils;
import top.taltadex.app.jellyfishdoctor.vm.DutySourceViewModel;

public class MeFragment extends BaseLazyFragment<DutySourceViewModel> {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_order_section)
    TextView tvOrderSection;
    @BindView(R.id.tv_patient_section)
    TextView tvPatientSection;
    @BindView(R.id.tv_contact_section)
    TextView tvContactSection;
    @BindView(R.id.tv_setting_section)
    TextView tvSettingSection;
    /**
     * Null while logged out. onViewClicked, startLoginActivity and onResume branch on it, and only
     * resetData assigns it.
     */
    LoginResult.UserInfo userInfo;
    /**
     * JSON of the last location fix, null until the location callback first runs. oneKeyLogin
     * copies whatever it holds at that moment.
     */
    private String locationStr;

    @Override
    protected int onCreate() {
        return R.layout.fragment_me;
    }

    @Override
    protected DutySourceViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(DutySourceViewModel.class);
    }

    /**
     * The Disposable that subscribe returns is dropped, which the CheckResult suppression allows.
     * A stream error is only printed.
     */
    @SuppressLint("CheckResult")
    private void getAddress() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    // When permission is granted, the fix passed to the callback is turned into a
                    // JSON string and kept in locationStr. When it is denied, a short toast asks
                    // the user to allow it.
                    if (aBoolean) {
                        //已授权
                        GDLocationUtil.getLocation(aMapLocation -> locationStr =  JSON.toJSONString(aMapLocation));
                    } else {
                        ToastUtils.showShort("您已禁止定位权限，请同意！");
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void showError(Object msg) {
        ToastUtils.showShort(msg.toString());
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // On an OK code the user object is saved under the same "userInfo" key that resetData
        // reads, and the token is saved separately. resetData then switches the label to the
        // user's name. Any other code toasts the server message.
        viewModel.getOneKeyResult().observe(this, oneKeyResult -> {
            LogUtils.e(oneKeyResult);
            if (oneKeyResult.getResCode() == Constants.OK_CODE){
                Utils.setString("userInfo", GsonUtils.toJson(oneKeyResult.getData()));
                Utils.saveToken(oneKeyResult.getData().getToken());
                resetData();
            }else {
                ToastUtils.showShort(oneKeyResult.getMsg());
            }
        });
    }

    @OnClick({R.id.tv_username, R.id.tv_order_section, R.id.tv_patient_section, R.id.tv_contact_section,
            R.id.tv_setting_section, R.id.iv_logo})
    public void onViewClicked(View view) {
        // Contact is open without login, and the logo and username start the one-key login. While
        // logged out, every other click opens the SMS login page.
        if (view.getId()!=R.id.tv_contact_section&&view.getId()!=R.id.iv_logo
                &&view.getId()!=R.id.tv_username&&userInfo==null){
            loginActivity();
            return;
        }
        // Reached only when logged in, or when the tap is on contact, logo or username. A
        // logged-in tap on the logo or name goes to startLoginActivity, which returns at once
        // because userInfo is set.
        switch (view.getId()) {
            case R.id.tv_contact_section:
                startContactActivity();
                break;
            case R.id.tv_order_section:
                startOrderActivity();
                break;
            case R.id.iv_logo:
            case R.id.tv_username:
                startLoginActivity();
                break;
            case R.id.tv_patient_section:
                startPatientActivity();
                break;
            case R.id.tv_setting_section:
                startSettingActivity();
                break;

        }
    }

    private void startOrderActivity() {
        startActivity(new Intent(activity, OrderActivity.class));
    }

    private void startAboutActivity() {
        startActivity(new Intent(activity, AboutActivity.class));
    }


    private void startSettingActivity() {
        startActivity(new Intent(activity, SettingActivity.class));
    }

    private void startContactActivity() {
        startActivity(new Intent(activity, ContactActivity.class));
    }


    private void startPatientActivity() {
        startActivity(new Intent(activity, PatientActivity.class));
    }

    private void startLoginActivity() {
        if (userInfo == null) {
            loginAc();
        }
    }

    /**
     * Called from onResume while logged out. The outcome is only logged and a failure is ignored,
     * so a later verify call runs either way.
     */
    private void preLogin(){
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                LogUtils.e(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                //调用失败
            }
        });
    }

    private void loginAc() {

        // Set before verify so the page it opens uses the look built by CustomizeUtils.
        SecVerify.setUiSettings(CustomizeUtils.customizeUi());
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                //用户点击“其他登录方式”，跳转到自己的登录页
                loginActivity();
            }

            @Override
            public void onUserCanceled() {
                //用户点击“关闭按钮”或“物理返回按钮”取消登录

            }

            @Override
            public void onComplete(VerifyResult data) {

                // Success hands the operator and both tokens to the server exchange. The login is
                // not finished until the initData observer sees an OK code.
                oneKeyLogin(data);

            }

            @Override
            public void onFailure(VerifyException e) {
                //登录失败
                loginActivity();

            }
        });
    }

    /**
     * Opens the regular login screen with is114 false. OrderFragment opens the same screen with
     * true.
     */
    private void loginActivity() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("is114", false);
        startActivity(intent);
    }

    private void oneKeyLogin(VerifyResult data) {
        OneKeyForm form = new OneKeyForm();
        // locationStr may still be null here if permission was denied or no fix has arrived yet.
        form.setA(locationStr);
        form.setAppVersion(Constants.APP_VERSION);
        form.setOperator(data.getOperator());
        form.setOpToken(data.getOpToken());
        form.setToken(data.getToken());
        viewModel.oneKeyLogin(form);
    }

    @Override
    protected void lazyLoad() {
        getAddress();
        // Asks for location early so a fix may be ready before any one-key login, then fills the
        // name label.
        resetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetData();
        if (userInfo == null) {
            preLogin();
        }
    }

    @Override
    protected void visibleToUser() {
        resetData();
    }

    /**
     * An empty stored string means logged out: the label shows "请登录" and userInfo is null.
     * Otherwise the JSON is parsed. If parsing yields null, userInfo ends up null but the label
     * keeps its previous text.
     */
    private void resetData(){
        String userInfoJson = Utils.getString("userInfo");
        if (StringUtils.isEmpty(userInfoJson)) {
            tvUsername.setText("请登录");
            userInfo = null;
        } else {
            userInfo = GsonUtils.fromJson(userInfoJson, LoginResult.UserInfo.class);
            if (userInfo != null) {
                tvUsername.setText(userInfo.getName());
            }
        }
    }
}
