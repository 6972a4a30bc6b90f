/*
 * Connects AboutActivity's back button to its onViewClicked handler through a debouncing click
 * listener, and keeps the view so that unbind can remove the listener and drop both references.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090051;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if backBtn is missing from the source, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    view7f090051 = view;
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
    // A second unbind fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
