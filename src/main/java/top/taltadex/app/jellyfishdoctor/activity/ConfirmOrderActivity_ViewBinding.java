/*
 * Connects ConfirmOrderActivity's view fields to the views with matching ids under a root view,
 * failing with a message that names the field when a required view is missing or has the wrong
 * type. The four views with click handling (back button, patient name, get-code and submit) get a
 * debouncing listener that forwards to onViewClicked, and they are also kept in this object's own
 * fields. unbind later clears the activity's view fields and detaches those four listeners, and it
 * can run only once per binding.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090051;

  private View view7f09023a;

  private View view7f090221;

  private View view7f09024d;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity layout.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // For views with a click handler the untyped lookup comes first, so the same View can be cast
    // into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view7f090051 = view;
    // The debouncing listener forwards a click through doClick while dropping immediate repeats,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the typed lookup, which finds and casts in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.hosNameTv = Utils.findRequiredViewAsType(source, R.id.hos_name_tv, "field 'hosNameTv'", TextView.class);
    target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.dept_name_tv, "field 'deptNameTv'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDutyDate = Utils.findRequiredViewAsType(source, R.id.tv_duty_date, "field 'tvDutyDate'", TextView.class);
    target.tvDoctorSkill = Utils.findRequiredViewAsType(source, R.id.tv_doctor_skill, "field 'tvDoctorSkill'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvHospitalRule = Utils.findRequiredViewAsType(source, R.id.tv_hospital_rule, "field 'tvHospitalRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onViewClicked'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    view7f09023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.medicareCardEt = Utils.findRequiredViewAsType(source, R.id.medicare_card_et, "field 'medicareCardEt'", EditText.class);
    target.hospitalCardEt = Utils.findRequiredViewAsType(source, R.id.hospital_card_et, "field 'hospitalCardEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHospitalRule = Utils.findRequiredViewAsType(source, R.id.ll_hospital_rule, "field 'llHospitalRule'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the old view tree.
    target.backBtn = null;
    target.titleTv = null;
    target.hosNameTv = null;
    target.deptNameTv = null;
    target.tvDoctorTitle = null;
    target.tvDutyDate = null;
    target.tvDoctorSkill = null;
    target.tvFee = null;
    target.tvHospitalRule = null;
    target.tvPatientName = null;
    target.medicareCardEt = null;
    target.hospitalCardEt = null;
    target.mobileEt = null;
    target.codeEt = null;
    target.tvGetCode = null;
    target.tvSubmit = null;
    target.llHospitalRule = null;

    // Listeners are removed from the stored views before those references are dropped.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
  }
}
