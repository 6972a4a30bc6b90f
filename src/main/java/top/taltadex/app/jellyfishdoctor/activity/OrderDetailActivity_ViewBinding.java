/*
 * Wires OrderDetailActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each id under the source view, stores it in the matching field, and
 * attaches debounced listeners on the back and cancel views that forward to onViewClicked. unbind
 * reverses this by clearing the fields and the listeners.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View backBtnView;

  private View tvCancelView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without a source view, lookups run against the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout; castView also checks the type,
    // here ImageView.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // The raw view is kept so unbind can remove its listener later.
    backBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler use the combined find-and-cast lookup, which throws on a
    // missing id or wrong type just the same.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tvIdentityCode = Utils.findRequiredViewAsType(source, R.id.tv_identity_code, "field 'tvIdentityCode'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.tvDutyDate = Utils.findRequiredViewAsType(source, R.id.tv_duty_date, "field 'tvDutyDate'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTakeNotice = Utils.findRequiredViewAsType(source, R.id.tv_take_notice, "field 'tvTakeNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvRetreatTime = Utils.findRequiredViewAsType(source, R.id.tv_retreat_time, "field 'tvRetreatTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails fast, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.tvIdentityCode = null;
    target.tvOrderStatus = null;
    target.tvHospitalName = null;
    target.tvDeptName = null;
    target.tvDutyDate = null;
    target.tvDoctorTitle = null;
    target.tvFee = null;
    target.tvAddress = null;
    target.tvTakeNotice = null;
    target.tvCancel = null;
    target.tvPatientInfo = null;
    target.tvRecommend = null;
    target.tvRetreatTime = null;

    // Listeners are removed as well as fields nulled, so the views no longer hold a path back to
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
