/*
 * Shows each hot department as a label with an image, loading the picture through Glide.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;

public class HotDeptAdapter extends BaseQuickAdapter<HotDeptResult.HotDept, BaseViewHolder> {

    public HotDeptAdapter(int layoutResId, List<HotDeptResult.HotDept> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDeptResult.HotDept deptData) {
        helper.setText(R.id.textview, deptData.getName());

        // asBitmap decodes even animated sources as a still bitmap, and override fixes the decoded
        // size at 220 by 180 pixels. DiskCacheStrategy.ALL caches both the source and the resized
        // result, and the memory cache stays on.
        Glide.with(mContext)
                .asBitmap()
                .override(220, 180)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(deptData.getImg())
                .into((ImageView) helper.getView(R.id.imageview));
    }
}
