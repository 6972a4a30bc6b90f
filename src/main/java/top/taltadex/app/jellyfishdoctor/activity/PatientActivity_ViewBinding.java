/*
 * Wires a PatientActivity's views after ButterKnife binding. It looks up the back button, title,
 * list, refresh layout and new-patient button by id and stores them in the activity's fields.
 * Clicks on the two buttons are routed to onViewClicked. unbind reverses all of this, so it runs
 * once, after binding, before the views are reused.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.taltadex.app.jellyfishdoctor.R;

public class PatientActivity_ViewBinding implements Unbinder {
  private PatientActivity target;

  private View view7f090051;

  private View view7f090232;

  public PatientActivity_ViewBinding(PatientActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found; the content view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public PatientActivity_ViewBinding(final PatientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout
    // lacks the id, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can detach the listener; the anonymous listener captures target, and leaving
    // it attached would keep the activity reachable from the view.
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_patient, "field 'tvNewPatient' and method 'onViewClicked'");
    target.tvNewPatient = Utils.castView(view, R.id.tv_new_patient, "field 'tvNewPatient'", TextView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientActivity target = this.target;
    // target doubles as the bound flag, so a second call fails here because the first one cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNewPatient = null;

    // Detaching each listener drops its captured target, after which the views no longer hold the
    // activity.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
  }
}
