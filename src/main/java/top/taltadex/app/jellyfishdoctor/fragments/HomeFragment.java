/*
 * Runs the home screen: a paged hospital list under a header that holds two shortcut buttons, a
 * hospital count and a five-column grid of hot departments. lazyLoad starts a pull-to-refresh,
 * whose listener resets current to 1 and asks HomeViewModel for both hot hospitals and hot
 * departments; load-more bumps current and asks only for hospitals. The hospital observer uses
 * current to choose between replacing and appending, and showError uses it to close the matching
 * refresh or load-more state. Tapping a hospital or a department opens its detail screen with the
 * item as a Serializable extra.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.preference.basic.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.DeptHospitalActivity;
import top.taltadex.app.jellyfishdoctor.activity.HosDeptActivity;
import top.taltadex.app.jellyfishdoctor.activity.HosDetailActivity;
import top.taltadex.app.jellyfishdoctor.activity.HospitalActivity;
import top.taltadex.app.jellyfishdoctor.adapter.HospitalAdapter;
import top.taltadex.app.jellyfishdoctor.adapter.HotDeptAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginForm;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.utils.AesUtil;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.vm.HomeViewModel;

public class HomeFragment extends BaseLazyFragment<HomeViewModel> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Not view-bound: it lives in the header inflated in initView, so it stays null until initView
     * has run, and the hospital observer relies on that.
     */
    TextView hosCountTv;


    RecyclerView deptRv;

    private HospitalAdapter hospitalAdapter;
    private HotDeptAdapter hotDeptAdapter;


    private List<HotHospitalResult.Hos> hos = new ArrayList<>();
    private List<HotDeptResult.HotDept> hotDepts = new ArrayList<>();


    /**
     * Page number of the last hospital request, starting at 1; shared by the refresh and load-more
     * listeners, the hospital observer and showError.
     */
    private Integer current = 1;


    @Override
    protected void lazyLoad() {
        // autoRefresh fires the refresh listener set in initView, so the first load goes through
        // the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void visibleToUser() {

    }

    private void getCodeRequest() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("_time", String.valueOf(System.currentTimeMillis()));
        map.put("mobile", "10000000000");
        map.put("smsKey", Constants.LOGIN);
        map.put("dutySourceId", "");
        viewModel.getCode(map);
    }


    private void patientList() {
        viewModel.patientList();
    }


    private void login() {

        try {
            String phone = AesUtil.Encrypt("10000000000", "YOUR_AES_KEY_16B");
            LogUtils.e(phone);
            String logCode = AesUtil.Encrypt("000000", "YOUR_AES_KEY_16B");
            LogUtils.e(logCode);

            LoginForm form = new LoginForm();
            form.setMobile(phone);
            form.setCode(logCode);

            viewModel.login114(form);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected HomeViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(HomeViewModel.class);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);


        // Inflated without a parent and added to hospitalAdapter as a header further down, so its
        // views are reached with findViewById on headerView, not through the binding.
        final View headerView = getLayoutInflater().inflate(R.layout.home_header_view, null);

        // Both shortcut buttons open HosDeptActivity and differ only in the "index" extra: 0 for
        // the hospital button, 1 for the department button.
        ClickUtils.applySingleDebouncing(headerView.findViewById(R.id.hospital_btn), v -> {
            Intent intent = new Intent(activity, HosDeptActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
        });

        ClickUtils.applySingleDebouncing(headerView.findViewById(R.id.dept_btn), v -> {
            Intent intent = new Intent(activity, HosDeptActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        });
        hosCountTv = headerView.findViewById(R.id.hospital_count_tv);
        ClickUtils.applySingleDebouncing(hosCountTv, v -> startActivity(new Intent(activity, HospitalActivity.class)));


        hotDeptAdapter = new HotDeptAdapter(R.layout.hotdept_item_view, hotDepts);
        deptRv = headerView.findViewById(R.id.deptRV);
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        deptRv.setLayoutManager(manager);
        deptRv.setAdapter(hotDeptAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        hospitalAdapter = new HospitalAdapter(R.layout.hospital_item, hos);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hospitalAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });

        // The header sits above the hospital rows inside the same RecyclerView, so it scrolls away
        // with the list.
        hospitalAdapter.addHeaderView(headerView);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // A refresh restarts paging at 1 and reloads hot departments too; a load-more fetches only
        // the next hospital page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            requestHosData();
            requestDeptData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the observer sees the new page; showError steps it back
            // if the request fails.
            current++;

            requestHosData();
        });


        hospitalAdapter.setOnItemClickListener((adapter, view1, position) -> {

            Bundle bundle = new Bundle();

            // Key "hos" with HosDetailActivity, the same pair HosFragment uses for its rows.
            bundle.putSerializable("hos", hos.get(position));

            Intent intent = new Intent(context, HosDetailActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        });

        hotDeptAdapter.setOnItemClickListener((adapter, view1, position) -> {

            Bundle bundle = new Bundle();

            // Key "dept" with DeptHospitalActivity, the same pair DeptFragment uses for its child
            // rows.
            bundle.putSerializable("dept", hotDepts.get(position));

            Intent intent = new Intent(context, DeptHospitalActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        });


    }


    private void requestHosData() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", String.valueOf(current));
        // Constants.SIZE rows per page. The observer's current * Constants.SIZE check assumes this size.
        map.put("rows", Constants.SIZE_STRING);
        viewModel.getHotHospitalList(map);

    }

    private void requestDeptData() {
        Map<String, String> map = MapUtils.newHashMap();
        // Hot departments are always page 1 of 20 rows, the same query DeptFragment sends.
        map.put("page", String.valueOf(1));
        map.put("rows", String.valueOf(20));
        viewModel.getHotDeptList(map);

    }

    @Override
    protected void showError(Object errorMsg) {
        // Page 1 means a refresh is pending, any other page a load-more, whose page is asked for
        // again on the next load-more.
        if (current == 1) {
            refreshLayout.finishRefresh();
        } else {
            current--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {

        viewModel.getHotDeptResult().observe(this, result -> {
            // Replaces the grid contents as a whole on each emission.
            hotDepts.clear();
            hotDepts.addAll(result.getData());
            hotDeptAdapter.notifyDataSetChanged();
        });

        viewModel.getHotHospitalResult().observe(this, result -> {
            // Page 1 replaces the list and ends the refresh; later pages append and end the
            // load-more.
            if (current == 1) {
                hos.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Closes load-more once the pages requested cover the server's count. For example, if
            // Constants.SIZE were 20 and the count 45, page 2 gives 45 <= 40, false, while page 3
            // gives 45 <= 60 and stops further loading.
            if (result.getData().getCount() <= current * Constants.SIZE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            hos.addAll(result.getData().getHosList());
            hospitalAdapter.notifyDataSetChanged();
            // Shows the server's total count, not the number of rows loaded so far.
            hosCountTv.setText(result.getData().getCount() + "家医院");
        });


        // This and the next three observers only write their results to the log.
        viewModel.getResult114Data().observe(this, result114Data -> {

            LogUtils.e(result114Data.toString());
        });

        viewModel.getLoginResult().observe(this, loginResult -> {
            LogUtils.e(loginResult);
        });


        viewModel.getPatient114Result().observe(this, patient114Result -> {

            LogUtils.e(patient114Result.getData());
        });

        viewModel.getResultCookieData().observe(this, resultCookieData -> {
            LogUtils.e(resultCookieData);
        });


    }


    @Override
    protected int onCreate() {
        return R.layout.fragment_home;
    }

    /**
     * Reached through the debounced listener set in HomeFragment_ViewBinding; it only logs.
     */
    @OnClick({R.id.search_btn})
    public void onViewClicked(View view) {
        LogUtils.e("search_btn");
    }
}
