/*
 * Shows parent departments as a list in which the selected entry gets a distinct background. Taps
 * on the name are forwarded to the item-child click listener.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.AllDeptResult;

public class ParentDeptAdapter extends BaseQuickAdapter<AllDeptResult.Dept,BaseViewHolder> {

    public ParentDeptAdapter(int layoutResId, List<AllDeptResult.Dept> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDeptResult.Dept item) {
        helper.setText(R.id.item_name,item.getName());
        helper.addOnClickListener(R.id.item_name);
        // The selected department is painted white and every other one with itemSelectColor. Both
        // branches set a color, so a reused row never keeps a stale highlight.
        if (item.isSelected()){
            helper.setBackgroundColor(R.id.item_name, mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundColor(R.id.item_name, mContext.getResources().getColor(R.color.itemSelectColor));
        }
    }
}
