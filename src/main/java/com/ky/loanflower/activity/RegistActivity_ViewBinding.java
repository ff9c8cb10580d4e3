/*
 * Connects RegistActivity's annotated fields to views in its layout and routes clicks on the eye
 * icon, the code button and the submit button to onViewClicked. The constructor runs the base
 * binding first, then fills each field. It fails with an exception naming the field if an id is
 * missing or has the wrong type. unbind reverses all this once: it clears every field, detaches
 * the three click listeners, then lets the base class release its own bindings.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private RegistActivity target;

  /**
   * This and the next two view references are kept only so unbind can detach the listeners set on
   * them.
   */
  private View imageLookPassView;

  private View realCodeView;

  private View realSubmitView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_user_code = Utils.findRequiredViewAsType(source, R.id.edit_user_code, "field 'edit_user_code'", EditText.class);
    target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
    // findRequiredView and castView are used separately here because the same view is also needed
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.image_look_pass, "field 'image_look_pass' and method 'onViewClicked'");
    target.image_look_pass = Utils.castView(view, R.id.image_look_pass, "field 'image_look_pass'", ImageView.class);
    imageLookPassView = view;
    // Each listener forwards to onViewClicked, which picks the action by view id; the debouncing
    // listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_pass_two = Utils.findRequiredViewAsType(source, R.id.edit_pass_two, "field 'edit_pass_two'", EditText.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_code, "field 'real_code' and method 'onViewClicked'");
    target.real_code = Utils.castView(view, R.id.real_code, "field 'real_code'", RelativeLayout.class);
    realCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_submit, "field 'real_submit' and method 'onViewClicked'");
    target.real_submit = Utils.castView(view, R.id.real_submit, "field 'real_submit'", RelativeLayout.class);
    realSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_btn_name = Utils.findRequiredViewAsType(source, R.id.text_btn_name, "field 'text_btn_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_user = null;
    target.edit_user_code = null;
    target.edit_pass = null;
    target.image_look_pass = null;
    target.edit_pass_two = null;
    target.text_code = null;
    target.real_code = null;
    target.real_submit = null;
    target.text_btn_name = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    imageLookPassView.setOnClickListener(null);
    imageLookPassView = null;
    realCodeView.setOnClickListener(null);
    realCodeView = null;
    realSubmitView.setOnClickListener(null);
    realSubmitView = null;

    super.unbind();
  }
}
