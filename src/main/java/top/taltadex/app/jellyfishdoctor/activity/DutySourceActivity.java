/*
 * Shows one department's appointment calendar at one hospital and the bookable slots for a chosen
 * day. The department, hospital code, name and picture arrive as intent extras. initData asks for
 * the date list, and its reply marks each date with a status label and limits the selectable
 * range. Picking a date clears the list and asks for that day's slots; only after that reply is
 * handled are recommended doctors requested and appended below. A login result code makes the
 * screen retry once with the alternate request type, and if that also needs login the login
 * overlay is shown.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.DutySourceItemQuickAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.datamodel.DoctorDutyForm;
import top.taltadex.app.jellyfishdoctor.datamodel.DutySourceForm;
import top.taltadex.app.jellyfishdoctor.datamodel.DutySourceMultipleEntity;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;
import top.taltadex.app.jellyfishdoctor.model.DutySourceListResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.vm.DutySourceViewModel;

public class DutySourceActivity extends BaseActivity<DutySourceViewModel> implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.dept_name_tv)
    TextView deptNameTv;
    @BindView(R.id.hos_name_tv)
    TextView hosNameTv;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    /**
     * Backing rows for the adapter. The adapter holds this same list, so it is changed in place
     * and each change is followed by notifyDataSetChanged rather than a new list.
     */
    List<DutySourceMultipleEntity> list = new ArrayList<>();
    DutySourceItemQuickAdapter dutySourceItemQuickAdapter;
    String hosCode;
    String hosName;
    String hosPic;
    /**
     * Zero-padded date of the last picked day, set in onCalendarSelect; the doctor request reuses
     * it, and it is stamped onto a detail before an order screen opens.
     */
    private String selectedDay;
    /**
     * Read from the intent in initView and used by every request, bundle and the title, so the
     * screen needs the "dept" extra to be present.
     */
    DeptHosResult.Dept dept;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_login_view)
    RelativeLayout rlLoginView;


    /**
     * Request type for the duty calls. It starts at TYPE114, and isShowLoginDialog switches it to
     * TYPE_C on the first login code. Nothing here switches it back, so later requests, including
     * the RELOAD retry, keep TYPE_C.
     */
    private Integer requestType = Constants.TYPE114;


    @Override
    protected int onCreate() {
        return R.layout.activity_duty_source;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A RELOAD event on the shared callback manager hides the login overlay and asks again for
        // the date list with whatever requestType is current.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD, o -> {
            rlLoginView.setVisibility(View.GONE);
            requestDutyList(requestType);
        });

        mCalendarView.setOnCalendarSelectListener(this);
        dept = (DeptHosResult.Dept) getIntent().getSerializableExtra("dept");
        hosCode = getIntent().getStringExtra("hosCode");
        hosName = getIntent().getStringExtra("hosName");
        hosPic = getIntent().getStringExtra("hosPic");
        // Only OK replies refresh the calendar. Every reply, OK or not, goes through
        // isShowLoginDialog, which hides the overlay unless the code is the login code.
        viewModel.getDutySourceListResult().observe(this, dutySourceListResult -> {
            LogUtils.e(dutySourceListResult);
            if (dutySourceListResult.getResCode() == Constants.OK_CODE) {
                resetData(dutySourceListResult);
            }
            isShowLoginDialog(dutySourceListResult.getResCode());

        });
        viewModel.getDutyDetailListResult().observe(this, dutyDetailListResult -> {
            // A 102 on the first type switches to TYPE_C (isShowLoginDialog) and asks for the same
            // day again; its answer goes on from here.
            if (dutyDetailListResult.getResCode() == Constants.LOGIN_CODE && !requestType.equals(Constants.TYPE_C)) {
                isShowLoginDialog(102L);
                requestDetailList(selectedDay, Constants.TYPE_C);
                return;
            }
            // Any non-OK code other than the handled login case shows the empty-day header instead
            // of rows.
            if (dutyDetailListResult.getResCode() == Constants.OK_CODE) {
                resetDutyData(dutyDetailListResult.getData());
            } else {
                addNoDataHeadView();
            }
            isShowLoginDialog(dutyDetailListResult.getResCode());

            // Doctors are requested only after the day's rows have been added, so their TITLE and
            // RECOMMEND rows end up below the slots.
            requestDoctorDutyList(selectedDay);
        });

        viewModel.getDoctorDutyResult().observe(this, doctorDutyResult -> {
            LogUtils.e(doctorDutyResult);
            if (doctorDutyResult.getResCode() == Constants.OK_CODE) {
                resetRecommendDoctorData(doctorDutyResult.getData());
            } else {
                // A failed recommendation reply only shows the server message and leaves the day's
                // rows untouched.
                ToastUtils.showShort(doctorDutyResult.getMsg());
            }
        });
    }

    private void addNoDataHeadView() {
        // The empty-day view is added only when no header exists yet, so repeated empty replies
        // don't stack copies of it.
        if (dutySourceItemQuickAdapter.getHeaderLayoutCount() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_duty_view, null);
            dutySourceItemQuickAdapter.removeAllHeaderView();
            dutySourceItemQuickAdapter.addHeaderView(emptyView);
        }
    }

    private void addFooterView() {
        if (dutySourceItemQuickAdapter.getHeaderLayoutCount() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_duty_footer_view, null);
            dutySourceItemQuickAdapter.removeAllFooterView();
            dutySourceItemQuickAdapter.addFooterView(emptyView);
        }
    }

    /**
     * Adds one TITLE row, then one RECOMMEND row per doctor. An empty list adds nothing but
     * still refreshes the adapter.
     */
    private void resetRecommendDoctorData(List<DoctorDutyResult.DoctorDuty> data) {
        if (data.size() > 0) {
            list.add(new DutySourceMultipleEntity(null, DutySourceMultipleEntity.TITLE, "其他医院热门医生推荐"));
            for (DoctorDutyResult.DoctorDuty doctorDuty : data) {
                list.add(new DutySourceMultipleEntity(doctorDuty, DutySourceMultipleEntity.RECOMMEND, ""));
            }
        }
        dutySourceItemQuickAdapter.notifyDataSetChanged();
    }

    /**
     * For each duty period this adds a TITLE row, then one CONTENT row per detail. Only
     * dutyCode "MORNING" gets the first label; any other code gets the second.
     */
    private void resetDutyData(List<DutyDetailListResult.Datum> data) {
        for (DutyDetailListResult.Datum datum : data) {
            // A datum with a null dutyCode or a null detail list throws here, and so does a null
            // data list.
            list.add(new DutySourceMultipleEntity(DutySourceMultipleEntity.TITLE, datum.getDutyCode().equals("MORNING") ? "上午" : "下午", null));
            for (DutyDetailListResult.Detail detail : datum.getDetail()) {
                list.add(new DutySourceMultipleEntity(DutySourceMultipleEntity.CONTENT, datum.getDutyCode().equals("MORNING") ? "上午" : "下午", detail));
            }
        }
        // Rows from a non-empty reply replace the empty-day header; an empty list keeps the header
        // or adds it.
        if (data.size() == 0) {
            addNoDataHeadView();
        } else {
            dutySourceItemQuickAdapter.removeAllHeaderView();
        }

        dutySourceItemQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Each dutyDate is split on "-" and read as year, month and day, so a value with fewer than
     * three parts or a non-numeric part throws. Each of the three status constants maps to its own
     * label, and any other status gets the fourth label.
     */
    private void resetData(DutySourceListResult dutySourceListResult) {
        List<DutySourceListResult.Calendar> calendars = dutySourceListResult.getData().getCalendars();
        Map<String, Calendar> map = new HashMap<>();
        for (DutySourceListResult.Calendar calendar : calendars) {
            String[] split = calendar.getDutyDate().split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            String status = calendar.getStatus().equals(Constants.NO_INVENTORY) ? "无号" : calendar.getStatus().equals(Constants.SOLD_OUT) ? "约满" : calendar.getStatus().equals(Constants.AVAILABLE) ? "有号" : "即将放号";
            // The key is the library Calendar's toString of a second, identical scheme calendar,
            // so the key and the value describe the same day and label.
            map.put(getSchemeCalendar(year, month, day, 0xFF40db25, status).toString(),
                    getSchemeCalendar(year, month, day, 0xFF40db25, status));
        }
        mCalendarView.setSchemeDate(map);
        // With no dates the range is left unchanged. Otherwise it starts at the first entry's year
        // and month but at today's day of month, and ends on the last entry's exact date. For
        // example, a first entry in month 5, a last entry on 6-20 and today being the 12th give a
        // range from 5-12 to 6-20.
        if (calendars.size() > 0) {
            String[] split = calendars.get(0).getDutyDate().split("-");
            int startYear = Integer.parseInt(split[0]);
            int startMonth = Integer.parseInt(split[1]);
            Integer.parseInt(split[2]);

            String[] endSplit = calendars.get(calendars.size() - 1).getDutyDate().split("-");
            int endYear = Integer.parseInt(endSplit[0]);
            int endMonth = Integer.parseInt(endSplit[1]);
            int endDay = Integer.parseInt(endSplit[2]);
            int today = java.util.Calendar.getInstance().get(java.util.Calendar.DATE);

            mCalendarView.setRange(startYear, startMonth, today, endYear, endMonth, endDay);
        }
    }

    @Override
    protected void initData() {
        contentTv.setText(hosName);
        // The name is trimmed only for the title; requests and bundles send it untrimmed.
        titleTv.setText(dept.getName().trim());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dutySourceItemQuickAdapter = new DutySourceItemQuickAdapter(list);
        mRecyclerView.setAdapter(dutySourceItemQuickAdapter);
        // TITLE rows ignore clicks. A CONTENT row opens the order screen only when its wnumber is
        // odd, so 3 opens it while 0 or 4 do not. A RECOMMEND row always opens the second order
        // screen.
        dutySourceItemQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            DutySourceMultipleEntity item = (DutySourceMultipleEntity) adapter.getItem(position);
            if (item != null) {
                if (item.getItemType() == DutySourceMultipleEntity.CONTENT) {
                    if (item.getItem().getWnumber() % 2 != 0) {
                        startConfirmOrderActivity(item.getItem());
                    }
                } else if (item.getItemType() == DutySourceMultipleEntity.RECOMMEND) {
                    startConfirmOrder2Activity(item.getDoctorDuty());
                }
            }
        });
        // This first request fills the calendar; slot rows wait until a day is selected.
        requestDutyList(requestType);
    }

    private void startConfirmOrderActivity(DutyDetailListResult.Detail item) {
        Bundle bundle = new Bundle();
        // The selected day is written into the detail before it is serialized, so the order screen
        // receives the date of the slot.
        item.setDutyDate(selectedDay);
        bundle.putSerializable("detail", item);
        bundle.putString("hosName", hosName);
        bundle.putString("hosCode", hosCode);
        bundle.putString("detpName", dept.getName());
        bundle.putString("deptCode", dept.getSecondDeptCode());
        bundle.putSerializable("dept", dept);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startConfirmOrder2Activity(DoctorDutyResult.DoctorDuty item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctorDuty", item);
        bundle.putString("hosName", hosName);
        bundle.putString("hosCode", hosCode);
        bundle.putString("detpName", dept.getName());
        bundle.putString("deptCode", dept.getSecondDeptCode());
        Intent intent = new Intent(this, ConfirmOrder2Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestDutyList(Integer type) {
        DutySourceForm dutySourceForm = new DutySourceForm();
        dutySourceForm.setSecondDeptCode(dept.getSecondDeptCode());
        dutySourceForm.setHosCode(hosCode);
        dutySourceForm.setFirstDeptCode(dept.getFirstDeptCode());
        dutySourceForm.setLatitude("");
        dutySourceForm.setLongitude("");

        viewModel.getDutySourceList(dutySourceForm, type);
    }

    private void requestDetailList(String day, Integer type) {
        DutySourceForm dutySourceForm = new DutySourceForm();
        dutySourceForm.setSecondDeptCode(dept.getSecondDeptCode());
        dutySourceForm.setHosCode(hosCode);
        dutySourceForm.setFirstDeptCode(dept.getFirstDeptCode());
        // The target is the zero-padded day built in onCalendarSelect.
        dutySourceForm.setTarget(day);
        viewModel.getDutyDetailSourceList(dutySourceForm, type);
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected DutySourceViewModel initViewModel() {
        // The factory is built from the application instance, and the view model comes from a
        // provider scoped to this activity.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(DutySourceViewModel.class);
    }

    @Override
    protected void showError(Object errorInfo) {
        // errorInfo must be non-null; its toString text is shown as it is.
        ToastUtils.showShort(errorInfo.toString());
    }


    /**
     * Builds a library Calendar for one day with the given color and label. The attached Scheme
     * stores the day number as text in its other field.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setOther(String.valueOf(day));
        calendar.addScheme(scheme);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String year = String.valueOf(calendar.getYear());
        String month = String.valueOf(calendar.getMonth());
        String day = String.valueOf(calendar.getDay());

        // Month and day are zero-padded to two digits. For example, month 3 and day 7 give
        // "-03-07", while month 11 and day 12 stay as "-11-12".
        String target = year + "-" + (calendar.getMonth() < 10 ? "0" + month : month) + "-" + (calendar.getDay() < 10 ? "0" + day : day);
        // An expanded month view collapses once a day is picked, leaving room for the list.
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
        }
        selectedDay = target;
        // Clearing before the request keeps the previous day's rows from mixing in; the adapter
        // is told at once, so no row of that day is bound while the request runs.
        list.clear();
        dutySourceItemQuickAdapter.notifyDataSetChanged();
        // This uses the current requestType, so after the login switch, day requests go out as
        // TYPE_C.
        requestDetailList(target, requestType);
    }

    private void requestDoctorDutyList(String target) {
        DoctorDutyForm doctorDutyForm = new DoctorDutyForm();
        doctorDutyForm.setDeptName(dept.getName());
        doctorDutyForm.setHosCode(hosCode);
        doctorDutyForm.setDutyDate(target);
        // Only the first page of ten doctors is requested; no later pages are fetched.
        doctorDutyForm.setPage(1L);
        doctorDutyForm.setRows(10L);
        doctorDutyForm.setRefDeptId(dept.getSecondDeptCode());
        viewModel.getDoctorDutyList(doctorDutyForm);
    }

    /**
     * titleTv is also bound to this handler, but its id falls to the default branch, so tapping
     * the title does nothing.
     */
    @OnClick({R.id.backBtn, R.id.titleTv, R.id.tv_login, R.id.tv_close, R.id.rl_login_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // 返回要处理的逻辑
                ActivityUtil.getInstance().finishActivity(this);
                break;
            case R.id.tv_login:
            case R.id.rl_login_view:
                startLoginActivity();
                break;
            case R.id.tv_close:
                rlLoginView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is114", true);
        startActivity(intent);
    }

    // 102: not logged in; retry once with TYPE_C before showing the login prompt
    private void isShowLoginDialog(long resCode) {
        // requestType is switched before the refetch. If that reply again carries the login code,
        // it lands in the else branch and shows the overlay instead of retrying again.
        if (resCode == Constants.LOGIN_CODE) {
            if (!requestType.equals(Constants.TYPE_C)) {
                requestType = Constants.TYPE_C;
                requestDutyList(Constants.TYPE_C);
            } else {
                rlLoginView.setVisibility(View.VISIBLE);
            }
        } else {
            rlLoginView.setVisibility(View.GONE);
        }
    }
}
