/*
 * Connects ConfirmOrder2Activity to its layout. The constructor looks up each view by id in the
 * source view, casts it and stores it in the activity's field. For the seven clickable views it
 * also installs a DebouncingOnClickListener that forwards to onViewClicked. It keeps those seven
 * views so unbind can detach their listeners, and unbind then clears the activity's fields; a
 * binder can be cleared only once.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

/**
 * The target is held between construction and unbind; a null target marks the binder as already
 * cleared.
 */
public class ConfirmOrder2Activity_ViewBinding implements Unbinder {
  private ConfirmOrder2Activity target;

  /**
   * These references exist only so unbind can remove listeners after the activity's own fields
   * have been nulled.
   */
  private View backBtnClickable;
  private View tvDoctorIntroClickable;
  private View tvDoctorSkillClickable;
  private View tvPatientNameClickable;
  private View tvDutyDateClickable;
  private View tvGetCodeClickable;
  private View tvSubmitClickable;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups throw.
   */
  public ConfirmOrder2Activity_ViewBinding(ConfirmOrder2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrder2Activity_ViewBinding(final ConfirmOrder2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not an ImageView. The text names both the field and the click method for that
    // message.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnClickable = view;
    // The debouncing listener ignores further clicks until the main thread runs its pending
    // re-enable, so a quick double tap on get-code or submit is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step, with no listener attached.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHosDeptName = Utils.findRequiredViewAsType(source, R.id.tv_hos_dept_name, "field 'tvHosDeptName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_doctor_intro, "field 'tvDoctorIntro' and method 'onViewClicked'");
    target.tvDoctorIntro = Utils.castView(view, R.id.tv_doctor_intro, "field 'tvDoctorIntro'", TextView.class);
    tvDoctorIntroClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_skill, "field 'tvDoctorSkill' and method 'onViewClicked'");
    target.tvDoctorSkill = Utils.castView(view, R.id.tv_doctor_skill, "field 'tvDoctorSkill'", TextView.class);
    tvDoctorSkillClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onViewClicked'");
    target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    tvPatientNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duty_date, "field 'tvDutyDate' and method 'onViewClicked'");
    target.tvDutyDate = Utils.castView(view, R.id.tv_duty_date, "field 'tvDutyDate'", TextView.class);
    tvDutyDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrder2Activity target = this.target;
    // A second unbind fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these views by the activity gets null.
    target.backBtn = null;
    target.titleTv = null;
    target.imageView = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHosDeptName = null;
    target.tvDoctorIntro = null;
    target.tvDoctorSkill = null;
    target.tvFee = null;
    target.tvPatientName = null;
    target.tvDutyDate = null;
    target.mobileEt = null;
    target.codeEt = null;
    target.tvGetCode = null;
    target.tvSubmit = null;

    // Each anonymous listener captures target, so removing the listeners also drops the views'
    // references back to the activity.
    backBtnClickable.setOnClickListener(null);
    backBtnClickable = null;
    tvDoctorIntroClickable.setOnClickListener(null);
    tvDoctorIntroClickable = null;
    tvDoctorSkillClickable.setOnClickListener(null);
    tvDoctorSkillClickable = null;
    tvPatientNameClickable.setOnClickListener(null);
    tvPatientNameClickable = null;
    tvDutyDateClickable.setOnClickListener(null);
    tvDutyDateClickable = null;
    tvGetCodeClickable.setOnClickListener(null);
    tvGetCodeClickable = null;
    tvSubmitClickable.setOnClickListener(null);
    tvSubmitClickable = null;
  }
}
