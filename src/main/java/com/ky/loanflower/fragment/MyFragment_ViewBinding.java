/*
 * Wires the My tab's views to a MyFragment. The constructor fills two of its fields and hooks one
 * click listener onto seven rows, and unbind reverses both so the fragment's views can be
 * released. Binding comes first, and unbind may run only once.
 */
package com.ky.loanflower.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the login row texts of the My tab and sends every row's click to onViewClicked, which
 * tells them apart by id.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Every clickable row, kept so unbind can remove the listeners.
   */
  private View[] clickViews;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a broken layout fails at bind time.
    target.line_un_login = Utils.findRequiredViewAsType(source, R.id.line_un_login, "field 'line_un_login'", LinearLayout.class);
    target.text_phone_number = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'text_phone_number'", TextView.class);
    // line_un_login is both a bound field and a click row. The clickViews array follows this id
    // order.
    int[] ids = {R.id.line_jisuanqi, R.id.line_question, R.id.line_guanyu, R.id.line_fankui, R.id.line_un_login, R.id.line_check_app, R.id.real_login};
    clickViews = new View[ids.length];
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.line_un_login = null;
    target.text_phone_number = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
