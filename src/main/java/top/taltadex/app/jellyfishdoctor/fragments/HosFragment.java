/*
 * Shows a paged, pull-to-refresh list of hot hospitals, with the same paging flow as
 * HomeFragment's hospital list but no header or department grid. lazyLoad calls autoRefresh; the
 * refresh listener resets current to 1, and load-more raises it before each request to
 * HomeViewModel. The hospital observer clears the list on page 1 and appends on later pages, and
 * showError steps current back after a failed load-more. Tapping a row opens HosDetailActivity
 * with that hospital.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.preference.basic.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.HosDetailActivity;
import top.taltadex.app.jellyfishdoctor.adapter.HospitalAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.vm.HomeViewModel;

/**
 * @Desc:    医院列表
 */
public class HosFragment extends BaseLazyFragment<HomeViewModel> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private HospitalAdapter hospitalAdapter;


    private List<HotHospitalResult.Hos> hos = new ArrayList<>();


    /**
     * Page of the last hospital request; the observer and showError read it to tell a refresh
     * result from a load-more one.
     */
    private Integer current = 1;


    @Override
    protected void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void visibleToUser() {

    }

    @Override
    protected HomeViewModel initViewModel() {
        // The provider is owned by this fragment, so its hospital LiveData is not shared with
        // HomeFragment's list.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(HomeViewModel.class);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        hospitalAdapter = new HospitalAdapter(R.layout.hospital_item, hos);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hospitalAdapter);




        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Resetting to 1 makes the observer clear hos before adding the first page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            requestHosData();

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            current++;

            requestHosData();
        });


        hospitalAdapter.setOnItemClickListener((adapter, view1, position) -> {

            Bundle bundle = new Bundle();

            // No header is added to this list, so the click position indexes hos directly.
            bundle.putSerializable("hos", hos.get(position));

            Intent intent = new Intent(activity, HosDetailActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        });


    }


    private void requestHosData() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", String.valueOf(current));
        // Constants.SIZE rows per page. The observer's current * Constants.SIZE check depends on this size.
        map.put("rows", Constants.SIZE_STRING);
        viewModel.getHotHospitalList(map);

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


        viewModel.getHotHospitalResult().observe(this, result -> {
            if (current == 1) {
                hos.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Closes load-more once the loaded pages cover count; because the test uses <=, a
            // count of exactly current * Constants.SIZE offers no further page.
            if (result.getData().getCount() <= current * Constants.SIZE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Appended after the clear above, so a refresh replaces the list and a load-more
            // extends it.
            hos.addAll(result.getData().getHosList());
            hospitalAdapter.notifyDataSetChanged();
        });


    }


    @Override
    protected int onCreate() {
        return R.layout.fragment_hos;
    }
}
