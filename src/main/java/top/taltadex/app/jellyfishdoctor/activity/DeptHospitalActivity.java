/*
 * Shows a paged list of hospitals for the department passed in the "dept" intent extra. A
 * pull-to-refresh sets current to 1 and a load-more increments it, and both then call
 * requestDeptHosData, which sends a query map to DeptHosViewModel. The observer in initData uses
 * current to decide between replacing and appending to hos, and it ends the matching animation.
 * showError ends that animation too and rolls back a page that failed to load. So current is state
 * shared by the listeners, the observer and the error path.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.DeptHosAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.vm.DeptHosViewModel;

/**
 * 科室医院列表
 */
public class DeptHospitalActivity extends BaseActivity<DeptHosViewModel> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DeptHosAdapter hospitalAdapter;

    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<DeptHosResult.Hospital> hos = new ArrayList<>();

    /**
     * Page numbers start at 1; the value 1 also tells the observer and showError that a refresh,
     * rather than a load-more, is in progress.
     */
    private Integer current = 1;
    HotDeptResult.HotDept dept;

    @Override
    protected void initNavigationBar() {
        // Relies on dept already being read from the intent; if it is null, getName throws a
        // NullPointerException.
        titleTv.setText(dept.getName());
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_hospital;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // If the extra is absent, dept is null and both the title and requestDeptHosData fail on
        // it.
        dept = (HotDeptResult.HotDept) getIntent().getSerializableExtra("dept");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        hospitalAdapter = new DeptHosAdapter(R.layout.detp_hos_item, hos);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(hospitalAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            requestDeptHosData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; showError rolls it back if the request fails.
            current += 1;
            requestDeptHosData();
        });

        hospitalAdapter.setOnItemClickListener(((adapter, view, position) -> {
        }));
        hospitalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // Triggers the refresh listener programmatically, so page 1 loads without the user
        // pulling.
        refreshLayout.autoRefresh();
    }

    private void requestDeptHosData(){
        Map<String,String> map = MapUtils.newHashMap();
        // The timestamp makes each query map unique. The page size of 20 must match the 20 used in
        // the observer's end-of-list check, and areaId and levelId are sent as 0.
        map.put("_time",String.valueOf(System.currentTimeMillis()));
        map.put("pageNo",String.valueOf(current));
        map.put("pageSize",String.valueOf(20));
        map.put("areaId",String.valueOf(0));
        map.put("levelId",String.valueOf(0));
        map.put("code",dept.getCode());
        viewModel.getDeptHosList(map);
    }

    @Override
    protected void initData() {
        viewModel.getDeptHosResult().observe(this,result->{
            if(current==1){
                // A refresh drops the old rows before page 1 is added, so stale entries never mix
                // with new ones.
                hos.clear();
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
            // 已加载条数达到总数时不再加载更多（每页20条）
            if(result.getData().getCount()<=current*20){
                // With a count of 45, page 2 tests 45 <= 40 and more remain, while page 3 tests 45
                // <= 60, so load-more is disabled after the third page.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Appending happens after the possible clear, so after a refresh the list holds
            // exactly page 1.
            hos.addAll(result.getData().getList());
            hospitalAdapter.notifyDataSetChanged();
        });

    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(DeptHospitalActivity.this);
    }

    @Override
    protected DeptHosViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this,factory).get(DeptHosViewModel.class);
    }

    @Override
    protected void showError(Object msg) {
        // msg is dereferenced directly, so a null message throws here before the animation is
        // stopped.
        ToastUtils.showShort(msg.toString());
        // Page 1 means a refresh is pending, any other page a load-more, whose page is asked for
        // again on the next load-more.
        if (current == 1) {
            refreshLayout.finishRefresh();
        } else {
            current -= 1;
            refreshLayout.finishLoadMore();
        }
    }
}
