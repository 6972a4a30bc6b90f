/*
 * Connects LoginActivity's fields and click handling to its inflated layout. The constructor looks
 * up each required view, stores it in the matching activity field and attaches a listener that
 * forwards to onViewClicked; unbind later reverses all of it. The view references kept here exist
 * so unbind can still remove the listeners after the activity's fields have been cleared.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.taltadex.app.jellyfishdoctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backBtnView;

  private View tvGetCodeView;

  private View tvLoginView;

  private View tvServiceRuleView;

  private View tvUserPrivateView;

  /**
   * Uses the window's decor view as the lookup root, so the content view has to be set before this
   * constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", EditText.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_rule, "field 'tvServiceRule' and method 'onViewClicked'");
    target.tvServiceRule = Utils.castView(view, R.id.tv_service_rule, "field 'tvServiceRule'", TextView.class);
    tvServiceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    // Only a click handler is bound for tv_user_private; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_user_private, "method 'onViewClicked'");
    tvUserPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.txtMobile = null;
    target.txtCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvServiceRule = null;
    target.tvLoginTitle = null;

    // Listeners are removed through the kept view references, since the activity fields were
    // already cleared above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvServiceRuleView.setOnClickListener(null);
    tvServiceRuleView = null;
    tvUserPrivateView.setOnClickListener(null);
    tvUserPrivateView = null;
  }
}
