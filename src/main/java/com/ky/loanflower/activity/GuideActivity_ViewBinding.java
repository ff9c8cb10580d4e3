/*
 * Binds GuideActivity's pager, guide button and four indicator images by resource id. It forwards
 * the pager's page-selected events to onPageSelected and guide-button clicks to onViewClicked. The
 * page listener and the clickable views are kept in fields so unbind can remove them. Unbinding
 * clears them together with the activity's fields and then releases the parent binding. A second
 * unbind throws.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View welcomeViewIdView;
  /**
   * The listener is kept by reference because a pager can hold several listeners, and only this
   * exact object can be removed later.
   */
  private ViewPager.OnPageChangeListener welcomeViewIdOnPageChangeListener;
  private View guideTvView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.welcome_view_id, "field 'welcomeViewId' and method 'onPageSelected'");
    target.welcomeViewId = Utils.castView(view, R.id.welcome_view_id, "field 'welcomeViewId'", ViewPager.class);
    welcomeViewIdView = view;
    // Of the three pager callbacks, only page selection is forwarded; the scroll callbacks are
    // left empty.
    welcomeViewIdOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(welcomeViewIdOnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.guide_tv, "field 'guideTv' and method 'onViewClicked'");
    target.guideTv = Utils.castView(view, R.id.guide_tv, "field 'guideTv'", TextView.class);
    guideTvView = view;
    // The debouncing listener ignores a repeat tap in the same frame, so MainActivity is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivGuideOne = Utils.findRequiredViewAsType(source, R.id.iv_guide_one, "field 'ivGuideOne'", ImageView.class);
    target.ivGuideTwo = Utils.findRequiredViewAsType(source, R.id.iv_guide_two, "field 'ivGuideTwo'", ImageView.class);
    target.ivGuideThree = Utils.findRequiredViewAsType(source, R.id.iv_guide_three, "field 'ivGuideThree'", ImageView.class);
    target.ivGuideFour = Utils.findRequiredViewAsType(source, R.id.iv_guide_four, "field 'ivGuideFour'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A binding can be cleared only once, and this guard throws on a second call before any state
    // changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. Then the page listener is removed using the
    // reference it was added with, the button's click listener is detached, and the parent binding
    // unbinds last.
    target.welcomeViewId = null;
    target.guideTv = null;
    target.ivGuideOne = null;
    target.ivGuideTwo = null;
    target.ivGuideThree = null;
    target.ivGuideFour = null;

    ((ViewPager) welcomeViewIdView).removeOnPageChangeListener(welcomeViewIdOnPageChangeListener);
    welcomeViewIdOnPageChangeListener = null;
    welcomeViewIdView = null;
    guideTvView.setOnClickListener(null);
    guideTvView = null;

    super.unbind();
  }
}
