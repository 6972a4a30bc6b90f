/*
 * Shows one hospital, passed in as the serializable "hos" extra, and lets the user pick a
 * department to book in. initView binds the views and attaches two lists to the shared backing
 * lists depts and hotDepts. It then reads the hospital, fills the header from it and observes the
 * view model's detail result. initData, which needs the hospital that initView read, shows a
 * dialog and requests the details by hospital id. The observer closes the dialog, sets the address
 * and converts the departments into the lists that choosing a parent and opening a sub-department
 * work from.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.DeptAdapter;
import top.taltadex.app.jellyfishdoctor.adapter.ParentDeptAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.model.AllDeptResult;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.HosDetailResult;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.vm.HosDetailViewModel;

public class HosDetailActivity extends BaseActivity<HosDetailViewModel> {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.imageView)
    ImageView hosImg;
    @BindView(R.id.hos_name_tv)
    TextView hosNameTv;
    /**
     * firstRV is bound to the parentRV view and lists parent departments; secondRV is bound to the
     * firstRV view and lists the sub-departments of the selected parent.
     */
    @BindView(R.id.parentRV)
    RecyclerView firstRV;
    @BindView(R.id.firstRV)
    RecyclerView secondRV;
    DeptAdapter firstAdapter;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.addressTv)
    TextView addressTv;

    private HotHospitalResult.Hos hos;

    /**
     * depts and hotDepts are the lists the two adapters hold, so they are changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    List<AllDeptResult.Dept> depts = new ArrayList<>();
    ParentDeptAdapter parentAdapter;
    List<HotDeptResult.HotDept> hotDepts = new ArrayList<>();

    @Override
    protected HosDetailViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, androidViewModelFactory).get(HosDetailViewModel.class);
    }

    @Override
    protected void showError(Object o) {
        ToastUtils.showShort(o.toString());
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_hos_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        parentAdapter = new ParentDeptAdapter(R.layout.dept_item, depts);
        firstRV.setLayoutManager(new LinearLayoutManager(this));
        firstRV.setAdapter(parentAdapter);

        firstAdapter = new DeptAdapter(R.layout.dept_item2, hotDepts);
        secondRV.setLayoutManager(new LinearLayoutManager(this));
        secondRV.setAdapter(firstAdapter);

        initClickListener();

        // Without a hospital the activity finishes before the observer is registered, and initData
        // then returns early.
        hos = (HotHospitalResult.Hos) this.getIntent().getSerializableExtra("hos");
        if (hos == null) {
            ToastUtils.showShort("参数错误");
            ActivityUtil.getInstance().finishActivity(this);
            return;
        }
        setData();
        // A result code other than OK only shows the message; both lists keep what they held.
        viewModel.getHosDetailResult().observe(this, result -> {
            dismissDialog();
            if (result.getResCode() == Constants.OK_CODE) {
                setHosData(result.getData().getHos());
                setDepts(result.getData().getDepts());
            } else {
                ToastUtils.showShort(result.getMsg());
            }
        });
    }

    private void initClickListener() {
        // Selection is single: every parent is unmarked before the tapped one is marked, and the
        // second list is replaced by that parent's sub list.
        parentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            hotDepts.clear();
            for (AllDeptResult.Dept dept : depts) {
                dept.setSelected(false);
            }
            AllDeptResult.Dept dept = depts.get(position);
            dept.setSelected(true);
            hotDepts.addAll(dept.getSubList());
            parentAdapter.notifyDataSetChanged();
            firstAdapter.notifyDataSetChanged();
        });

        // The tapped sub-department's code becomes the second dept code and its parent code the
        // first dept code; the hospital's code, name and picture go along as plain strings for
        // DutySourceActivity.
        firstAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HotDeptResult.HotDept dept = hotDepts.get(position);
            DeptHosResult.Dept dutyDept = new DeptHosResult.Dept();
            dutyDept.setSecondDeptCode(dept.getCode());
            dutyDept.setName(dept.getName());
            dutyDept.setFirstDeptCode(dept.getParentDeptCode());
            Intent intent = new Intent(HosDetailActivity.this, DutySourceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dept", dutyDept);
            bundle.putString("hosCode", hos.getHosCode());
            bundle.putString("hosName", hos.getHosName());
            bundle.putString("hosPic", hos.getHosPicture());
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void setData() {
        hosNameTv.setText(hos.getHosName());
        StringBuilder time = new StringBuilder();
        String level = hos.getHospitalLevelName();
        // With level "A", area "B" and open time "T" the text is "A | B | T" plus a fixed suffix;
        // with an empty area it is "A | T" plus the suffix.
        if (!StringUtils.isEmpty(hos.getArea())) {
            time.append(level).append(" | ").append(hos.getArea());
        } else {
            time.append(level);
        }
        time.append(" | ").append(hos.getOpenTimeText()).append("放号");
        timeTv.setText(time.toString());
        Glide.with(this).load(hos.getHosPicture()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(hosImg);
    }

    //设置医院数据
    private void setHosData(HosDetailResult.Hos hos) {
        addressTv.setText(hos.getHosAddress());
    }

    /**
     * An empty list leaves both lists untouched; otherwise only the first parent is marked
     * selected and its sub list is shown.
     */
    private void setDepts(List<HosDetailResult.Dept> detailDepts) {
        if (detailDepts.size() > 0) {
            // This local depts shadows the field, which is why the field is reached through
            // this.depts below.
            List<AllDeptResult.Dept> depts = new ArrayList<>();
            for (int i = 0; i < detailDepts.size(); i++) {
                HosDetailResult.Dept detailDept = detailDepts.get(i);
                AllDeptResult.Dept dept = new AllDeptResult.Dept();
                if (i == 0) {
                    dept.setSelected(true);
                } else {
                    dept.setSelected(false);
                }
                dept.setParentDeptName(detailDept.getParentDeptName());
                dept.setName(detailDept.getName());
                // This hotDepts is local to the loop; after the loop the name refers to the field
                // again.
                List<HotDeptResult.HotDept> hotDepts = new ArrayList<>();
                for (HosDetailResult.SubList subList : detailDept.getSubList()) {
                    HotDeptResult.HotDept hotDept = new HotDeptResult.HotDept();
                    hotDept.setParentDeptCode(subList.getParentDeptCode());
                    hotDept.setParentDeptName(subList.getParentDeptName());
                    hotDept.setCode(subList.getCode());
                    hotDept.setName(subList.getName());
                    hotDepts.add(hotDept);
                }
                dept.setSubList(hotDepts);
                depts.add(dept);
            }
            this.depts.clear();
            this.depts.addAll(depts);

            // depts here is the local list, whose first entry exists because the size was checked
            // above.
            hotDepts.clear();
            hotDepts.addAll(depts.get(0).getSubList());
            parentAdapter.notifyDataSetChanged();
            firstAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        if (hos == null) {
            return;
        }
        showDialog(null);
        viewModel.getHosDetail(hos.getId());
    }

    @Override
    protected void initNavigationBar() {
    }

    /**
     * hos_detail_ll opens the hospital's web page built from its code; the other listed view,
     * backBtn, finishes the activity.
     */
    @OnClick({R.id.backBtn, R.id.hos_detail_ll})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.hos_detail_ll) {
            goWebView("https://app.hospital-booking.example/gh/web/v2/hospital/" + hos.getHosCode());
        } else {
            ActivityUtil.getInstance().finishActivity(this);
        }
    }

    private void goWebView(String url) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
