/*
 * Renders one hospital per row with its name, its level and release time, a circular logo, and its
 * departments as a flow of tags. Tapping a department tag opens DutySourceActivity with that
 * department and the hospital's code, name and picture in a Bundle. The path from list row to
 * schedule screen therefore runs through convert, the tag adapter's getView and startActivity.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.DutySourceActivity;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;

public class DeptHosAdapter extends BaseQuickAdapter<DeptHosResult.Hospital, BaseViewHolder> {

    public DeptHosAdapter(int layoutResId, List<DeptHosResult.Hospital> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptHosResult.Hospital item) {
        helper.setText(R.id.item_name, item.getHosName());
        helper.setText(R.id.content, item.getHosLevelText() + " | " + item.getHosOpenTimeText() + "放号");

        String hosPic = item.getHosPicture();
        // A value lacking "http" gets an http: prefix, so a scheme-relative value starting with //
        // becomes a full http address; null is passed to Glide unchanged.
        if (hosPic != null && !hosPic.contains("http")) {
            hosPic = "http:" + hosPic;
        }

        Glide.with(mContext).load(hosPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.imageView));

        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowLayout);
        // A new TagAdapter is set on every bind because a recycled row may still show another
        // hospital's departments.
        tagFlowLayout.setAdapter(new TagAdapter<DeptHosResult.Dept>(item.getDepts()) {
            @Override
            public View getView(FlowLayout parent, int position, DeptHosResult.Dept dept) {
                LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.dept_tab_item, null);
                TextView tv = linearLayout.findViewById(R.id.item_name);
                // getName must be non-null, as trim is called on it.
                tv.setText(dept.getName().trim());

                helper.addOnClickListener(R.id.item_name);

                // Debounced so a quick double tap opens the schedule screen only once.
                ClickUtils.applySingleDebouncing(tv, view -> startActivity(dept, item));

                return linearLayout;
            }
        });

    }

    private void startActivity(DeptHosResult.Dept dept, DeptHosResult.Hospital hospital) {
        Intent intent = new Intent(mContext, DutySourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dept", dept);
        bundle.putString("hosCode", hospital.getHosCode());
        bundle.putString("hosName", hospital.getHosName());
        // The raw picture value is sent, not the http:-prefixed one computed in convert.
        bundle.putString("hosPic", hospital.getHosPicture());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
