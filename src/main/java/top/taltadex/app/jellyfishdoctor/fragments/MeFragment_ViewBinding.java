/*
 * Connects MeFragment to its inflated layout. The constructor finds each view by id, stores the
 * five labels in the fragment's fields, and routes taps on those labels and the logo to
 * onViewClicked; unbind undoes both. A required view that is absent or of the wrong type makes the
 * constructor fail, naming the field or method in the message.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * These references are kept only so unbind can detach the click listeners.
   */
  private View usernameClickView;
  private View orderSectionClickView;
  private View patientSectionClickView;
  private View contactSectionClickView;
  private View settingSectionClickView;
  private View logoClickView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // The fragment is held only until unbind clears this reference.
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
    target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    usernameClickView = view;
    // DebouncingOnClickListener blocks further debounced clicks until the main thread runs its
    // queued re-enable step, so a quick double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_section, "field 'tvOrderSection' and method 'onViewClicked'");
    target.tvOrderSection = Utils.castView(view, R.id.tv_order_section, "field 'tvOrderSection'", TextView.class);
    orderSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_section, "field 'tvPatientSection' and method 'onViewClicked'");
    target.tvPatientSection = Utils.castView(view, R.id.tv_patient_section, "field 'tvPatientSection'", TextView.class);
    patientSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_section, "field 'tvContactSection' and method 'onViewClicked'");
    target.tvContactSection = Utils.castView(view, R.id.tv_contact_section, "field 'tvContactSection'", TextView.class);
    contactSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_section, "field 'tvSettingSection' and method 'onViewClicked'");
    target.tvSettingSection = Utils.castView(view, R.id.tv_setting_section, "field 'tvSettingSection'", TextView.class);
    settingSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo gets a listener but no fragment field, so logoClickView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target before the rest of the work is what makes a second unbind reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views of a destroyed layout. Removing the
    // listeners stops the views holding the fragment.
    target.tvUsername = null;
    target.tvOrderSection = null;
    target.tvPatientSection = null;
    target.tvContactSection = null;
    target.tvSettingSection = null;

    usernameClickView.setOnClickListener(null);
    usernameClickView = null;
    orderSectionClickView.setOnClickListener(null);
    orderSectionClickView = null;
    patientSectionClickView.setOnClickListener(null);
    patientSectionClickView = null;
    contactSectionClickView.setOnClickListener(null);
    contactSectionClickView = null;
    settingSectionClickView.setOnClickListener(null);
    settingSectionClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
  }
}
