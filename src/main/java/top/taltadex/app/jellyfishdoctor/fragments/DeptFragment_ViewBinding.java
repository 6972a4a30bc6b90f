/*
 * Fills DeptFragment's parentRV and firstRV from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws if either id is missing or the view is of another type.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class DeptFragment_ViewBinding implements Unbinder {
  private DeptFragment target;

  public DeptFragment_ViewBinding(DeptFragment target, View source) {
    this.target = target;

    target.parentRV = Utils.findRequiredViewAsType(source, R.id.parentRV, "field 'parentRV'", RecyclerView.class);
    target.firstRV = Utils.findRequiredViewAsType(source, R.id.firstRV, "field 'firstRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeptFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRV = null;
    target.firstRV = null;
  }
}
