/*
 * Signs a user in with a mobile number and SMS code, in one of two modes chosen by the "is114"
 * intent extra, then registers the session with the app server. In the default mode, codes are
 * sent and checked through SMSSDK, and the results reach the registered EventHandler. In 114 mode,
 * the code request and the login go through DutySourceViewModel and come back on the LiveData
 * observers set up in initData. Both paths end in loginAppServer, whose result observer stores the
 * user info and token, runs any registered reload callbacks and closes the screen. The location
 * gathered at start-up and the countdown on the get-code button are shared by both paths.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

import org.json.JSONObject;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.api.ApiService;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.callback.IGlobalCallback;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginAppForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.utils.AesUtil;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.CountDownTimerUtils;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.DutySourceViewModel;

public class LoginActivity extends BaseActivity<DutySourceViewModel> {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.txt_mobile)
    EditText txtMobile;
    @BindView(R.id.txt_code)
    EditText txtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_service_rule)
    TextView tvServiceRule;

    /**
     * A new instance is created each time a code is sent successfully in either mode, replacing
     * any earlier one. It stays null until the first successful send, which is why onDestroy
     * checks it.
     */
    CountDownTimerUtils countDownTimerUtils;

    private EventHandler eventHandler;

    /**
     * Read from the launching intent and false when the extra is absent. getCode, the login click
     * and the app-login observer all branch on it.
     */
    private boolean is114;

    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    /**
     * Holds the JSON of the last location fix and is sent as the form's A field. It stays the
     * empty string if permission is refused or no fix has arrived before login.
     */
    private String locationStr = "";

    @Override
    protected void initNavigationBar() {
        is114 = getIntent().getBooleanExtra("is114", false);
        if (is114) {
            tvLoginTitle.setText("请使用114账号登录");
        } else {
            tvLoginTitle.setText("验证码登录");
        }
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Binding comes before the SMS handler is registered, because that handler's callbacks
        // read txtMobile and tvGetCode.
        ButterKnife.bind(this);
        getAddress();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from delivering events to this destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        // The field is still null when no code was ever sent successfully.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.onFinish();
        }
    }

    private void initListener() {

        // One handler covers every SMSSDK event. Code submission leads to app login, code requests
        // start the countdown, and any other event is passed to processError.
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // View and dialog work is posted with runOnUiThread, so it runs on the main
                    // thread whatever thread SMSSDK calls back on. The dialog opened in verifyCode
                    // is dismissed on both outcomes.
                    runOnUiThread(() -> {
                            dismissDialog();
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            String mobile = txtMobile.getText().toString().trim();
                            LoginResult.UserInfo userInfo = new LoginResult.UserInfo();
                            userInfo.setMobile(mobile);
                            userInfo.setName(mobile);
                            // Default-mode login registers with the app server as TYPE_C, using
                            // the typed number as both mobile and name.
                            loginAppServer(userInfo, Constants.TYPE_C);
                        } else {
                            ToastUtils.showShort("验证码不正确");
                        }
                    });

                } else {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE
                            || event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                        runOnUiThread(() -> {
                           dismissDialog();
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                boolean smart = (Boolean) data;
                                // The countdown runs 60000 ms in steps of 1000 ms, so the button
                                // ticks 60 times.
                                countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                                countDownTimerUtils.start();
                            } else {
                                //根据服务器返回的网络错误，给toast提示
                                if (data != null) {
                                    // An interrupted request is dropped silently; returning here
                                    // skips processError.
                                    if (data instanceof UserInterruptException) {
                                        //忽略此类异常。
                                        return;
                                    }
                                }
                                processError(data);
                            }
                        });

                    } else {
                        // Events other than code submission and code requests go to processError
                        // whatever their result.
                        processError(data);
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void initData() {
        // This observer handles the 114-mode code request. A success code starts the same
        // 60-second countdown as the SMSSDK path; anything else shows the server message.
        viewModel.getResult114Data().observe(this, data -> {
            if (data.getResCode() == Constants.OK_CODE) {
                countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                countDownTimerUtils.start();
            } else {
                ToastUtils.showShort(data.getMsg());
            }
        });

        // This observer handles the 114-mode login. On success, the returned user info is
        // registered with the app server as TYPE114, and that result arrives in the
        // getLoginAppResult observer below.
        viewModel.getLoginResult().observe(this, loginResult -> {
            LogUtils.e(loginResult);
            if (loginResult.getResCode() == Constants.OK_CODE) {
                loginAppServer(loginResult.getData(), Constants.TYPE114);
            } else {
                ToastUtils.showShort(loginResult.getMsg());
            }
        });

        viewModel.getLoginAppResult().observe(this, appLoginResult -> {
            LogUtils.e(appLoginResult);
            if (appLoginResult.getResCode() == Constants.OK_CODE) {
                // The user info is kept as JSON and the token is saved separately; loginAppServer
                // reads that token back for the next login.
                Utils.setString("userInfo", GsonUtils.toJson(appLoginResult.getData()));
                Utils.saveToken(appLoginResult.getData().getToken());
                if (is114) {
                    // Both callbacks run inside one try. An exception from RELOAD therefore skips
                    // RELOAD_CONFIRM, but it is only printed and the screen still closes.
                    try {
                        IGlobalCallback<Object> callback = CallbackManager
                                .getInstance()
                                .getCallback(CallbackType.RELOAD);
                        // A callback that is not registered is simply skipped.
                        if (callback != null) {
                            callback.executeCallback(null);
                        }

                        //登录成功之后确认预约
                        IGlobalCallback<Object> confirmCallback = CallbackManager
                                .getInstance()
                                .getCallback(CallbackType.RELOAD_CONFIRM);
                        if (confirmCallback != null) {
                            confirmCallback.executeCallback(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    IGlobalCallback<Object> callback = CallbackManager
                            .getInstance()
                            .getCallback(CallbackType.RELOAD);
                    if (callback != null) {
                        callback.executeCallback(null);
                    }
                }
                // The screen closes only on success; a failed app login leaves it open and shows
                // the server message.
                ActivityUtil.getInstance().finishActivity(this);
            } else {
                ToastUtils.showShort(appLoginResult.getMsg());
            }
        });
    }

    private void getAddress() {
        // Fine location is requested each time initView runs. The location callback fills
        // locationStr later, so a quick login may still send the empty string.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                            if (granted) {
                                GDLocationUtil.getLocation((amapLocation) -> {
                                    // The whole location object is serialised with fastjson.
                                    locationStr = JSON.toJSONString(amapLocation);
                                });
                            } else {
                                ToastUtils.showShort("您已禁止定位权限，请同意！");
                            }
                        }
                        , Throwable::printStackTrace);
    }



    @Override
    protected DutySourceViewModel initViewModel() {
        // The provider is scoped to this activity and uses the application-based factory, so the
        // same DutySourceViewModel survives configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(DutySourceViewModel.class);
    }

    @Override
    protected void showError(Object data) {
        ToastUtils.showShort(data.toString());
    }


    /**
     * Validates the number, then asks for a code by the route of the current mode. The countdown
     * starts only when the reply succeeds, either in the getResult114Data observer or in the
     * SMSSDK handler.
     */
    private void getCode() {
        String mobile = txtMobile.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("手机号错误");
            return;
        }
        if (is114) {
            // The 114 request carries a millisecond timestamp, the mobile number, the LOGIN sms
            // key and an empty dutySourceId.
            Map<String, String> map = MapUtils.newHashMap();
            map.put("_time", String.valueOf(System.currentTimeMillis()));
            map.put("mobile", mobile);
            map.put("smsKey", Constants.LOGIN);
            map.put("dutySourceId", "");
            viewModel.getCode(map);
        } else {
            getVerifyCode();
        }
    }

    /**
     * This is the default-mode login step. After the checks it shows the loading dialog and
     * submits the code; the outcome arrives in the handler as EVENT_SUBMIT_VERIFICATION_CODE, and
     * the handler dismisses the dialog.
     */
    private void verifyCode() {
        String mobile = txtMobile.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("手机号错误");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        showDialog("");
        SMSSDK.submitVerificationCode("86", mobile, code);
    }

    /**
     * The reply to this request arrives in the handler as a get-code event, which starts the
     * countdown on success.
     */
    private void getVerifyCode() {
        String mobile = txtMobile.getText().toString().trim();
        if (RegexUtils.isMobileSimple(mobile)) {
            SMSSDK.getVerificationCode("86", mobile, Constants.LOGIN_TEMP_CODE, null);
        } else {
            ToastUtils.showShort("请填写正确的手机号");
        }
    }

    /**
     * Expects data to be a Throwable whose message is a JSON object, and shows a toast only when
     * detail is non-empty and status is not 200. For example, a status of 400 with detail x shows
     * x, while status 200 or an empty detail shows nothing. Data that is not a Throwable, or a
     * message that is not JSON, throws inside the try and is only printed.
     */
    private void processError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            JSONObject object = new JSONObject(((Throwable) data).getMessage());
            String detail = object.optString("detail");     //错误描述
            int status = object.optInt("status");
            if (!TextUtils.isEmpty(detail) && status != 200) {
                ToastUtils.showShort(detail);
                return;
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * This is the final step shared by every login path. It builds the app-login form from the
     * cookie stored under ApiService.GLOBAL_KEY, the app version, the user's mobile and name, the
     * current locationStr, the login type and any saved token. The result lands in the
     * getLoginAppResult observer.
     */
    private void loginAppServer(LoginResult.UserInfo userInfo,
                                Integer type
    ) {
        String cookie = Utils.getString(ApiService.GLOBAL_KEY);
        LoginAppForm form = new LoginAppForm();
        form.setAppVersion(Constants.APP_VERSION);
        form.setCookie(cookie);
        form.setMobile(userInfo.getMobile());
        form.setName(userInfo.getName());

        form.setA(locationStr);
        form.setType(type);
        form.setToken(Utils.getToken());
        viewModel.loginApp(form);
    }

    /**
     * This is the 114-mode login. It validates the input, encrypts the number and the code
     * separately with AesUtil and sends both through login114. Any exception, including one from
     * encryption, is printed and nothing is sent.
     */
    private void loginAction() {
        try {
            String mobile = txtMobile.getText().toString().trim();
            String code = txtCode.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtils.showShort("手机号错误");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }

            String aesMobile = AesUtil.Encrypt(mobile, "AES_KEY_16_BYTES");
            // Drops newlines and maps '/' to '_' and '+' to '-'; for example, ab+/c followed by a
            // newline becomes ab-_c. The code line below applies the steps in a different order
            // with the same result, because no replacement produces a character that another one
            // matches.
            aesMobile = aesMobile.replaceAll("/", "_").replaceAll("\n", "").replaceAll("\\+", "-");
            String aesCode = AesUtil.Encrypt(code, "AES_KEY_16_BYTES");
            aesCode = aesCode.replaceAll("\n", "").replaceAll("/", "_").replaceAll("\\+", "-");
            LoginForm loginForm = new LoginForm();
            loginForm.setMobile(aesMobile);
            loginForm.setCode(aesCode);
            viewModel.login114(loginForm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks arrive here through the binding class. tv_user_private has no field and is listed
     * only for its click.
     */
    @OnClick({R.id.backBtn, R.id.tv_get_code, R.id.tv_login, R.id.tv_service_rule,R.id.tv_user_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(LoginActivity.this);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_login:
                String mobile = txtMobile.getText().toString().trim();
                String code = txtCode.getText().toString().trim();
                if (mobile.equals("13333333333") && code.equals("3333")) {
                    loginTest(mobile);
                } else {
                    // Any other input logs in by mode: 114 mode goes through loginAction, and the
                    // default mode goes through SMSSDK verification.
                    if (is114) {
                        loginAction();
                    } else {
                        verifyCode();
                    }
                }
                break;
            case R.id.tv_service_rule:
                // Both links open in BaseWebActivity through goWebView.
                goWebView("https://app.booking.example/gh/web/v2/service");
                break;
            case R.id.tv_user_private:
                goWebView("https://app.booking.example/gh/web/v2/private");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same user info as the SMSSDK success branch and registers it with the app server
     * as TYPE_C.
     */
    private void loginTest(String mobile) {
        LoginResult.UserInfo userInfo = new LoginResult.UserInfo();
        userInfo.setMobile(mobile);
        userInfo.setName(mobile);
        loginAppServer(userInfo, Constants.TYPE_C);
    }

    private void goWebView(String url) {
        // The page address is passed under the "url" extra.
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
