/*
 * Connects a RecommendAdapter.RecommendViewHolder to its row views. The constructor looks up the
 * image and name views in the inflated row and stores them in the holder's fields. unbind clears
 * those fields and drops the holder, so a second unbind throws.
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

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(RecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class.
    target.iconTerraceImg = Utils.findRequiredViewAsType(source, R.id.icon_terrace_img, "field 'iconTerraceImg'", ImageView.class);
    target.loanNameTv = Utils.findRequiredViewAsType(source, R.id.loan_name_tv, "field 'loanNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconTerraceImg = null;
    target.loanNameTv = null;
  }
}
