/*
 * Binds each hot hospital to a row showing its name, a summary line and its picture cropped to a
 * circle.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;

public class HospitalAdapter extends BaseQuickAdapter<HotHospitalResult.Hos, BaseViewHolder> {

    public HospitalAdapter(int layoutResId, List<HotHospitalResult.Hos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotHospitalResult.Hos item) {
        helper.setText(R.id.item_name, item.getHosName());

        String level = item.getHospitalLevelName();
        String area = item.getArea();
        // The area is inserted only when non-empty: level L, area A and open time T give "L | A |
        // T放号", and without an area the line is "L | T放号".
        if (!StringUtils.isEmpty(area)) {
            level = level + " | " + area;
        }

        helper.setText(R.id.content, level + " | " + item.getOpenTimeText() + "放号");
        // CircleCrop is applied as the bitmap transform, so every hospital picture is shown round
        // whatever its source shape.
        Glide.with(mContext).load(item.getHosPicture()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.imageView));
    }
}
