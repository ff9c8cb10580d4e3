/*
 * Butter Knife binding for AboutUsActivity. The base binding first wires the title bar, then three
 * TextViews from the source view are stored on the activity's fields. unbind clears them and then
 * hands on to the base unbind.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the version text and the two labels of the about screen.
 */
public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no source view given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.idTvVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_version, "field 'idTvVersion'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind on the same binding throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvVersion = null;
    target.textView = null;
    target.tvTitleRight = null;

    super.unbind();
  }
}
