/*
 * Fills HosFragment's recyclerView and refreshLayout from the inflated layout, throwing if either
 * id is missing, and clears both on unbind.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.taltadex.app.jellyfishdoctor.R;

public class HosFragment_ViewBinding implements Unbinder {
  private HosFragment target;

  public HosFragment_ViewBinding(HosFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
