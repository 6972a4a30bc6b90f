/*
 * Renders a mixed list of section titles, recommended doctors and ordinary doctors from
 * DutySourceMultipleEntity items. The constructor maps each item type to its layout. convert then
 * reads only the part of the entity that matches the row's type: getDoctorDuty for recommended
 * rows, getItem for ordinary rows and getTitle for titles. Ordinary rows fall back to placeholder
 * text when the doctor name or skill is empty.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.datamodel.DutySourceMultipleEntity;
import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;

public class DutySourceItemQuickAdapter extends BaseMultiItemQuickAdapter<DutySourceMultipleEntity, BaseViewHolder> {

    public DutySourceItemQuickAdapter(List<DutySourceMultipleEntity> data) {
        super(data);
        // 1: title, 3: recommended doctor, 2: normal doctor
        addItemType(DutySourceMultipleEntity.TITLE, R.layout.duty_code_view);
        addItemType(DutySourceMultipleEntity.RECOMMEND, R.layout.recommend_doctor_item_list);
        addItemType(DutySourceMultipleEntity.CONTENT, R.layout.doctor_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DutySourceMultipleEntity item) {

        // Switching on the holder's view type assumes each item reports the same type that picked
        // its layout; a type with no case leaves the row's views as they were.
        switch (helper.getItemViewType()) {

            case DutySourceMultipleEntity.RECOMMEND:
                DoctorDutyResult.DoctorDuty doctorDutyData = item.getDoctorDuty();
                helper.setText(R.id.tv_title, doctorDutyData.getDoctorName() + " - " + doctorDutyData.getDoctorTitle());
                helper.setText(R.id.tv_content, "擅长：" + doctorDutyData.getDoctorSkill());
                helper.setText(R.id.tv_duty_status, "挂号");
                helper.setText(R.id.hos_name_tv, "出诊地：" + doctorDutyData.getHosName());
                // Only recommended rows show a fee, written as ￥ followed by getFee.
                helper.setText(R.id.tv_price, "￥" + doctorDutyData.getFee());
                Glide.with(mContext).load(doctorDutyData.getDoctorPicture())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.imageView));
                break;

            case DutySourceMultipleEntity.CONTENT:
                DutyDetailListResult.Detail normalDoctorData = item.getItem();

                // With no name the title is the title name alone, e.g. an empty name and title
                // name X give X; otherwise the result is "name - X".
                if (StringUtils.isEmpty(normalDoctorData.getDoctorName())) {
                    helper.setText(R.id.tv_title, normalDoctorData.getDoctorTitleName());
                } else {
                    helper.setText(R.id.tv_title, normalDoctorData.getDoctorName() + " - " + normalDoctorData.getDoctorTitleName());
                }

                if (StringUtils.isEmpty(normalDoctorData.getSkill())) {
                    helper.setText(R.id.tv_content, "擅长：暂无介绍");
                } else {
                    helper.setText(R.id.tv_content, "擅长：" + normalDoctorData.getSkill());
                }


                // An odd wnumber shows available and an even one fully booked: 3 % 2 is 1, so 3 is
                // available, while 4 gives 0, so it is full; a negative odd value gives -1 and
                // also counts as available.
                if (normalDoctorData.getWnumber() % 2 != 0) {
                    helper.setText(R.id.tv_duty_status, "有号");
                    helper.setBackgroundRes(R.id.tv_duty_status, R.drawable.youhao_bg);
                    helper.setText(R.id.tv_price, "￥详情查看");
                    // The price text is set but the view is hidden in both branches, so ordinary
                    // rows never show a price.
                    helper.setVisible(R.id.tv_price, false);
                } else {
                    helper.setText(R.id.tv_duty_status, "约满");
                    helper.setBackgroundRes(R.id.tv_duty_status, R.drawable.yueman_bg);
                    helper.setVisible(R.id.tv_price, false);
                }
                break;

            case DutySourceMultipleEntity.TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
        }
    }
}
