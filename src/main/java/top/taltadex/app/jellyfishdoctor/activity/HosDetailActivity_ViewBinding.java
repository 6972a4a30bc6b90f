/*
 * Connects HosDetailActivity's fields to the views with matching ids under a root view and sends
 * clicks on backBtn and hos_detail_ll to onViewClicked. unbind reverses all of this once and
 * throws if called again.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class HosDetailActivity_ViewBinding implements Unbinder {
  private HosDetailActivity target;

  private View backBtnView;

  private View hosDetailLlView;

  @UiThread
  public HosDetailActivity_ViewBinding(HosDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HosDetailActivity_ViewBinding(final HosDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws, and the description names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a click that comes right after another, so onViewClicked is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.hosImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'hosImg'", ImageView.class);
    target.hosNameTv = Utils.findRequiredViewAsType(source, R.id.hos_name_tv, "field 'hosNameTv'", TextView.class);
    // The parentRV view goes to firstRV and the firstRV view to secondRV, the same pairing the
    // activity's annotations declare.
    target.firstRV = Utils.findRequiredViewAsType(source, R.id.parentRV, "field 'firstRV'", RecyclerView.class);
    target.secondRV = Utils.findRequiredViewAsType(source, R.id.firstRV, "field 'secondRV'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hos_detail_ll, "method 'onViewClicked'");
    hosDetailLlView = view;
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
    HosDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.hosImg = null;
    target.hosNameTv = null;
    target.firstRV = null;
    target.secondRV = null;
    target.timeTv = null;
    target.addressTv = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    hosDetailLlView.setOnClickListener(null);
    hosDetailLlView = null;
  }
}
