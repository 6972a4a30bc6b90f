/*
 * Wires DutySourceActivity's views and click handlers to the inflated layout and undoes the wiring
 * on unbind. The constructor finds each id under the given root, casts it to the field's type and
 * stores it in the activity's package-visible fields. Five of those views also get a debounced
 * click listener that forwards the clicked view to onViewClicked. The five views are kept here so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import top.taltadex.app.jellyfishdoctor.R;

public class DutySourceActivity_ViewBinding implements Unbinder {
  private DutySourceActivity target;

  private View titleClickView;
  private View backClickView;
  private View loginClickView;
  private View closeClickView;
  private View overlayClickView;

  /**
   * The window's decor view is the lookup root, so the layout must already be set on the activity.
   */
  public DutySourceActivity_ViewBinding(DutySourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DutySourceActivity_ViewBinding(final DutySourceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent, so
    // every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.titleTv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.titleTv, "field 'titleTv'", TextView.class);
    titleClickView = view;
    // Under ButterKnife's debouncing, a repeat click that arrives before the main thread's next
    // pass is dropped, which keeps a double tap from launching a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.dept_name_tv, "field 'deptNameTv'", TextView.class);
    target.hosNameTv = Utils.findRequiredViewAsType(source, R.id.hos_name_tv, "field 'hosNameTv'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_view, "field 'rlLoginView' and method 'onViewClicked'");
    target.rlLoginView = Utils.castView(view, R.id.rl_login_view, "field 'rlLoginView'", RelativeLayout.class);
    overlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DutySourceActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.deptNameTv = null;
    target.hosNameTv = null;
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.calendarLayout = null;
    target.backBtn = null;
    target.tvLogin = null;
    target.tvClose = null;
    target.rlLoginView = null;

    // Listeners are removed through the views kept in this binding, since the activity's fields
    // are already null at this point.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    overlayClickView.setOnClickListener(null);
    overlayClickView = null;
  }
}
