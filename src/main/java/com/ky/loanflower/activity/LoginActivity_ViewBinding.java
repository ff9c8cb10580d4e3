/*
 * Butter Knife binding for LoginActivity. After the base title bar binding, it stores the two
 * EditTexts on the activity and attaches one click listener to three views. The views are kept in
 * private fields only so that unbind can detach their listeners before the base unbind runs.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the login fields; the submit button and the register and forgot-password links share
 * onViewClicked.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View realSubmitView;

  private View textRegistView;

  private View textForgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // One DebouncingOnClickListener instance serves all three views. Its debounce drops a click
    // that arrives before clicks are re-enabled, whichever of the three views it lands on.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
    // No activity field holds these views, because LoginActivity binds only the method for these
    // ids; this binding's references are the only ones kept.
    realSubmitView = Utils.findRequiredView(source, R.id.real_submit, "method 'onViewClicked'");
    realSubmitView.setOnClickListener(listener);
    textRegistView = Utils.findRequiredView(source, R.id.text_regist, "method 'onViewClicked'");
    textRegistView.setOnClickListener(listener);
    textForgetView = Utils.findRequiredView(source, R.id.text_forget, "method 'onViewClicked'");
    textForgetView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled before any field is cleared, so a second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_user = null;
    target.edit_pass = null;

    realSubmitView.setOnClickListener(null);
    realSubmitView = null;
    textRegistView.setOnClickListener(null);
    textRegistView = null;
    textForgetView.setOnClickListener(null);
    textForgetView = null;

    super.unbind();
  }
}
