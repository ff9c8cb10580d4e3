/*
 * Binds MatchFragment's views from an inflated layout and wires its clicks. The constructor looks
 * up each required view in source, stores it in a field of the target, and sends clicks on the
 * search row and the look-more text to target.onViewClicked. unbind must follow the constructor
 * exactly once: it clears the view fields, removes the two click listeners and drops the target,
 * and a second call throws.
 */
package com.ky.loanflower.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;
import com.ky.loanflower.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * Kept only so unbind can remove the click listener it set; the second field serves the same
   * purpose for the look-more text.
   */
  private View view2131230925;

  private View view2131231072;

  @UiThread
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    target.image_seach = Utils.findRequiredViewAsType(source, R.id.image_seach, "field 'image_seach'", ImageView.class);
    target.edit_seach = Utils.findRequiredViewAsType(source, R.id.edit_seach, "field 'edit_seach'", EditText.class);
    View view;
    // The view is fetched once and used both for the typed field and for the listener; a missing
    // id fails with an exception quoting this description.
    view = Utils.findRequiredView(source, R.id.line_seach, "field 'line_seach' and method 'onViewClicked'");
    target.line_seach = Utils.castView(view, R.id.line_seach, "field 'line_seach'", LinearLayout.class);
    view2131230925 = view;
    // The debouncing listener drops clicks that arrive right after another one, so a rapid double
    // tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myGridView_type = Utils.findRequiredViewAsType(source, R.id.myGridView_type, "field 'myGridView_type'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.text_look_more, "field 'text_look_more' and method 'onViewClicked'");
    target.text_look_more = Utils.castView(view, R.id.text_look_more, "field 'text_look_more'", TextView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_match = Utils.findRequiredViewAsType(source, R.id.recycler_match, "field 'recycler_match'", RecyclerView.class);
    target.scrollView_data = Utils.findRequiredViewAsType(source, R.id.scrollView_data, "field 'scrollView_data'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // Clearing target first makes any later unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_seach = null;
    target.edit_seach = null;
    target.line_seach = null;
    target.myGridView_type = null;
    target.text_look_more = null;
    target.recycler_match = null;
    target.scrollView_data = null;
    target.refreshLayout = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
  }
}
