/*
 * Connects the seven row views of a match list holder to its fields and releases them. Each view
 * is found by id under the row view and cast to ImageView or TextView. A failed required lookup
 * throws with the field named in its message. unbind clears all seven fields once, and a repeated
 * call throws.
 */
package com.ky.loanflower.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class MatchRecycleAdpater$MyViewHider_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MatchRecycleAdpater.MyViewHider target;

  @UiThread
  public MatchRecycleAdpater$MyViewHider_ViewBinding(MatchRecycleAdpater.MyViewHider target,
      View source) {
    this.target = target;

    target.image_product = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'image_product'", ImageView.class);
    target.text_product_name = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'text_product_name'", TextView.class);
    target.text_product_success = Utils.findRequiredViewAsType(source, R.id.text_product_success, "field 'text_product_success'", TextView.class);
    target.text_product_content = Utils.findRequiredViewAsType(source, R.id.text_product_content, "field 'text_product_content'", TextView.class);
    target.text_lending = Utils.findRequiredViewAsType(source, R.id.text_lending, "field 'text_lending'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.text_rate_money = Utils.findRequiredViewAsType(source, R.id.text_rate_money, "field 'text_rate_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held locally so the fields can still be cleared after this.target is nulled.
    MatchRecycleAdpater.MyViewHider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_product = null;
    target.text_product_name = null;
    target.text_product_success = null;
    target.text_product_content = null;
    target.text_lending = null;
    target.text_money = null;
    target.text_rate_money = null;
  }
}
