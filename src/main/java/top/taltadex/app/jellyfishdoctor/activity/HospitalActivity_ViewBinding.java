/*
 * Connects HospitalActivity's title, list and refresh layout to their views by id and sends
 * backBtn clicks to the activity's no-argument onViewClicked. unbind undoes this once.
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

public class HospitalActivity_ViewBinding implements Unbinder {
  private HospitalActivity target;

  private View backBtnView;

  @UiThread
  public HospitalActivity_ViewBinding(HospitalActivity target) {
    // The window decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalActivity_ViewBinding(final HospitalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    // Rapid repeated clicks are debounced, so the activity is not finished twice.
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
    HospitalActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the back button's hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
