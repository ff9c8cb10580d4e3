/*
 * Butter Knife binding for WelcomeActivity. After the base title bar binding, it stores three
 * typed views on the activity. It attaches no listeners, so unbind only nulls the fields and then
 * runs the base unbind.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the splash image and the countdown views.
 */
public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    // The base binding needs id_tv_title and id_iv_back in this layout too; without them,
    // construction throws there first.
    super(target, source);

    this.target = target;

    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    target.countDownLin = Utils.findRequiredViewAsType(source, R.id.count_down_lin, "field 'countDownLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShow = null;
    target.countDownTv = null;
    target.countDownLin = null;

    super.unbind();
  }
}
