/*
 * Runs the screen that either adds a new patient or deletes an existing one, chosen by the intent
 * extras that initView reads. For a new patient, the user fills in the text fields and picks
 * province, city and county from chained bottom menus. Those menus are fed by view-model LiveData
 * that initData observes. A code is requested either through the SMS SDK or, when is114 is set,
 * through the view model. On submit, the SMS path has the SDK verify the code first, and its
 * callback then calls createPatient; the is114 path creates the patient directly. For an existing
 * patient the fields are prefilled and submit becomes a confirmed delete. A successful create or
 * delete finishes the screen and fires the RELOAD_PATIENT callback if one is registered.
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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.callback.IGlobalCallback;
import top.taltadex.app.jellyfishdoctor.datamodel.PatientForm;
import top.taltadex.app.jellyfishdoctor.model.ArchivalInfo;
import top.taltadex.app.jellyfishdoctor.model.CityResult;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.CountDownTimerUtils;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.PatientViewModel;

public class AddPatientActivity extends BaseActivity<PatientViewModel> {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.id_card_et)
    EditText idCardEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Set from the intent. It switches the code request to the view model, skips SDK verification
     * on submit, and picks the form type.
     */
    private boolean is114;
    CountDownTimerUtils countDownTimerUtils;
    /**
     * Defaults to false when the extra is absent. False puts the screen in delete mode, in which
     * resetData and delPatient read patient.
     */
    private boolean isNew;
    /**
     * JSON of the most recent location fix, written asynchronously by getAddress. It stays null
     * until a fix arrives, and createPatient sends it as it stands.
     */
    private String locationStr;
    PatientResult.Patient patient;
    /**
     * Each list is cleared and refilled on every emission of its LiveData, so a menu index picked
     * later maps straight back to the item at that index.
     */
    List<CityResult.Item> provinceList = new ArrayList<>();
    List<CityResult.Item> cityList = new ArrayList<>();
    List<CityResult.Item> countyList = new ArrayList<>();
    /**
     * The current region picks, which createPatient requires to be non-null. A province pick nulls
     * the city and county, and a city pick nulls the county.
     */
    CityResult.Item provinceItem;
    CityResult.Item cityItem;
    CityResult.Item countyItem;

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected int onCreate() {
        return R.layout.activity_add_patient;
    }

    @Override
    protected PatientViewModel initViewModel() {
        // The activity is the ViewModelProvider owner, so get returns the same instance for this
        // screen across configuration changes. The factory is built from the application instance.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(PatientViewModel.class);
    }


    @Override
    protected void showError(Object e) {
        // Any error object is shown as its toString text.
        ToastUtils.showShort(e.toString());
    }


    /**
     * 监听验证码
     */
    private EventHandler eventHandler;

    /**
     * Builds and registers one SMS SDK handler. It is called from initData before any code can be
     * requested, and onDestroy unregisters it. Every branch posts its UI work with runOnUiThread
     * because it touches views and dialogs.
     */
    private void initListener() {
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                // On success this goes on to createPatient, so for a new patient without is114 the
                // patient is created only after the SDK confirms the code. The progress dialog
                // from verifyCode is dismissed here in both outcomes.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    runOnUiThread(() -> {
                        dismissDialog();
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            createPatient();
                        } else {

                            ToastUtils.showShort("验证码不正确");
                        }
                    });
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE
                        || event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                    // On success a countdown starts on the get-code button with 60000 and 1000,
                    // the same values as the is114 path. A UserInterruptException is dropped
                    // silently, and other failures go to processError.
                    runOnUiThread(() -> {
                        dismissDialog();
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            boolean smart = (Boolean) data;
                            countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                            countDownTimerUtils.start();
                        } else {
                            if (data != null && data instanceof UserInterruptException) {
                                return;
                            }
                            processError(data);
                        }
                    });
                } else {
                    // Every other event type hands its data to processError, whatever its result.
                    processError(data);
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the handler, which holds this activity, from getting SDK events
        // after the screen is gone.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {
        // The phone format and a non-empty code are checked before the progress dialog opens, so a
        // rejected input never leaves a dialog waiting for a callback.
        String mobile = mobileEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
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
     * 通过短信 SDK 发送验证码
     */
    private void getVerifyCode() {
        // Only the phone format is checked here. The outcome arrives in eventHandler, not as a
        // return value.
        String mobile = mobileEt.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请填写正确的手机号");
            return;
        }
        SMSSDK.getVerificationCode("86", mobile, Constants.LOGIN_TEMP_CODE, null);
    }


    /**
     * Expects data to be a Throwable whose message is a JSON object. The detail text is shown only
     * when it is non-empty and the status isn't 200. For example, {"status":400,"detail":"x"}
     * shows x, while a status of 200 shows nothing. A failed cast or parse is caught and only
     * printed, so the user gets no message.
     */
    private void processError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            JSONObject jsonObject = new JSONObject(((Throwable) data).getMessage());
            String detail = jsonObject.optString("detail");
            int status = jsonObject.optInt("status");
            if (!TextUtils.isEmpty(detail) && status != 200) {
                ToastUtils.showShort(detail);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Patient is read even when absent, since only delete mode uses it.
        patient = (PatientResult.Patient) getIntent().getSerializableExtra("patient");
        isNew = getIntent().getBooleanExtra("isNew", false);
        is114 = getIntent().getBooleanExtra("is114", false);
        resetData();
    }

    private void resetData() {
        if (!isNew) {
            // The archive is a JSON string parsed with fastjson. Each region label and the detail
            // address are set only when present. Only the labels are filled, not the picked region
            // items.
            if (!StringUtils.isTrimEmpty(patient.getArchivalInfo())) {
                ArchivalInfo archivalInfo = JSON.parseObject(patient.getArchivalInfo(), ArchivalInfo.class);
                if (archivalInfo.getCurrentProvince() != null && archivalInfo.getCurrentProvince().getValue() != null) {
                    tvProvince.setText(archivalInfo.getCurrentProvince().getValue());
                }
                if (archivalInfo.getCurrentCity() != null && archivalInfo.getCurrentCity().getValue() != null) {
                    tvCity.setText(archivalInfo.getCurrentCity().getValue());
                }
                if (archivalInfo.getCurrentArea() != null && archivalInfo.getCurrentArea().getValue() != null) {
                    tvArea.setText(archivalInfo.getCurrentArea().getValue());
                }
                if (archivalInfo.getCurrentDetailAddress() != null) {
                    addressEt.setText(archivalInfo.getCurrentDetailAddress());
                }
            }

            nameEt.setText(patient.getPatientName());
            idCardEt.setText(patient.getPatientIdNo());
            mobileEt.setText(patient.getPhone());

            // In delete mode the submit button is restyled as a delete button, and onViewClicked
            // sends it to delPatient.
            tvSubmit.setBackground(ResourceUtils.getDrawable(R.drawable.del_btn_bg));
            tvSubmit.setTextColor(ColorUtils.getColor(R.color.white));
            tvSubmit.setText("删除");
        }
    }

    @Override
    protected void initData() {
        initListener();
        // An OK_CODE reply starts the same countdown as the SDK path. Any other code shows the
        // server's message and leaves the button as it is.
        viewModel.getResult114Data().observe(this, result114Data -> {
            if (result114Data.getResCode() == Constants.OK_CODE) {
                countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                countDownTimerUtils.start();
            } else {
                ToastUtils.showShort(result114Data.getMsg());
            }

        });

        // Each region request's reply replaces its list and opens its menu right away. The chain
        // therefore runs province reply, province menu, city request, city reply, city menu,
        // county request, county reply, county menu.
        viewModel.getProvinceResult().observe(this, cityResult -> {
            provinceList.clear();
            provinceList.addAll(cityResult.getData());
            showProvinceDialog();
        });

        viewModel.getCityResult().observe(this, cityResult -> {
            cityList.clear();
            cityList.addAll(cityResult.getData());
            showCityDialog();
        });

        viewModel.getCountyResult().observe(this, cityResult -> {
            countyList.clear();
            countyList.addAll(cityResult.getData());
            showCountyDialog();
        });

        // Location is requested at startup so that a fix may be ready by the time the form is
        // submitted.
        getAddress();

        viewModel.getCommonResult().observe(this, commonResult -> {
            if (commonResult.getResCode() == Constants.OK_CODE) {
                ToastUtils.showShort("创建成功");
                ActivityUtil.getInstance().finishActivity(AddPatientActivity.this);
                // The callback is looked up at the moment of success. If none is registered,
                // nothing reloads.
                IGlobalCallback callback = CallbackManager.getInstance().getCallback(CallbackType.RELOAD_PATIENT);
                if (callback != null) {
                    callback.executeCallback(null);
                }
            } else {
                isToLogin(commonResult);
            }

        });

        viewModel.getDelResult().observe(this, commonResult -> {
            if (commonResult.getResCode() == Constants.OK_CODE) {
                ToastUtils.showShort("删除成功");
                ActivityUtil.getInstance().finishActivity(AddPatientActivity.this);
                IGlobalCallback callback = CallbackManager.getInstance().getCallback(CallbackType.RELOAD_PATIENT);
                if (callback != null) {
                    callback.executeCallback(null);
                }
            } else {
                isToLogin(commonResult);
            }
        });
    }

    /**
     * LOGIN_CODE opens LoginActivity with is114 set to true, and every other code just shows the
     * message. In both cases this screen stays open, so the form is kept.
     */
    private void isToLogin(CommonResult commonResult) {
        if (commonResult.getResCode() == Constants.LOGIN_CODE) {
            Intent intent = new Intent(AddPatientActivity.this, LoginActivity.class);
            intent.putExtra("is114", true);
            startActivity(intent);
        } else {
            ToastUtils.showShort(commonResult.getMsg());
        }
    }

    /**
     * 创建就诊人
     *
     */
    private void createPatient() {
        String idNo = idCardEt.getText().toString().trim();
        String patientName = nameEt.getText().toString().trim();
        String phone = mobileEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // Checks run in this order and stop at the first failure: 18-digit ID, name, phone, then
        // all three region picks, then the address.
        if (!RegexUtils.isIDCard18(idNo)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }
        if (StringUtils.isEmpty(patientName)) {
            ToastUtils.showShort("就诊人不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号不正确");
            return;
        }
        if (provinceItem == null || cityItem == null || countyItem == null) {
            ToastUtils.showShort("请选择省市区");
            return;
        }

        String address = addressEt.getText().toString().trim();
        if (StringUtils.isTrimEmpty(address)) {
            ToastUtils.showShort("请填写住址");
            return;
        }

        // addressDetail starts as "", so the typed address is used unless a location fix came back
        // with a longer string. For example, 8 typed characters against a 20-character location
        // address sends the location address.
        PatientForm form = new PatientForm();
        form.setAppVersion(Constants.APP_VERSION);
        form.setCurrentAreaCode(countyItem.getCode());
        form.setCurrentCityCode(cityItem.getCode());
        form.setCurrentProvinceCode(provinceItem.getCode());
        // 定位得到的地址更详细时优先使用定位地址
        if (address.length() < addressDetail.length()) {
            form.setCurrentDetailAddress(addressDetail);
        } else {
            form.setCurrentDetailAddress(address);
        }
        form.setPatientIdNo(idNo);
        form.setPatientPhoneNo(phone);
        form.setToken(Utils.getToken());
        // The code goes into the form on both paths. On the is114 path it is the code fetched
        // through the view model and is never checked by the SMS SDK.
        form.setVerificationCode(code);
        form.setLocation(locationStr);

        // The form type follows the same is114 flag that chose the code channel.
        if (is114) {
            form.setType(Constants.TYPE114);
        } else {
            form.setType(Constants.TYPE_C);
        }
        form.setPatientName(patientName);
        form.setPatientIdType("IDENTITY_CARD");
        viewModel.createPatient(form);
    }

    /**
     * 删除就诊人
     */
    private void delPatient() {
        // The delete form is built only after the user confirms. It carries the loaded patient's
        // ID number, its type narrowed to int, and the token, and the reply arrives in the
        // getDelResult observer.
        MessageDialog.show(this, "提示", "是否要删除当前就诊人", "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
            PatientForm patientForm = new PatientForm();
            patientForm.setPatientIdNo(patient.getPatientIdNo());
            patientForm.setType((int) patient.getType());
            patientForm.setToken(Utils.getToken());
            viewModel.delPatient(patientForm);
            return false;
        });

    }

    /**
     * Starts empty so the length comparison in createPatient works before any location fix
     * arrives.
     */
    private String addressDetail = "";

    /**
     * 获取当前地区
     */
    private void getAddress() {
        // If the permission is refused, only a message is shown. Then locationStr stays null and
        // addressDetail stays empty for this screen.
        new RxPermissions(AddPatientActivity.this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Each fix overwrites both fields, so the form carries whatever fix came
                        // last.
                        GDLocationUtil.getLocation(aMapLocation -> {
                            locationStr = JSON.toJSONString(aMapLocation);
                            addressDetail = aMapLocation.getAddress();
                        });
                    } else {
                        ToastUtils.showShort("您已禁止定位权限，请同意！");
                    }
                }, Throwable::printStackTrace);
    }


    @OnClick({R.id.backBtn, R.id.tv_get_code, R.id.tv_submit, R.id.tv_province, R.id.tv_city, R.id.tv_area})
    public void onViewClicked(View view) {
        // Submit picks one of three paths: new with is114 creates directly, new without it
        // verifies the SMS code first, and an existing patient goes to delete.
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_province:
                // Provinces are fetched again on every tap, and their observer opens the menu.
                // City and county menus open straight from the current lists, which are empty
                // until a parent pick has loaded them.
                viewModel.getProvince();
                break;
            case R.id.tv_city:
                showCityDialog();
                break;
            case R.id.tv_area:
                showCountyDialog();
                break;
            case R.id.tv_submit:
                if (isNew) {
                    if (is114) {
                        createPatient();
                    } else {
                        verifyCode();
                    }
                } else {
                    delPatient();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // is114 sends the view model a map holding the current time, the phone, a fixed key and an
        // empty dutySourceId. The reply arrives in the getResult114Data observer. Otherwise the
        // SMS SDK is used.
        String phone = mobileEt.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (is114) {
            Map<String, String> map = MapUtils.newHashMap();
            map.put("_time", String.valueOf(System.currentTimeMillis()));
            map.put("mobile", phone);
            map.put("smsKey", Constants.ADDPATIENT);
            map.put("dutySourceId", "");
            viewModel.getCode(map);
        } else {
            getVerifyCode();
        }

    }

    /**
     * 省份选择
     */
    private void showProvinceDialog() {
        // The province menu is always built from the latest provinceList, which was refilled just
        // before this call.
        List<String> province = new ArrayList<>();
        for (CityResult.Item item : provinceList) {
            province.add(item.getName());
        }
        // Names are built in list order, so the menu index maps straight back into provinceList.
        // Picking a province clears the city and county picked before and loads cities, whose
        // observer opens the city picker.
        BottomMenu.show(this, province, (text, index) -> {
            provinceItem = provinceList.get(index);
            tvProvince.setText(text);
            cityItem = null;
            countyItem = null;
            tvCity.setText("");
            tvArea.setText("");
            viewModel.getCities(String.valueOf(provinceItem.getCode()));
        }).setTitle("请选择");
    }

    /**
     * 城市选择
     */
    private void showCityDialog() {
        // When no province has been picked yet, cityList is still empty and this menu has no
        // entries.
        List<String> cityName = new ArrayList<>();
        for (CityResult.Item item : cityList) {
            cityName.add(item.getName());
        }

        // Picking a city clears the county picked before and loads counties, and their observer
        // opens the county picker.
        BottomMenu.show(this, cityName, (text, index) -> {
            cityItem = cityList.get(index);
            tvCity.setText(text);
            countyItem = null;
            tvArea.setText("");
            viewModel.getCounties(String.valueOf(cityItem.getCode()));
        }).setTitle("请选择");
    }

    /**
     * 乡县选择
     */
    private void showCountyDialog() {
        // Last link of the chain. Picking only stores the item and its label, and nothing further
        // is loaded.
        List<String> countyName = new ArrayList<>();
        for (CityResult.Item item : countyList) {
            countyName.add(item.getName());
        }
        BottomMenu.show(this, countyName, (text, index) -> {
            countyItem = countyList.get(index);
            tvArea.setText(text);
        }).setTitle("请选择");
    }

}
