/*
 * Connects DeptHospitalActivity's title, list and refresh-layout fields to the views in its
 * layout, and sends back-button clicks to the no-argument onViewClicked. The back button has no
 * field, so only its view is kept for unbinding. unbind clears the fields and the listener, and a
 * second call fails.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.taltadex.app.jellyfishdoctor.R;

public class DeptHospitalActivity_ViewBinding implements Unbinder {
  private DeptHospitalActivity target;

  private View backBtnView;

  @UiThread
  public DeptHospitalActivity_ViewBinding(DeptHospitalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptHospitalActivity_ViewBinding(final DeptHospitalActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener filters rapid repeat taps, so the activity is not asked to finish
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptHospitalActivity target = this.target;
    // target is nulled right after this check, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Dropping the listener removes the anonymous class that captures the activity, so the view no
    // longer points back at it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
