/*
 * Lists the user's patients with pull-to-refresh and opens the add or edit screen. Every refresh
 * runs requestData, whether it comes from initData, a pull or the RELOAD_PATIENT callback. Its
 * result refills the shared list, updates the count header and decides whether the add button
 * shows. Tapping an item's content opens AddPatientActivity for editing. The add button first
 * calls patientList114, then opens that screen for a new patient with is114 set from the result
 * code.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.PatientAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.PatientViewModel;

public class PatientActivity extends BaseActivity<PatientViewModel> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_new_patient)
    TextView tvNewPatient;

    /**
     * Backing list of the adapter. The observer refills this same list in place, and item clicks
     * index into it by position.
     */
    List<PatientResult.Patient> patientList = new ArrayList<>();

    PatientAdapter patientAdapter;
    /**
     * Count text inside the header view inflated in initView.
     */
    private TextView patientNumTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected PatientViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(PatientViewModel.class);
    }

    @Override
    protected void showError(Object errorMsg) {
        ToastUtils.showShort(errorMsg.toString());
    }


    @Override
    protected void initNavigationBar() {
        // The title extra replaces the layout's title only when it is non-empty.
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Load-more is off, so only the first page that requestData asks for is ever shown.
        refreshLayout.setEnableLoadMore(false);
        // Any screen that looks up RELOAD_PATIENT can trigger a refresh here until onDestroy
        // clears it.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD_PATIENT, args -> refreshLayout.autoRefresh());
        // Defaults to true. False hides the add button for good; otherwise each load sets its
        // visibility from the patient count.
        boolean show = getIntent().getBooleanExtra("show", true);
        if (!show) {
            tvNewPatient.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        patientAdapter = new PatientAdapter(R.layout.patient_item, patientList);
        recyclerView.setAdapter(patientAdapter);
        // Inflated once and reused. Each successful load removes all headers and re-adds this one,
        // so it never appears twice.
        View headerView = getLayoutInflater().inflate(R.layout.patient_header_view, null);
        patientNumTv = headerView.findViewById(R.id.tv_patient_num);
        // Only the child with id content opens the editor, passing the tapped patient with isNew
        // false.
        patientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.content) {
                PatientResult.Patient patient = patientList.get(position);
                Intent intent = new Intent(PatientActivity.this, AddPatientActivity.class);
                intent.putExtra("patient", patient);
                intent.putExtra("isNew", false);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });

        viewModel.getPatientResult().observe(this, result -> {
            // On a failure code the list, header and add button are left as they were, but the
            // refresh indicator is still stopped below.
            if (result.getResCode() == Constants.OK_CODE) {
                patientList.clear();
                patientList.addAll(result.getData());
                patientAdapter.notifyDataSetChanged();
                // At most five patients: with 3 loaded the text reads "已添加3人，还能添加2人". The add
                // button is hidden at exactly 5, or when the caller asked for it hidden.
                String s = "已添加" + patientList.size() + "人，还能添加" + (5 - patientList.size()) + "人";
                if (patientList.size() == 5 || !getIntent().getBooleanExtra("show", true)) {
                    tvNewPatient.setVisibility(View.GONE);
                } else {
                    tvNewPatient.setVisibility(View.VISIBLE);
                }
                patientNumTv.setText(s);
                patientAdapter.removeAllHeaderView();
                patientAdapter.addHeaderView(headerView);
            }
            refreshLayout.finishRefresh();
        });

        // Whatever the result, the add screen opens for a new patient; only is114 depends on
        // whether the call returned OK_CODE.
        viewModel.getPatient114Result().observe(this, result -> {
            Intent intent = new Intent(this, AddPatientActivity.class);
            if (result.getResCode() == Constants.OK_CODE) {
                intent.putExtra("is114", true);
            } else {
                intent.putExtra("is114", false);
            }
            intent.putExtra("isNew", true);
            startActivity(intent);
        });
    }

    private void requestData() {
        // Always requests page 1 of SIZE_STRING rows with type 0 and the current token.
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", "1");
        map.put("rows", Constants.SIZE_STRING);
        map.put("type", "0");
        map.put("token", Utils.getToken());
        viewModel.patientList(map);
    }


    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so this starts the first requestData.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the reload callback, and with it this screen.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD_PATIENT, null);
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_patient;
    }

    @OnClick({R.id.backBtn, R.id.tv_new_patient})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backBtn) {
            ActivityUtil.getInstance().finishActivity(this);
        } else {
            // Any other bound click is the add button, which calls patientList114 before the add
            // screen opens.
            viewModel.patientList114();
        }
    }

}
