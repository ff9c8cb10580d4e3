/*
 * Wires UserActivity's views after the base class bindings. Each required view is found by id in
 * the source view, cast to the field's type and stored on the activity. The back area and the
 * check image also get a click listener that forwards to onViewClicked. unbind undoes this: it
 * nulls the activity fields, detaches both listeners and then lets the base binding clear its own.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class UserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserActivity target;

  /**
   * Held only so unbind can detach the click listener later.
   */
  private View idIvBackView;

  private View checkImagView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Without a source view, the activity's decor view is searched, and it contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    // Base bindings run first, so fields declared on BaseActivity are set before these.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_iv_back, "field 'idIvBack' and method 'onViewClicked'");
    target.idIvBack = Utils.castView(view, R.id.id_iv_back, "field 'idIvBack'", RelativeLayout.class);
    idIvBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_imag, "field 'checkImag' and method 'onViewClicked'");
    target.checkImag = Utils.castView(view, R.id.check_imag, "field 'checkImag'", ImageView.class);
    checkImagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    target.agreementLine = Utils.findRequiredViewAsType(source, R.id.agreement_line, "field 'agreementLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idIvBack = null;
    target.idTvTitle = null;
    target.checkImag = null;
    target.agreementTv = null;
    target.agreementLine = null;

    idIvBackView.setOnClickListener(null);
    idIvBackView = null;
    checkImagView.setOnClickListener(null);
    checkImagView = null;

    // The base class is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
