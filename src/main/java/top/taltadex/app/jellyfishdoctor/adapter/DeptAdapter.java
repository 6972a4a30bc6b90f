/*
 * Shows each hot department's name in a list row and registers that name view as a child-click
 * target, so taps on it are reported through the adapter's item-child click listener.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;

public class DeptAdapter extends BaseQuickAdapter<HotDeptResult.HotDept, BaseViewHolder> {
    public DeptAdapter(int layoutResId, List<HotDeptResult.HotDept> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDeptResult.HotDept item) {
        helper.setText(R.id.item_name, item.getName());

        helper.addOnClickListener(R.id.item_name);
    }
}
