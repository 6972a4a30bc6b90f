/*
 * Runs the booking confirmation screen for one duty slot. It reads the slot, department and
 * hospital from the launching intent, fills the header views, then asks OrderViewModel for the fee
 * and skill text and for the hospital's special rule. Results come back through LiveData observers
 * registered in initView, so each request method here only fires a call and the matching observer
 * updates the screen. The user picks a patient from a list fetched on demand, requests an SMS code
 * and submits; a successful order opens OrderDetailActivity. Result codes that signal a missing
 * login open LoginActivity, and a login made through the dialog built here re-runs the confirm
 * request.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.JzrAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.datamodel.ConfirmOrderForm;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.datamodel.WebOrderForm;
import top.taltadex.app.jellyfishdoctor.model.ConfirmOrderResult;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;
import top.taltadex.app.jellyfishdoctor.model.OrderResult;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.utils.AesUtil;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.CountDownTimerUtils;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.OrderViewModel;

public class ConfirmOrderActivity extends BaseActivity<OrderViewModel> {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.hos_name_tv)
    TextView hosNameTv;
    @BindView(R.id.dept_name_tv)
    TextView deptNameTv;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_duty_date)
    TextView tvDutyDate;
    @BindView(R.id.tv_doctor_skill)
    TextView tvDoctorSkill;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_hospital_rule)
    TextView tvHospitalRule;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.medicare_card_et)
    EditText medicareCardEt;
    @BindView(R.id.hospital_card_et)
    EditText hospitalCardEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_hospital_rule)
    LinearLayout llHospitalRule;
    /**
     * Slot, department and hospital values are read once in initData; requestData, createOrder,
     * setData and getCode all read them, so they must be set before any of those run.
     */
    private DutyDetailListResult.Detail detail;
    DeptHosResult.Dept dept;
    private String hosCode;
    private String hosName;
    private String deptCode;


    /**
     * Filled only by a successful patient-list result, which clears it first so a refetch replaces
     * rather than appends; while it is empty a tap on the patient name fetches again.
     */
    private List<PatientResult.Patient> patientList = new ArrayList<>();
    /**
     * Confirm-order payload; it stays null until the first OK confirm result, and getCode checks
     * it before using its product key.
     */
    private ConfirmOrderResult.ConfirmOrder data;
    /**
     * Patient chosen in the dialog; createOrder refuses to submit while this is null.
     */
    private PatientResult.Patient patient;

    @Override
    protected void initNavigationBar() {
        // White status bar with dark icons (light mode), plus a top margin on the back button's
        // container equal to the status bar height so the header sits below it.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.addMarginTopEqualStatusBarHeight((View) backBtn.getParent());

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // isToLogin runs before the OK check, so a login-code result still opens LoginActivity.
        // Only an OK result replaces data, shows the service fee after a yuan sign and puts the
        // returned skill text over the slot's skill set in setData.
        viewModel.getConfirmOrderResult().observe(this, result -> {
            isToLogin(result.getResCode());
            if (result.getResCode() == Constants.OK_CODE) {
                data = result.getData();
                tvFee.setText("￥" + data.getServiceFee());
                tvDoctorSkill.setText(data.getSkill());
            }

        });
        // smsKey is the key of the last getCode call: Constants.LOGIN means the request came from
        // the login dialog, so the dialog's getCodeBtn counts down; any other key uses the page's
        // tvGetCode. Each success builds a new timer with 60000 and 1000 and replaces the previous
        // field value.
        viewModel.getResult114Data().observe(this, result114Data -> {
            if (result114Data.getResCode() == Constants.OK_CODE) {
                if (smsKey.equals(Constants.LOGIN)) {
                    countDownTimerUtils =
                            new CountDownTimerUtils(getCodeBtn,
                                    60000, 1000);
                } else {
                    countDownTimerUtils =
                            new CountDownTimerUtils(tvGetCode, 60000, 1000);
                }
                countDownTimerUtils.start();

            } else {
                ToastUtils.showShort(result114Data.getMsg());
            }
        });
        // On success the login dialog is closed and the confirm request is sent again; a failure
        // only shows the returned message.
        viewModel.getLoginResult().observe(this, loginResult -> {
            LogUtils.e(loginResult);
            if (loginResult.getResCode() == Constants.OK_CODE) {
                dialog.dismiss();
                requestData();
            } else {
                ToastUtils.showShort(loginResult.getMsg());
            }

        });
        // A successful fetch opens the patient dialog at once, so the first tap on the patient
        // name both loads and shows the list.
        viewModel.getPatientResult().observe(this, result -> {
            if (result.getResCode() == Constants.OK_CODE) {
                patientList.clear();
                patientList.addAll(result.getData());
                showPatientDialog();
            } else {
                isToLogin(result.getResCode());
            }
        });
        // On failure the message is shown before isToLogin, so a login-code failure displays its
        // text and then opens LoginActivity.
        viewModel.getOrderResult().observe(this, result -> {
            LogUtils.e(result);

            if (result.getResCode() == Constants.OK_CODE) {
                startOrderDetailActivity(result.getData());
            } else {
                ToastUtils.showShort(result.getMsg().toString());
                isToLogin(result.getResCode());
            }
        });
        // An empty payload hides the whole rule block; otherwise the content goes through
        // Utils.subString and is rendered as HTML. A non-OK result leaves the block as laid out.
        viewModel.getSpecialRuleResult().observe(this, result -> {
            if (result.getResCode() == Constants.OK_CODE) {
                if (ObjectUtils.isEmpty(result.getData())) {
                    llHospitalRule.setVisibility(View.GONE);
                } else {
                    tvHospitalRule.setText(Html.fromHtml(Utils.subString(result.getData().getContent())));
                }
            }
        });
    }

    /**
     * Treats Constants.LOGIN_CODE and -1 alike: both open LoginActivity with is114 set, and this
     * screen is not finished, so it stays underneath.
     */
    private void isToLogin(long code) {
        if (code == Constants.LOGIN_CODE || code == -1) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("is114", true);
            startActivity(intent);
        }
    }

    /**
     * Passes the new order number with the hospital code and the selected patient, loadList true
     * and showBtn false. doctorId goes as its string form, or null when the slot has none, through
     * Objects.toString with a null default.
     */
    private void startOrderDetailActivity(OrderResult.MyData data) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo",data.getOrderNo());
        intent.putExtra("hosCode",hosCode);
        intent.putExtra("loadList",true);
        intent.putExtra("showBtn",false);
        intent.putExtra("patient",patient);
        intent.putExtra("doctorId", Objects.toString(detail.getDoctorId(), null));
        startActivity(intent);
    }

    @Override
    protected void initData() {

        // Firing CallbackType.RELOAD_CONFIRM elsewhere re-runs requestData with the intent values
        // read below.
        CallbackManager.getInstance()
                .addCallback(CallbackType.RELOAD_CONFIRM, args -> requestData());
        detail = (DutyDetailListResult.Detail) getIntent().getSerializableExtra("detail");
        dept = (DeptHosResult.Dept) getIntent().getSerializableExtra("dept");
        hosCode = getIntent().getStringExtra("hosCode");
        hosName = getIntent().getStringExtra("hosName");
        deptCode = getIntent().getStringExtra("deptCode");
        // setData and requestData dereference detail and dept, so they must come after the extras
        // are read; a missing detail or dept extra ends in a NullPointerException.
        setData();
        requestData();
        getSpecialRule();

    }


    /**
     * Returns nothing; the fee and skill arrive later in the getConfirmOrderResult observer.
     */
    private void requestData() {
        ConfirmOrderForm form = new ConfirmOrderForm();
        form.setDutyTime("0");
        form.setFirstDeptCode(dept.getFirstDeptCode());
        form.setSecondDeptCode(deptCode);
        form.setHosCode(hosCode);
        form.setTarget(detail.getDutyDate());
        form.setUniqProductKey(detail.getUniqProductKey());
        viewModel.requestData(form);

    }

    private void setData() {
        deptNameTv.setText(detail.getDepartmentName());
        hosNameTv.setText(hosName);
        // With an empty doctor name only the title is shown; otherwise name and title are joined,
        // e.g. name N and title T give "N - T".
        String doctorTitle = StringUtils.isEmpty(detail.getDoctorName()) ? detail.getDoctorTitleName() :
                detail.getDoctorName() + " - " + detail.getDoctorTitleName();
        tvDoctorTitle.setText(doctorTitle);
        // Duty date, the weekday Utils derives from that date, and the text for the duty code,
        // separated by single spaces.
        tvDutyDate.setText(detail.getDutyDate() + " " + Utils.getWeekOfDate(detail.getDutyDate()) + " " + Utils.dutyCode(detail.getDutyCode()));
        tvDoctorSkill.setText(detail.getSkill());
    }

    @Override
    protected OrderViewModel initViewModel() {
        // Uses an AndroidViewModelFactory on the application instance and a provider scoped to
        // this activity, so the same OrderViewModel is returned across configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory
                = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(OrderViewModel.class);
    }


    @Override
    protected void showError(Object errorMsg) {
        ToastUtils.showShort(errorMsg.toString());

    }

    /**
     * Single handler that the generated binding attaches to all four clickable views.
     */
    @OnClick({R.id.backBtn, R.id.tv_get_code, R.id.tv_patient_name, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_get_code:
                getCode(Constants.ORDER_CODE, mobileEt.getText().toString().trim(), "");
                break;
            case R.id.tv_patient_name:
                // Only an empty list triggers a fetch; once it is loaded, later taps reuse the
                // cached list without refreshing it.
                if (patientList.size() < 1) {
                    requestPatientData();
                } else {
                    showPatientDialog();
                }
                break;
            case R.id.tv_submit:
                createOrder();
                break;
        }
    }


    /**
     * Asks for page 1 with Constants.SIZE_STRING rows and type 1, sending the stored token; the
     * answer lands in the patient-list observer.
     */
    private void requestPatientData() {
        Map<String, String> hashMap = MapUtils.newHashMap();
        hashMap.put("page","1");
        hashMap.put("rows", Constants.SIZE_STRING);
        hashMap.put("type","1");
        hashMap.put("token", Utils.getToken());
        viewModel.patientList(hashMap);
    }

    /**
     * Also copies the patient's phone into the mobile field, overwriting anything typed there;
     * getCode and createOrder then read that number.
     */
    private void initPatientData(PatientResult.Patient patient) {
        this.patient = patient;
        tvPatientName.setText(patient.getPatientName());
        mobileEt.setText(patient.getPhone());
    }

    DialogPlus dialog;

    private void isShowLoginDialog(long resCode) {
        if (resCode == Constants.LOGIN_CODE) {
            showLoginDialog();
        }
    }

    /**
     * Non-cancellable dialog at the top: confirm logs in, close dismisses it and finishes this
     * activity, and the code button requests a login SMS for the dialog's own mobile field.
     */
    private void showLoginDialog() {
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.login_dialog_view))
                .setGravity(Gravity.TOP)
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.footer_confirm_button) {
                        loginAction();
                    } else if (view.getId() == R.id.footer_close_button) {
                        dialog.dismiss();
                        ActivityUtil.getInstance().finishActivity(this);
                    } else if (view.getId() == R.id.tv_get_code) {
                        getCode(Constants.LOGIN, mobileLoginEt.getText().toString().trim(), "");
                    }
                })
                .setHeader(R.layout.dialog_header)
                .setFooter(R.layout.dialog_footer)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        dialog.show();
        // The dialog's views are looked up after show(); getCodeBtn is kept so the code-result
        // observer can run the countdown on it.
        TextView title = (TextView) dialog.findViewById(R.id.titleTv);
        getCodeBtn = (TextView) dialog.findViewById(R.id.tv_get_code);
        mobileLoginEt = (EditText) dialog.findViewById(R.id.txt_dialog_mobile);
        codeLoginEt = (EditText) dialog.findViewById(R.id.txt_dialog_code);
    }

    DialogPlus patientDialog;

    /**
     * Builds a fresh bottom dialog over the shared patientList on every call. Picking a row
     * dismisses it and selects patientList.get(position); the footer's add button opens
     * AddPatientActivity.
     */
    private void showPatientDialog() {
        patientDialog = DialogPlus.newDialog(this)
                .setAdapter(new JzrAdapter(ConfirmOrderActivity.this, patientList))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    initPatientData(patientList.get(position));
                })
                .setContentBackgroundResource(R.drawable.dialog_patient_header_bg)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.tv_add_patient) {
                        toPatientActivity();
                    }
                })
                .setHeader(R.layout.dialog_patient_header)
                .setFooter(R.layout.patient_dialog_footer)
                .setCancelable(true)
                .setExpanded(false)
                .create();
        patientDialog.show();
    }

    /**
     * Sets both isNew and is114 to true for the add-patient screen.
     */
    private void toPatientActivity() {
        Intent intent = new Intent(this, AddPatientActivity.class);
        intent.putExtra("isNew", true);
        intent.putExtra("is114", true);
        startActivity(intent);
    }

    CountDownTimerUtils countDownTimerUtils;
    private EditText mobileLoginEt;
    private EditText codeLoginEt;
    private String smsKey;
    private TextView getCodeBtn;

    /**
     * smsKey is stored before the mobile check, so even a rejected number changes which button the
     * next code result counts down on. An invalid number only shows a toast; a valid one sends the
     * current time as _time, the number, the key and a product key.
     */
    private void getCode(String smsKey, String mobile, String hos) {
        this.smsKey = smsKey;
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        Map<String, String> stringStringMap = MapUtils.newHashMap();
        stringStringMap.put("_time", String.valueOf(System.currentTimeMillis()));
        stringStringMap.put("mobile", mobile);
        stringStringMap.put("smsKey", smsKey);
        // The product key of the confirm-order response, or the slot's own key (the one the
        // confirm request sent) while that response has not come or has failed.
        stringStringMap.put("uniqProductKey", data != null ? data.getUniqProductKey() : detail.getUniqProductKey());
        viewModel.getCode(stringStringMap);
    }

    /**
     * Requests the specialRule label for bizType HOSPITAL and this hospital; the special-rule
     * observer handles the answer.
     */
    private void getSpecialRule() {
        Map<String, String> stringStringMap = MapUtils.newHashMap();
        stringStringMap.put("_time", String.valueOf(System.currentTimeMillis()));
        stringStringMap.put("label", "specialRule");
        stringStringMap.put("bizType", "HOSPITAL");
        stringStringMap.put("hosCode", hosCode);
        viewModel.getSpecialRule(stringStringMap);
    }

    /**
     * Both inputs are encrypted by AesUtil with the same key string before going into the
     * LoginForm. Any exception is only printed, so no login request is sent and the dialog stays
     * open.
     */
    private void loginAction() {
        try {
            String mobile = mobileLoginEt.getText().toString().trim();
            String code = codeLoginEt.getText().toString().trim();
            String encryptedMobile =
                    AesUtil.Encrypt(mobile, "AES_KEY_16_BYTES");
            String encryptedCode =
                    AesUtil.Encrypt(code, "AES_KEY_16_BYTES");

            LoginForm form = new LoginForm();
            form.setMobile(encryptedMobile);
            form.setCode(encryptedCode);
            viewModel.login114(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two local checks come before sending: a patient must be chosen, and the trimmed code must be
     * exactly six characters ("12345 " trims to five and is rejected). The form uses the slot's
     * own product key and the patient's id type and number; the card fields are trimmed, but the
     * mobile text is sent as typed.
     */
    private void createOrder() {
        if (patient == null) {
            ToastUtils.showShort("请选择就诊人");
            return;
        }
        String smsCode = codeEt.getText().toString().trim();
        if (smsCode.length() != 6) {
            ToastUtils.showShort("验证码错误");
            return;
        }
        WebOrderForm form = new WebOrderForm();
        form.setHosCode(hosCode);
        form.setFirstDeptCode(dept.getFirstDeptCode());
        form.setSecondDeptCode(deptCode);
        form.setDutyTime("0");
        form.setTreatmentDay(detail.getDutyDate());
        form.setUniqProductKey(detail.getUniqProductKey());
        form.setCardType(patient.getPatientIdType());
        form.setCardNo(patient.getPatientIdNo());
        form.setSmsCode(smsCode);
        form.setHospitalCardId(hospitalCardEt.getText().toString().trim());
        form.setMedicareCardId(medicareCardEt.getText().toString().trim());
        form.setMobileNo(mobileEt.getText().toString());
        form.setOrderFrom("DEPT");
        viewModel.createOrder(form);
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_confirm_order;
    }

}
