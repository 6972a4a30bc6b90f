/*
 * Shows one booking's details and lets the user cancel it. The booking either arrives as a
 * serialized item in the intent or, when the loadList extra is true, is fetched by hosCode and
 * orderNo. A successful 114 detail result is first passed to createOrder, then copied into an
 * order item that becomes orderDetail and is drawn by resetData. Cancelling goes through a confirm
 * dialog to cancelOrder; a successful cancel fires the RELOAD_ORDER callback and closes the
 * screen. Once permission is granted, a location fix is kept as JSON in locationStr for
 * createOrder to send.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.preference.basic.utils.TimeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.MainActivity;
import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.callback.IGlobalCallback;
import top.taltadex.app.jellyfishdoctor.datamodel.CancelForm;
import top.taltadex.app.jellyfishdoctor.datamodel.CreateOrderForm;
import top.taltadex.app.jellyfishdoctor.model.OrderDetailResult;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.OrderViewModel;

/**
 * 预约单的详情
 */
public class OrderDetailActivity extends BaseActivity<OrderViewModel> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_duty_date)
    TextView tvDutyDate;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_take_notice)
    TextView tvTakeNotice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @BindView(R.id.tv_retreat_time)
    TextView tvRetreatTime;
    @BindView(R.id.tv_identity_code)
    TextView tvIdentityCode;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Set from the "orderDetail" extra in initData, or to the item built from the server's detail
     * when loadList is true; cancelOrder reads this field.
     */
    OrderListResult.OrderItem orderDetail;

    /**
     * orderNo and hosCode come from the intent and are used only as keys of the detail request
     * sent when loadList is true.
     */
    private String orderNo;
    private String hosCode;
    /**
     * Read from the intent and only passed on in the form that createOrder builds.
     */
    private String doctorId;
    /**
     * True means the detail is fetched from the server; false means the item in the orderDetail
     * extra is drawn directly.
     */
    private boolean loadList;
    /**
     * Gates the cancel button, which can show only when this is true, and decides how the hardware
     * back key leaves the screen.
     */
    private boolean showBtn;

    /**
     * Patient passed in the intent; createOrder takes the card number, name and phone from it.
     */
    private PatientResult.Patient patient;

    /**
     * Stays empty until a location fix arrives, so a form built before then, or with permission
     * denied, carries an empty string.
     */
    private String locationStr = "";

    @Override
    protected int onCreate() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected void showError(Object errorMsg) {

    }

    @Override
    protected void initView() {
        // Binding comes first because the observers below write to the bound views.
        ButterKnife.bind(this);
        // Handles a server-fetched detail. On success the data first goes to createOrder, then is
        // mapped field by field into an OrderItem of type TYPE114. That item becomes orderDetail
        // for a later cancel and is drawn. On a failure code only the message is toasted and
        // nothing is drawn.
        viewModel.getOrderDetailResult114().observe(this, result -> {
                    LogUtils.e(result);
                    if (result.getResCode() == Constants.OK_CODE) {
                        createOrder(result.getData());
                        OrderListResult.OrderItem item = new OrderListResult.OrderItem();
                        item.setCardNo(result.getData().getPatientInfo().getCardNo());
                        item.setDeptName(result.getData().getOrderBaseInfo().getDeptName());
                        item.setDoctorName(result.getData().getOrderBaseInfo().getDoctorName());
                        item.setDoctorTitle(result.getData().getOrderBaseInfo().getDoctorTitle());
                        item.setIdentifyingCode(result.getData().getIdentifyingCode());
                        item.setDutyDate(result.getData().getOrderBaseInfo().getDutyDate());
                        item.setHosName(result.getData().getOrderBaseInfo().getHosName());
                        item.setOrderNo(result.getData().getOrderNo());
                        item.setVisitTime(result.getData().getOrderBaseInfo().getVisitTimeTips());
                        item.setServiceFee(result.getData().getOrderBaseInfo().getServiceFee());
                        item.setRecommendTime(result.getData().getOrderBaseInfo().getTakeTimeTips());
                        item.setPatientName(result.getData().getPatientInfo().getPatientName());
                        item.setCardNo(result.getData().getPatientInfo().getCardNo());
                        item.setOrderTakeNotice(result.getData().getOrderBaseInfo().getTakePlaceTips());
                        item.setRetreatTime(result.getData().getOrderBaseInfo().getCancelTimeTips());
                        item.setOrderStatus(result.getData().getOrderStatus());
                        item.setHosCode(result.getData().getOrderBaseInfo().getHosCode());
                        item.setType(Constants.TYPE114);
                        orderDetail = item;
                        resetData(item);
                    } else {
                        ToastUtils.showShort(result.getMsg().toString());
                    }
                }
        );
        // This result is only logged; the screen is filled from the 114 result above.
        viewModel.getOrderDetailResult().observe(this, result -> {
            LogUtils.e(result);
        });

        // A successful cancel hides the button, asks any registered RELOAD_ORDER listener to
        // reload, then closes the screen. A failure goes to isToLogin.
        viewModel.getCancelData().observe(this, result -> {
            if (result.getResCode() == Constants.OK_CODE) {
                ToastUtils.showShort("取消成功");
                tvCancel.setVisibility(View.GONE);
                IGlobalCallback callback = CallbackManager.getInstance().getCallback(CallbackType.RELOAD_ORDER);
                if (null != callback) {
                    callback.executeCallback(null);
                }
                ActivityUtil.getInstance().finishActivity(this);
            } else {
                isToLogin(result.getMsg());
            }
        });
        // Starts during view setup. The fix arrives asynchronously and only affects forms built
        // after it lands.
        getAddress();
    }

    //获取地址
    private void getAddress() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If granted, the location callback stores the fix serialized by fastjson. If denied, a
        // toast asks for the permission and locationStr keeps its previous value. Errors from the
        // permission stream are only printed.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        GDLocationUtil.getLocation(location -> {
                            LogUtils.e(location);
                            locationStr = JSON.toJSONString(location);
                        });
                    } else {
                        ToastUtils.showShort("您已禁止定位权限，请同意！");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Routes a failed cancel: a message containing "请登录" opens LoginActivity with is114 set to
     * true, and any other message is shown as a toast.
     */
    private void isToLogin(String msg) {
        if (msg.contains("请登录")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("is114", true);
            startActivity(intent);
        } else {
            ToastUtils.showShort(msg);
        }
    }


    /**
     * Fills every view from one item and decides the status text and the cancel button. The
     * deadline is the duty date at 23:59:59, parsed with the pattern yyyy-MM-dd HH:mm:ss, so a
     * booking counts as active through its whole duty day.
     */
    private void resetData(OrderListResult.OrderItem orderDetail) {
        Date d = TimeUtil.stringToDate(orderDetail.getDutyDate() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        tvIdentityCode.setText(orderDetail.getIdentifyingCode());
        // Booking-success before the deadline shows the success text in the layout's own colour.
        // Canceled and stop-visit show their texts in grey. Anything else, including a
        // booking-success whose duty day has ended, shows the out text in grey.
        if (orderDetail.getOrderStatus().equals(Constants.ORDER_STATUS_BOOKING_SUCCESS) && d.getTime() > System.currentTimeMillis()) {
            tvOrderStatus.setText(Constants.ORDER_STATUS_BOOKING_SUCCESS_VIEW);
        } else if (orderDetail.getOrderStatus().equals(Constants.ORDER_STATUS_CANCELED)) {
            tvOrderStatus.setText(Constants.ORDER_STATUS_CANCELED_VIEW);
            tvOrderStatus.setTextColor(0xFF929292);
        } else if (orderDetail.getOrderStatus().equals(Constants.ORDER_STATUS_STOP_VISIT)) {
            tvOrderStatus.setText(Constants.ORDER_STATUS_STOP_VISIT_VIEW);
            tvOrderStatus.setTextColor(0xFF929292);
        } else {
            tvOrderStatus.setText(Constants.ORDER_STATUS_OUT_VIEW);
            tvOrderStatus.setTextColor(0xFF929292);
        }

        tvHospitalName.setText(orderDetail.getHosName());
        tvDeptName.setText(orderDetail.getDeptName());

        // With no doctor name only the title is shown; otherwise the name and title are joined by
        // " - ".
        if (StringUtils.isEmpty(orderDetail.getDoctorName())) {
            tvDoctorTitle.setText(orderDetail.getDoctorTitle());
        } else {
            tvDoctorTitle.setText(orderDetail.getDoctorName() + " - " + orderDetail.getDoctorTitle());
        }

        tvDutyDate.setText(orderDetail.getVisitTime());
        tvFee.setText("￥" + orderDetail.getServiceFee());
        // Masks the card number to its first and last four characters, always with ten stars
        // whatever the length. For ABCD12345678WXYZ the text reads name(ABCD**********WXYZ). Both
        // substrings need a card number of at least four characters.
        String left = orderDetail.getCardNo().substring(0, 4);
        String right = orderDetail.getCardNo().substring(orderDetail.getCardNo().length() - 4);
        tvPatientInfo.setText(orderDetail.getPatientName() + "(" + left + "**********" + right + ")");
        tvTakeNotice.setText(orderDetail.getOrderTakeNotice());
        tvRecommend.setText(orderDetail.getRecommendTime());
        tvRetreatTime.setText(orderDetail.getRetreatTime());
        tvAddress.setText(orderDetail.getTakeOrderAddress());


        // Net effect: the cancel button is visible only when the booking succeeded, its duty day
        // has not ended and the caller passed showBtn true. Every other case hides it.
        if (orderDetail.getOrderStatus().equals(Constants.ORDER_STATUS_BOOKING_SUCCESS) && d.getTime() > System.currentTimeMillis()) {
            tvCancel.setVisibility(View.VISIBLE);
            if (showBtn) {
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }
    }

    //创建一个接单
    private void createOrder(OrderDetailResult.MyData myData) {
        // Builds the form from the fetched detail plus the intent's patient, the current token,
        // locationStr and doctorId, then hands it to the view model. This runs on every successful
        // 114 detail result.
        CreateOrderForm form = new CreateOrderForm();

        form.setAppVersion(Constants.APP_VERSION);
        form.setCardNo(patient.getPatientIdNo());
        form.setDeptName(myData.getOrderBaseInfo().getDeptName());
        form.setDoctorName(myData.getOrderBaseInfo().getDoctorName());
        form.setDoctorTitle(myData.getOrderBaseInfo().getDoctorTitle());
        // Duty code is 1 when the visit time tip contains "上午"; any other tip gives 2.
        if (myData.getOrderBaseInfo().getVisitTimeTips().contains("上午")) {
            form.setDutyCode(1);
        } else {
            form.setDutyCode(2);
        }
        form.setHosCode(myData.getOrderBaseInfo().getHosCode());
        form.setDutyDate(myData.getOrderBaseInfo().getDutyDate());
        form.setIdentifyingCode(myData.getIdentifyingCode());
        form.setHosName(myData.getOrderBaseInfo().getHosName());
        form.setOrderNo(myData.getOrderNo());
        form.setOrderStatus(myData.getOrderStatus());
        form.setOrderTakeNotice(myData.getOrderBaseInfo().getTakePlaceTips());
        form.setPatientName(patient.getPatientName());
        form.setPhone(patient.getPhone());
        form.setRecommendTime(myData.getOrderBaseInfo().getTakeTimeTips());
        form.setVisitTime(myData.getOrderBaseInfo().getVisitTimeTips());
        form.setRetreatTime(myData.getOrderBaseInfo().getCancelTimeTips());
        form.setType(Constants.TYPE114);
        form.setServiceFee(myData.getOrderBaseInfo().getServiceFee());
        form.setSkill(myData.getOrderBaseInfo().getDoctorSkill());
        form.setToken(Utils.getToken());
        form.setA(locationStr);
        form.setDoctorId(doctorId);
        viewModel.createMyOrder(form);
    }

    @Override
    protected void initData() {
        // All extras are read before the branch. A launch without loadList and without an
        // orderDetail item closes the screen at once.
        hosCode = getIntent().getStringExtra("hosCode");
        orderNo = getIntent().getStringExtra("orderNo");
        doctorId = getIntent().getStringExtra("doctorId");
        patient = (PatientResult.Patient) getIntent().getSerializableExtra("patient");
        loadList = getIntent().getBooleanExtra("loadList", false);
        showBtn = getIntent().getBooleanExtra("showBtn", false);
        if (loadList) {
            requestDetail();
        } else {
            orderDetail = (OrderListResult.OrderItem) getIntent().getSerializableExtra("orderDetail");
            if (orderDetail != null) {
                resetData(orderDetail);
            } else {
                ActivityUtil.getInstance().finishActivity(this);
            }
        }
    }

    private void requestDetail() {
        // Request parameters: the current time in milliseconds under _time, plus hosCode and
        // orderNo as passed in the intent (null when the extra is absent).
        Map<String, String> p = MapUtils.newHashMap();
        p.put("_time", String.valueOf(System.currentTimeMillis()));
        p.put("hosCode", hosCode);
        p.put("orderNo", orderNo);
        viewModel.getOrderDetail(p);
    }

    private void showCancelDialog() {
        // Only the confirm button is wired here, and it calls cancelOrder.
        MessageDialog.show(this, "提示", "是否要取消当前挂号", "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    cancelOrder();
                    return false;
                });
    }


    private void cancelOrder() {
        // Reads the orderDetail field, so it works for both sources. The type comes from the item
        // (TYPE114 when built from a fetched detail), and the reason is always empty.
        CancelForm cancelForm = new CancelForm();
        cancelForm.setHosCode(orderDetail.getHosCode());
        cancelForm.setOrderNo(orderDetail.getOrderNo());
        cancelForm.setType(orderDetail.getType());
        cancelForm.setToken(Utils.getToken());
        cancelForm.setReason("");
        viewModel.cancelOrder(cancelForm);
    }


    @Override
    protected OrderViewModel initViewModel() {
        // Scoped to this activity through the application-wide AndroidViewModelFactory, so the
        // same OrderViewModel survives configuration changes and the observers in initView
        // reattach to it.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(OrderViewModel.class);
    }


    @OnClick({R.id.backBtn, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The on-screen back button always closes only this screen, unlike the hardware back key.
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware back without showBtn finishes every activity except MainActivity; with showBtn
        // only this one closes. Returning true consumes the key, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!showBtn) {
                ActivityUtil.getInstance().finishAllActivityExcept(MainActivity.class);
            } else {
                ActivityUtil.getInstance().finishActivity(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
