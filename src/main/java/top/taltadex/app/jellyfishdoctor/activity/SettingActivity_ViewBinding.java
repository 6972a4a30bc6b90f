/*
 * Connects seven views of SettingActivity to its onViewClicked method. Each id is looked up in the
 * given root, the view is kept in a field, and a debouncing click listener forwards the click. No
 * view is stored in an activity field, so the activity sees them only as the View passed to
 * onViewClicked. unbind detaches all seven listeners and may be called only once.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f090051;

  private View view7f090215;

  private View view7f09022d;

  private View view7f090205;

  private View view7f09021f;

  private View view7f09024a;

  private View view7f090248;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view root lets any view in the window be found, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the method when the id is missing, so all
    // seven ids must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    view7f090051 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_section, "method 'onViewClicked'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout_section, "method 'onViewClicked'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us_section, "method 'onViewClicked'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_section, "method 'onViewClicked'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_section, "method 'onViewClicked'");
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops its captured target, so the seven views no longer keep the
    // activity reachable.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
  }
}
