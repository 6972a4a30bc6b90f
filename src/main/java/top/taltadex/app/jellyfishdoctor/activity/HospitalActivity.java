/*
 * Shows all hospitals page by page in a pull-to-refresh list and opens HosDetailActivity for a
 * tapped one. A refresh resets current to page 1 and a load-more raises it before the same request
 * is sent. The single observer in initData tells the two apart by current. Page 1 clears the list,
 * and every page appends its hospitals and decides from the total count whether more pages remain.
 * showError ends the pending refresh or load-more by the same test.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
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
import top.taltadex.app.jellyfishdoctor.adapter.HospitalAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.vm.HomeViewModel;

public class HospitalActivity extends BaseActivity<HomeViewModel> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HospitalAdapter hospitalAdapter;
    /**
     * The adapter holds this list, so it is cleared and appended in place.
     */
    private List<HotHospitalResult.Hos> hos = new ArrayList<>();
    /**
     * Page of the latest request; 1 means a refresh, and the observer and showError both rely on
     * that.
     */
    private Integer current = 1; //当前页码

    @Override
    protected void initNavigationBar() {
        titleTv.setText("所有医院");
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_hospital;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        hospitalAdapter = new HospitalAdapter(R.layout.hospital_item, hos);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hospitalAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            requestHosData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            current += 1;
            requestHosData();
        });
        // The tapped hospital goes as the "hos" extra that HosDetailActivity reads.
        hospitalAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hos", HospitalActivity.this.hos.get(position));
            Intent intent = new Intent(HospitalActivity.this, HosDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The automatic refresh fires the refresh listener, so the first page loads through the
        // same path as a pull.
        refreshLayout.autoRefresh();
    }

    private void requestHosData() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", String.valueOf(current));
        // The page size must match the Constants.SIZE in the end-of-data check in initData.
        map.put("rows", Constants.SIZE_STRING);
        viewModel.getHotHospitalList(map);
    }

    @Override
    protected void initData() {
        viewModel.getHotHospitalResult().observe(this, hosResult -> {
            if (current == 1) {
                hos.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // With count 25 and a page size of 10, page 2 gives 25 <= 20, false, so loading stays
            // on; page 3 gives 25 <= 30 and turns it off.
            if (hosResult.getData().getCount() <= (current * Constants.SIZE)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The page is appended after the end check; on page 1 the list was cleared just above.
            hos.addAll(hosResult.getData().getHosList());
            hospitalAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected HomeViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, androidViewModelFactory).get(HomeViewModel.class);
    }

    @Override
    protected void showError(Object o) {
        ToastUtils.showShort(o.toString());
        // Page 1 means a refresh is pending, any other page a load-more, whose page is asked for
        // again on the next load-more.
        if (current == 1) {
            refreshLayout.finishRefresh();
        } else {
            current -= 1;
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(this);
    }
}
