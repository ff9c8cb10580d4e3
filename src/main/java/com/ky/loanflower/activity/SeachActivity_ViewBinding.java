/*
 * Connects SeachActivity's annotated fields to views in its layout and sends clicks on the search
 * text and the back image to onViewClicked. The constructor binds the base class first, then each
 * field. It fails with an exception naming the field if a view is missing or of the wrong type.
 * unbind can run only once: it clears the fields, removes both click listeners and then calls the
 * base unbind.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;
import com.ky.loanflower.view.SeachFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeachActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeachActivity target;

  /**
   * Kept so unbind can remove the click listener on the search text.
   */
  private View textSeachView;

  /**
   * The back image has a click handler but no field in the activity, so this is the only reference
   * unbind can use to detach it.
   */
  private View imageBackView;

  @UiThread
  public SeachActivity_ViewBinding(SeachActivity target) {
    // Binds against the window decor view, so any view in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachActivity_ViewBinding(SeachActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_seach = Utils.findRequiredViewAsType(source, R.id.edit_seach, "field 'edit_seach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_seach, "field 'text_seach' and method 'onViewClicked'");
    target.text_seach = Utils.castView(view, R.id.text_seach, "field 'text_seach'", TextView.class);
    textSeachView = view;
    // Forwards to onViewClicked, which tells the search text and the back image apart by id; the
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seach_flowLayout_hot = Utils.findRequiredViewAsType(source, R.id.seach_flowLayout_hot, "field 'seach_flowLayout_hot'", SeachFlowLayout.class);
    target.seach_flowLayout_history = Utils.findRequiredViewAsType(source, R.id.seach_flowLayout_history, "field 'seach_flowLayout_history'", SeachFlowLayout.class);
    target.recycle_product = Utils.findRequiredViewAsType(source, R.id.recycle_product, "field 'recycle_product'", RecyclerView.class);
    target.line_seach = Utils.findRequiredViewAsType(source, R.id.line_seach, "field 'line_seach'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the view is looked up here, since there is no field to cast it into.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeachActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_seach = null;
    target.text_seach = null;
    target.seach_flowLayout_hot = null;
    target.seach_flowLayout_history = null;
    target.recycle_product = null;
    target.line_seach = null;
    target.refreshLayout = null;

    // Removing the listeners lets the views drop their references to the activity.
    textSeachView.setOnClickListener(null);
    textSeachView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    super.unbind();
  }
}
