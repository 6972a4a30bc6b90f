/*
 * Binds each order to a swipeable row. The shown status text and its color are chosen from the
 * order status and the duty date. The swipe that reveals the delete button is enabled only for an
 * order that is booked and whose duty day has not yet ended.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.preference.basic.utils.TimeUtil;

import java.util.Date;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class OrderAdapter extends BaseQuickAdapter<OrderListResult.OrderItem, BaseViewHolder> {
    public OrderAdapter(int layoutResId, List<OrderListResult.OrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResult.OrderItem item) {
        helper.setText(R.id.tv_patient_name, item.getPatientName());
        // Hospital and department are joined with two spaces. Java string concatenation prints a
        // null value as "null".
        helper.setText(R.id.tv_hos_name, item.getHosName() + "  " + item.getDeptName());
        // Without a doctor name only the title is shown, so no leading " - " appears.
        if (!StringUtils.isEmpty(item.getDoctorName())) {
            helper.setText(R.id.tv_doctor_title, item.getDoctorName() + " - " + item.getDoctorTitle());
        } else {
            helper.setText(R.id.tv_doctor_title, item.getDoctorTitle());
        }

        helper.setText(R.id.tv_visit_time, item.getVisitTime());
        helper.setText(R.id.tv_order_identity_code, "预约识别码：" + item.getIdentifyingCode());

        EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeLayout);
        // Swipe is switched off on every bind because rows are reused. Only the
        // booked-and-upcoming branch below turns it back on, so a recycled row never keeps a
        // previous order's swipe state.
        swipeMenuLayout.setCanLeftSwipe(false);

        // Taps on the row content and on the delete button both reach the adapter's item-child
        // click listener, told apart by view id.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_del);

        //停诊和已取消的不允许左滑操作
        Date date = TimeUtil.stringToDate(item.getDutyDate() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");

        // The duty date gets 23:59:59 appended, so a booked order stays "waiting" until the end of
        // its duty day. For example, at 18:00 on the duty day it is still waiting. Just after
        // midnight it drops to the last branch. The status is compared with equals on the item's
        // value, so a null status throws here.
        if (item.getOrderStatus().equals(Constants.ORDER_STATUS_BOOKING_SUCCESS) && date.getTime() > System.currentTimeMillis()) {
            helper.setText(R.id.tv_order_status, Constants.ORDER_STATUS_WAITING);
            // Colors are ARGB with full alpha. The waiting color differs from the single grey
            // shared by the other three branches.
            helper.setTextColor(R.id.tv_order_status, 0xffE6563D);
            swipeMenuLayout.setCanLeftSwipe(true);
        } else if (item.getOrderStatus().equals(Constants.ORDER_STATUS_CANCELED)) {
            helper.setText(R.id.tv_order_status, Constants.ORDER_STATUS_CANCELED_VIEW);
            helper.setTextColor(R.id.tv_order_status, 0xff929292);
        } else if(item.getOrderStatus().equals(Constants.ORDER_STATUS_STOP_VISIT)){
            helper.setTextColor(R.id.tv_order_status, 0xff929292);
            helper.setText(R.id.tv_order_status, Constants.ORDER_STATUS_STOP_VISIT_VIEW);
        } else {
            helper.setText(R.id.tv_order_status, Constants.ORDER_STATUS_OUT_VIEW);
            helper.setTextColor(R.id.tv_order_status, 0xff929292);
        }
    }
}
