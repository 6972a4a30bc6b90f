/*
 * Shows a two-level department picker: parentRV lists parent departments and firstRV lists the
 * departments under whichever parent is selected. lazyLoad asks HomeViewModel for the first page
 * of hot departments. When that LiveData emits, loadData puts a synthetic "热门科室" parent holding
 * those hot departments in front of the parents parsed from depts.json, and selects it. A
 * child-click on a parent row moves the selection and swaps the child list, and one on a child row
 * opens DeptHospitalActivity for that department. Both lists are handed to their adapters and
 * refilled in place, so each change is followed by notifyDataSetChanged.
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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.MapUtils;
import com.preference.basic.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.DeptHospitalActivity;
import top.taltadex.app.jellyfishdoctor.adapter.DeptAdapter;
import top.taltadex.app.jellyfishdoctor.adapter.ParentDeptAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.model.AllDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.HomeViewModel;

/**
 * @Desc:    科室
 */
public class DeptFragment extends BaseLazyFragment<HomeViewModel> {


    @BindView(R.id.parentRV)
    RecyclerView parentRV;
    @BindView(R.id.firstRV)
    RecyclerView firstRV;
    /**
     * Backs parentAdapter; after loadData, index 0 is the synthetic hot parent, so adapter
     * positions index straight into this list.
     */
    private List<AllDeptResult.Dept> depts = new ArrayList<>();
    /**
     * Backs firstAdapter and holds the children of the parent last selected; it is only cleared
     * and refilled, never reassigned, because the adapter keeps this same list object.
     */
    private List<HotDeptResult.HotDept> hotDepts = new ArrayList<>();

    private ParentDeptAdapter parentAdapter;
    private DeptAdapter firstAdapter;

    @Override
    protected void lazyLoad() {
        // Only sends the request; the data arrives through the observer registered in initData.
        requestDeptData();
    }

    @Override
    protected void visibleToUser() {

    }

    @Override
    protected HomeViewModel initViewModel() {
        // The provider is owned by this fragment, so each fragment built this way gets its own
        // HomeViewModel rather than a shared one.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(HomeViewModel.class);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        parentAdapter = new ParentDeptAdapter(R.layout.dept_item, depts);
        parentRV.setLayoutManager(new LinearLayoutManager(context));
        parentRV.setAdapter(parentAdapter);

        firstAdapter = new DeptAdapter(R.layout.dept_item2, hotDepts);
        firstRV.setLayoutManager(new LinearLayoutManager(context));
        firstRV.setAdapter(firstAdapter);

        // Selection is exclusive: every parent is unselected before the tapped one is set, then
        // the child list becomes that parent's subList. For example, tapping position 2 after a
        // load shows the children of the second entry from depts.json, since position 0 is the hot
        // parent.
        parentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            hotDepts.clear();
            for (AllDeptResult.Dept dept : this.depts) {
                dept.setSelected(false);
            }
            AllDeptResult.Dept dept = this.depts.get(position);
            dept.setSelected(true);
            // getSubList must not be null here, since ArrayList.addAll throws NullPointerException
            // for a null collection.
            hotDepts.addAll(dept.getSubList());
            parentAdapter.notifyDataSetChanged();
            firstAdapter.notifyDataSetChanged();
        });
        firstAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();

            // Passed as a Serializable under key "dept", the same key and target activity
            // HomeFragment uses for its hot-department grid.
            bundle.putSerializable("dept", hotDepts.get(position));

            Intent intent = new Intent(context, DeptHospitalActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });


    }

    private void requestDeptData() {
        Map<String, String> map = MapUtils.newHashMap();
        // Asks for page 1 with 20 rows only; the hot parent is never paged further.
        map.put("page", String.valueOf(1));
        map.put("rows", String.valueOf(20));
        viewModel.getHotDeptList(map);

    }

    @Override
    protected void showError(Object errorMsg) {

    }

    @Override
    protected void initData() {

        //数据观察
        viewModel.getHotDeptResult().observe(this, result -> {
            // Each emission rebuilds the whole parent list and resets the selection to the hot
            // parent.
            loadData(result.getData());
        });
    }


    private void loadData(List<HotDeptResult.HotDept> list) {

        // The full department tree is parsed from depts.json on every load; only the hot branch
        // comes from the network.
        String temp = Utils.getJson(context, "depts.json");
        AllDeptResult result = JSON.parseObject(temp, AllDeptResult.class);

        depts.clear();

        // Synthetic parent with code "0", selected from the start so its hot departments are what
        // firstRV shows first.
        AllDeptResult.Dept hot = new AllDeptResult.Dept();
        hot.setParentDeptCode("0");
        hot.setSelected(true);
        hot.setParentDeptName("热门科室");
        hot.setName("热门科室");
        hot.setSubList(list);
        depts.add(hot);
        depts.addAll(result.getData());


        hotDepts.clear();
        // depts.get(0) is the hot entry just added, so this copies the network list into the child
        // list.
        hotDepts.addAll(depts.get(0).getSubList());

        parentAdapter.notifyDataSetChanged();
        firstAdapter.notifyDataSetChanged();

    }


    @Override
    protected int onCreate() {
        return R.layout.fragment_dept;
    }
}
