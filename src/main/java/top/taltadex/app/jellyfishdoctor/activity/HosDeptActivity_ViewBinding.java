/*
 * Binds HosDeptActivity's back button, tab layout and view pager from the layout root, and
 * forwards debounced back-button clicks to onViewClicked. unbind clears the three fields and the
 * one listener and may run only once.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import top.taltadex.app.jellyfishdoctor.R;

public class HosDeptActivity_ViewBinding implements Unbinder {
  private HosDeptActivity target;

  private View backClickView;

  /**
   * The window's decor view serves as root, so the content view must be set before this binding is
   * created.
   */
  public HosDeptActivity_ViewBinding(HosDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HosDeptActivity_ViewBinding(final HosDeptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HosDeptActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
