/*
 * Connects CounterActivity's fields and click handling to its inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it. For the five clickable
 * views it also keeps a reference and installs a listener that forwards to onViewClicked. unbind
 * reverses this by clearing the fields and the listeners, and it may run only once per binding.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class CounterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CounterActivity target;

  /**
   * Kept only so unbind can detach the listeners; the back view has no matching field in the
   * activity.
   */
  private View averageInterestView;
  private View averageCapitalView;
  private View beginCountView;
  private View againCountView;
  private View backView;

  @UiThread
  public CounterActivity_ViewBinding(CounterActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounterActivity_ViewBinding(final CounterActivity target, View source) {
    // The superclass binding runs first, so BaseActivity's bindings are in place before this
    // class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.average_interest_tv, "field 'averageInterestTv' and method 'onViewClicked'");
    target.averageInterestTv = Utils.castView(view, R.id.average_interest_tv, "field 'averageInterestTv'", TextView.class);
    averageInterestView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.average_capital_tv, "field 'averageCapitalTv' and method 'onViewClicked'");
    target.averageCapitalTv = Utils.castView(view, R.id.average_capital_tv, "field 'averageCapitalTv'", TextView.class);
    averageCapitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields get no listener; they are read only when a compute runs.
    target.loanRentalEd = Utils.findRequiredViewAsType(source, R.id.loan_rental_ed, "field 'loanRentalEd'", EditText.class);
    target.loanDeadlineEd = Utils.findRequiredViewAsType(source, R.id.loan_deadline_ed, "field 'loanDeadlineEd'", EditText.class);
    target.monthlyInterestEd = Utils.findRequiredViewAsType(source, R.id.monthly_interest_ed, "field 'monthlyInterestEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.begin_count_tv, "field 'beginCountTv' and method 'onViewClicked'");
    target.beginCountTv = Utils.castView(view, R.id.begin_count_tv, "field 'beginCountTv'", TextView.class);
    beginCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_count_tv, "field 'againCountTv' and method 'onViewClicked'");
    target.againCountTv = Utils.castView(view, R.id.again_count_tv, "field 'againCountTv'", TextView.class);
    againCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.monthlyRefundTv = Utils.findRequiredViewAsType(source, R.id.monthly_refund_tv, "field 'monthlyRefundTv'", TextView.class);
    target.monthlyReduceLine = Utils.findRequiredViewAsType(source, R.id.monthly_reduce_line, "field 'monthlyReduceLine'", LinearLayout.class);
    target.monthlyReduceTv = Utils.findRequiredViewAsType(source, R.id.monthly_reduce_tv, "field 'monthlyReduceTv'", TextView.class);
    target.interestRentalTv = Utils.findRequiredViewAsType(source, R.id.interest_rental_tv, "field 'interestRentalTv'", TextView.class);
    target.capitalInterestTv = Utils.findRequiredViewAsType(source, R.id.capital_interest_tv, "field 'capitalInterestTv'", TextView.class);
    // The back icon gets only a click binding and no field; setOnClickListener replaces any
    // listener set earlier on the same view.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CounterActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the lines after it drop the
    // views' references back to the activity through their listeners.
    target.averageInterestTv = null;
    target.averageCapitalTv = null;
    target.loanRentalEd = null;
    target.loanDeadlineEd = null;
    target.monthlyInterestEd = null;
    target.beginCountTv = null;
    target.againCountTv = null;
    target.monthlyRefundTv = null;
    target.monthlyReduceLine = null;
    target.monthlyReduceTv = null;
    target.interestRentalTv = null;
    target.capitalInterestTv = null;

    averageInterestView.setOnClickListener(null);
    averageInterestView = null;
    averageCapitalView.setOnClickListener(null);
    averageCapitalView = null;
    beginCountView.setOnClickListener(null);
    beginCountView = null;
    againCountView.setOnClickListener(null);
    againCountView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
