/*
 * Confirms an appointment with one doctor and places the order once an SMS code is verified. The
 * doctor's schedule entry arrives as the "doctorDuty" intent extra. The screen shows it, loads
 * bookable dates and a location fix in the background, and lets the user pick a patient from a
 * server list and a date from those dates. Requesting and submitting a code both go through
 * SMSSDK, and the callback in eventHandler either starts the resend countdown or, on a verified
 * code, calls createOrder. createOrder builds a CreateOrderForm from the duty, patient, date and
 * location and hands it to OrderViewModel; a successful order-detail result opens
 * OrderDetailActivity.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.BottomMenu;
import com.orhanobut.dialogplus.DialogPlus;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.taltadex.app.jellyfishdoctor.MainActivity;
import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.JzrAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.datamodel.CreateOrderForm;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.CountDownTimerUtils;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.OrderViewModel;

public class ConfirmOrder2Activity extends BaseActivity<OrderViewModel> {


    /**
     * ConfirmOrder2Activity_ViewBinding assigns these fields directly, so they must stay
     * non-private and each id must exist in the layout.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_hos_dept_name)
    TextView tvHosDeptName;
    @BindView(R.id.tv_doctor_intro)
    TextView tvDoctorIntro;
    @BindView(R.id.tv_doctor_skill)
    TextView tvDoctorSkill;//擅长
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_duty_date)
    TextView tvDutyDate;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//获取验证码
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//提交
    @BindView(R.id.titleTv)
    TextView titleTv;


    /**
     * Replaced by a new timer on each successful code request; it drives the countdown shown on
     * tvGetCode.
     */
    CountDownTimerUtils countDownTimerUtils;

    /**
     * Read once from the intent in initView; setData, requestDutyDateList and createOrder all
     * dereference it, so the screen cannot work without that extra.
     */
    private DoctorDutyResult.DoctorDuty doctorDuty;
    /**
     * Refilled from each successful patient-list response and shared with the dialog's JzrAdapter,
     * whose item positions index into it.
     */
    private List<PatientResult.Patient> patientList = new ArrayList<>();
    private EventHandler eventHandler;
    /**
     * Holds the exact text picked from dutyDateList; createOrder parses its day part, looks for 上午
     * in it and also sends it unchanged as the visit time.
     */
    private String dutyDate;//就诊日期
    /**
     * Stays empty until the duty-date request succeeds, and until then the date menu offers no
     * choices.
     */
    private List<String> dutyDateList = new ArrayList<>();
    /**
     * Null until a patient is picked in the dialog; every path that sends or submits a code checks
     * it first.
     */
    private PatientResult.Patient patient;
    /**
     * JSON of the last location fix; it stays empty if permission is denied or no fix has arrived
     * before the order is built.
     */
    private String locationStr = "";


    /**
     * Reads backBtn, so it needs the views that ButterKnife.bind in initView attaches; it shifts
     * the back button's parent down by the status bar height.
     */
    @Override
    protected void initNavigationBar() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.orderTitleColor));
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.addMarginTopEqualStatusBarHeight((View) backBtn.getParent());
    }


    /**
     * A granted permission stores each reported fix as JSON in locationStr for the order form; a
     * denial only shows a toast and leaves locationStr as it is.
     */
    private void getAddress() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        GDLocationUtil.getLocation(aMapLocation -> {
                            LogUtils.e(aMapLocation);
                            locationStr = JSON.toJSONString(aMapLocation);
                        });
                    } else {
                        ToastUtils.showShort("您已禁止定位权限，请同意！");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Only Constants.LOGIN_CODE or -1 leads to LoginActivity; any other failure code is dropped
     * without a message.
     */
    private void isToLogin(long code) {
        if (code == Constants.LOGIN_CODE || code == -1) {
            //需要登陆
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("is114", false);
            startActivity(intent);
        }

    }

    /**
     * doctorDuty must be set before requestDutyDateList runs, because that request reads the
     * doctor id from it.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        doctorDuty = (DoctorDutyResult.DoctorDuty) getIntent().getSerializableExtra("doctorDuty");
        initListener();
        viewModel.getPatientResult().observe(this, patientResult -> {
            // A successful list replaces the old one and opens a fresh picker dialog each time; a
            // failure may send the user to log in instead.
            if (patientResult.getResCode() == Constants.OK_CODE) {
                patientList.clear();
                patientList.addAll(patientResult.getData());
                showPatientDialog();
            } else {
                isToLogin(patientResult.getResCode());
            }
        });
        viewModel.getDutyDateListResult().observe(this, result -> {
            // Failed date requests are ignored, which leaves the previous list (possibly empty) in
            // place.
            if (result.getResCode() == Constants.OK_CODE) {
                dutyDateList.clear();
                dutyDateList.addAll(result.getData());
            }
        });

        //订单信息
        viewModel.getOrderDetailResult().observe(this, result -> {
            // On success the detail opens without its buttons; on failure result.getMsg() is
            // shown, so it must be non-null in that case.
            if (result.getResCode() == Constants.OK_CODE) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderDetail", result.getData());
                intent.putExtra("showBtn", false);
                startActivity(intent);
                ActivityUtil.getInstance().finishAllActivityExcept(MainActivity.class);
            } else {
                ToastUtils.showShort(result.getMsg().toString());
            }
        });

        getAddress();
        requestDutyDateList();
    }

    //请求排班日期
    private void requestDutyDateList() {
        //请求排班时间
        Map<String, String> map = new HashMap<>();
        // The only query parameter is the doctor id.
        map.put("doctorId", doctorDuty.getDoctorId());
        viewModel.doctorDutyDateList(map);
    }

    @Override
    protected void initData() {
        // setData dereferences doctorDuty, so it must run after initView has read the extra.
        setData();
    }

    /**
     * Makes the single SMS callback. It is registered only while this screen is in front (onResume
     * to onPause), so a code checked on a screen opened over it (adding a patient, logging in)
     * does not place this screen's order.
     */
    private void initListener() {
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // 3：提交验证码
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // Both outcomes touch views or start the order, so the work is posted to the
                    // UI thread.
                    runOnUiThread(() -> {
                        // -1：操作成功
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //成功
                            createOrder();
                        } else {
                            // Any result of the submit event other than RESULT_COMPLETE is
                            // reported as a wrong code, whatever the cause.
                            ToastUtils.showShort("验证码不正确");
                        }
                    });
                // 2：获取短信验证码，8：获取语音验证码
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE || event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                    runOnUiThread(() -> {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            ((Boolean) data).booleanValue();
                            // 60000 ms total with a 1000 ms tick gives a 60-step countdown; each
                            // successful request replaces the field with a new timer.
                            countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                            countDownTimerUtils.start();
                        } else {
                            // A UserInterruptException passes silently; other failures go to
                            // processError, which shows the server's detail text.
                            if (!(data instanceof UserInterruptException)) {
                                processError(data);
                            }
                        }
                    });
                } else {
                    // Every event other than submit, SMS code or voice code is treated as an
                    // error.
                    processError(data);
                }
            }
        };
    }


    /**
     * Fills the doctor card. The fee gets a ￥ prefix, and the hospital and department are joined
     * by one space, so H and D show as "H D".
     */
    private void setData() {
        Glide.with(this).load(doctorDuty.getDoctorPicture()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        tvDoctorIntro.setText(doctorDuty.getIntro());
        tvDoctorSkill.setText(doctorDuty.getDoctorSkill());
        tvDoctorName.setText(doctorDuty.getDoctorName());
        tvDoctorTitle.setText(doctorDuty.getDoctorTitle());
        tvFee.setText("￥" + doctorDuty.getFee());
        tvHosDeptName.setText(doctorDuty.getHosName() + " " + doctorDuty.getDeptName());
    }


    //验证码验证
    private void verifyCode() {
        // Repeats the patient and date checks from getVerifyCode but not the phone format check.
        // The code is submitted with whatever number is in mobileEt now, under country code 86,
        // and eventHandler calls createOrder only if SMSSDK reports success.
        if (patient == null) {
            ToastUtils.showShort("请选择就诊人");
            return;
        }
        if (StringUtils.isEmpty(dutyDate)) {
            ToastUtils.showShort("请选择就诊日期");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        //提交验证码，其中的code表示验证码，如“1357”
        SMSSDK.submitVerificationCode("86", mobileEt.getText().toString().trim(), code);
    }


    /**
     * Asks SMSSDK for a code with template Constants.TEMP_CODE only after a patient and a date are
     * chosen and the number passes RegexUtils.isMobileSimple. The outcome comes back through
     * eventHandler.
     */
    private void getVerifyCode() {
        if (patient == null) {
            ToastUtils.showShort("请选择就诊人");
            return;
        }
        if (StringUtils.isEmpty(dutyDate)) {
            ToastUtils.showShort("请选择就诊日期");
            return;
        }
        String phone = mobileEt.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请填写正确的手机号");
            return;
        }

        SMSSDK.getVerificationCode("86", phone, Constants.TEMP_CODE, null);

    }

    /**
     * Expects data to be a Throwable whose message is a JSON object, and toasts its detail when
     * detail is non-empty and status is not 200. A non-Throwable, or a message that fails to
     * parse, ends in the catch, so such errors only reach the log.
     */
    private void processError(Object data) {

        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String detail = object.optString("detail");
            int status = object.optInt("status");
            if (!TextUtils.isEmpty(detail) && status != 200) {
                ToastUtils.showShort(detail);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Repeats the patient and date checks because this method is reached from the SMS callback
     * rather than straight from a button.
     */
    private void createOrder() {
        if (patient == null) {
            ToastUtils.showShort("请选择就诊人");
            return;
        }
        if (StringUtils.isEmpty(dutyDate)) {
            ToastUtils.showShort("请选择就诊日期");
            return;
        }

        CreateOrderForm createOrderForm = new CreateOrderForm();
        createOrderForm.setAppVersion(Constants.APP_VERSION);
        createOrderForm.setCardNo(patient.getPatientIdNo());
        createOrderForm.setPatientId(patient.getPatientId());
        createOrderForm.setDeptName(doctorDuty.getDeptName());
        createOrderForm.setDeptCode(doctorDuty.getDeptCode());
        createOrderForm.setDoctorName(doctorDuty.getDoctorName());
        createOrderForm.setDoctorTitle(doctorDuty.getDoctorTitle());
        // A date containing 上午 (morning) gets duty code 1; every other date gets 2.
        if (dutyDate.contains("上午")) {
            createOrderForm.setDutyCode(1);
        } else {
            createOrderForm.setDutyCode(2);
        }
        // The day is the text before the first space, or the whole string if there is no space.
        // "Y年M月D日 上午" becomes "Y-M-D", with no zero padding added.
        String[] dateParts = dutyDate.split(" ");

        String dutyDay = dateParts[0];
        dutyDay = dutyDay.replaceAll("年", "-");
        dutyDay = dutyDay.replaceAll("月", "-");
        dutyDay = dutyDay.replaceAll("日", "");

        // Calls toString on the hospital code, so a null code throws here.
        createOrderForm.setHosCode(doctorDuty.getHosCode().toString());
        createOrderForm.setDutyDate(dutyDay);

        createOrderForm.setHosName(doctorDuty.getHosName());
        createOrderForm.setPatientName(patient.getPatientName());
        // The order's phone comes from the patient record; the number typed in mobileEt is used
        // only for the SMS check.
        createOrderForm.setPhone(patient.getPhone());
        createOrderForm.setVisitTime(dutyDate);

        createOrderForm.setType(Constants.TYPE_C);
        createOrderForm.setServiceFee(doctorDuty.getFee());
        createOrderForm.setSkill(doctorDuty.getDoctorSkill());//擅长描述
        createOrderForm.setToken(Utils.getToken());
        // Field A carries the location JSON, or the initial empty string if none was stored.
        createOrderForm.setA(locationStr);
        createOrderForm.setDoctorId(doctorDuty.getDoctorId());

        viewModel.createMyOrder(createOrderForm);

    }

    /**
     * Uses the application-wide factory from App.instance() and scopes the OrderViewModel to this
     * activity, so its LiveData outlives configuration changes.
     */
    @Override
    protected OrderViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(OrderViewModel.class);
    }

    /**
     * Shows e.toString() as a toast, so e must be non-null.
     */
    @Override
    protected void showError(Object e) {
        ToastUtils.showShort(e.toString());
    }

    /**
     * Reassigned on every successful patient-list response; only the latest dialog is kept.
     */
    DialogPlus patientDialog;

    private void showPatientDialog() {
        // Positions index patientList, the same list the adapter reads. Picking an item closes the
        // dialog, then fills the patient and the phone.
        patientDialog = DialogPlus.newDialog(this).setAdapter(new JzrAdapter(this, patientList)).setOnItemClickListener((dialog, item, view, position) -> {
            dialog.dismiss();
            initPatientData(patientList.get(position));
        }).setContentBackgroundResource(R.drawable.dialog_patient_header_bg).setGravity(Gravity.BOTTOM).setOnClickListener((dialog, v) -> {
            // Header and footer clicks land here. Only tv_add_patient acts, opening
            // AddPatientActivity without closing the dialog.
            switch (v.getId()) {
                case R.id.tv_add_patient:
                    toPatientActivity();
                    break;
            }
        }).setHeader(R.layout.dialog_patient_header).setFooter(R.layout.patient_dialog_footer).setCancelable(true).setExpanded(false).create();
        patientDialog.show();
    }


    private void showDutyDateListDialog() {
        // The index points into dutyDateList, and the entry is stored verbatim for createOrder to
        // parse later.
        BottomMenu.show(this, dutyDateList, (text, index) -> {
            dutyDate = dutyDateList.get(index);
            tvDutyDate.setText(dutyDate);
        }).setTitle("请选择就诊日期");
    }


    /**
     * Always asks for page 1 with Constants.SIZE_STRING rows plus the token, so patients beyond
     * that page cannot be picked.
     */
    private void requestPatientData() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", "1");
        map.put("rows", Constants.SIZE_STRING);
        map.put("token", Utils.getToken());
        viewModel.patientList(map);
    }

    /**
     * Also overwrites mobileEt with the patient's phone, replacing anything the user typed.
     */
    private void initPatientData(PatientResult.Patient patient) {
        this.patient = patient;
        tvPatientName.setText(patient.getPatientName());
        mobileEt.setText(patient.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Repeats the unregister from onPause so the handler is dropped however the screen ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Returns only the layout id that the base class inflates.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_confirm_order2;
    }

    private void toPatientActivity() {
        Intent intent = new Intent(this, AddPatientActivity.class);
        intent.putExtra("isNew", true);
        startActivity(intent);
    }

    /**
     * This id list must match the click bindings in ConfirmOrder2Activity_ViewBinding; titleTv is
     * bound there but is not clickable.
     */
    @OnClick({R.id.backBtn, R.id.tv_patient_name, R.id.tv_duty_date, R.id.tv_get_code, R.id.tv_submit, R.id.tv_doctor_intro, R.id.tv_doctor_skill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_duty_date:
                showDutyDateListDialog();
                break;
            case R.id.tv_get_code:
                getVerifyCode();
                break;
            case R.id.tv_submit:
                verifyCode();
                break;
            case R.id.tv_doctor_intro:
                // A text showing exactly three lines expands to at most 20; any other line count
                // is set back to three. A 5-line intro shown as 3 lines expands, and a 2-line
                // intro is padded to 3.
                if (tvDoctorIntro.getLineCount() == 3) {
                    tvDoctorIntro.setMaxLines(20);
                } else {
                    tvDoctorIntro.setLines(3);
                }
                break;
            case R.id.tv_doctor_skill:
                // The same toggle for the skill text, except it expands to at most 10 lines.
                if (tvDoctorSkill.getLineCount() == 3) {
                    tvDoctorSkill.setMaxLines(10);
                } else {
                    tvDoctorSkill.setLines(3);
                }
                break;
            case R.id.tv_patient_name:
                requestPatientData();
                break;
        }
    }
}
