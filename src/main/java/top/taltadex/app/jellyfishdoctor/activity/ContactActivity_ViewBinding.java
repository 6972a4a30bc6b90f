/*
 * Connects ContactActivity's four view fields to the views in its layout and sends clicks on the
 * back and submit buttons to onViewClicked. The two clickable views are kept in fields so that
 * unbind can remove their listeners later. unbind clears every reference to the activity, and a
 * second call fails.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View backBtnView;

  private View submitView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The window's decor view is used as the root to search, so every id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names both the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not send
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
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
    ContactActivity target = this.target;
    // Clearing target first makes this guard reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.contentEt = null;
    target.tvSubmit = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer point back at the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
