/*
 * Butter Knife binding for ProblemFeedbackActivity. After the base title bar binding, it stores
 * the feedback EditText on the activity and keeps the submit view privately so unbind can detach
 * its listener.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the feedback text and routes the submit button to onViewClicked.
 */
public class ProblemFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProblemFeedbackActivity target;

  private View realSubmitView;

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_feedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'edit_feedback'", EditText.class);
    realSubmitView = Utils.findRequiredView(source, R.id.real_submit, "method 'onViewClicked'");
    realSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProblemFeedbackActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_feedback = null;

    realSubmitView.setOnClickListener(null);
    realSubmitView = null;

    super.unbind();
  }
}
