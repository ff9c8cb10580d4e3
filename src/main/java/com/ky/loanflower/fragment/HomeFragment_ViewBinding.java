/*
 * Binds a HomeFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the matching fragment field and sends clicks on the search row to onViewClicked.
 * unbind clears every field, removes that click listener and drops the target, after which a
 * second unbind throws. The binding runs on the UI thread once the layout exists.
 */
package com.ky.loanflower.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;
import com.ky.loanflower.tools.utils.MarqueeTextUtil.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can take the click listener off the search row again.
   */
  private View lineSeachView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names both the field and the
    // click method it serves.
    view = Utils.findRequiredView(source, R.id.line_seach, "field 'line_seach' and method 'onViewClicked'");
    target.line_seach = Utils.castView(view, R.id.line_seach, "field 'line_seach'", LinearLayout.class);
    lineSeachView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run again after one
    // is handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.line_title = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'line_title'", LinearLayout.class);
    target.banner_iv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'banner_iv'", Banner.class);
    target.imag_inform = Utils.findRequiredViewAsType(source, R.id.imag_inform, "field 'imag_inform'", ImageView.class);
    target.marqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'marqueeView1'", SimpleMarqueeView.class);
    target.marquee_line = Utils.findRequiredViewAsType(source, R.id.marquee_line, "field 'marquee_line'", LinearLayout.class);
    target.recycler_main = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recycler_main'", RecyclerView.class);
    target.scrollView_home = Utils.findRequiredViewAsType(source, R.id.scrollView_home, "field 'scrollView_home'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.real_banner = Utils.findRequiredViewAsType(source, R.id.real_banner, "field 'real_banner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_seach = null;
    target.line_title = null;
    target.banner_iv = null;
    target.imag_inform = null;
    target.marqueeView1 = null;
    target.marquee_line = null;
    target.recycler_main = null;
    target.scrollView_home = null;
    target.refreshLayout = null;
    target.real_banner = null;

    // Removing the listener drops its reference to the fragment, so the view can no longer call
    // into it after unbinding.
    lineSeachView.setOnClickListener(null);
    lineSeachView = null;
  }
}
