/*
 * Connects ForgetAcitivity's fields to views in the inflated layout, looking each one up by
 * resource id. Clicks on real_code, image_look_pass and real_submit all go to the activity's
 * single onViewClicked. The constructor records each clickable view so that unbind can later
 * detach its listener. Calling unbind clears every field and listener and then hands over to the
 * parent binding. After that, a second call fails.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

public class ForgetAcitivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null. The null check in unbind uses it to
   * detect a second call.
   */
  private ForgetAcitivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View realCodeView;
  private View imageLookPassView;
  private View realSubmitView;

  @UiThread
  public ForgetAcitivity_ViewBinding(ForgetAcitivity target) {
    // Without an explicit root, the window's decor view is searched, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetAcitivity_ViewBinding(final ForgetAcitivity target, View source) {
    // The parent binding runs first, so its fields are bound before this screen's own.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so a layout change shows up at bind time rather than as a later null.
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_user_code = Utils.findRequiredViewAsType(source, R.id.edit_user_code, "field 'edit_user_code'", EditText.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    // Lookup and cast are split because the same view object also has to receive a click listener
    // and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.real_code, "field 'real_code' and method 'onViewClicked'");
    target.real_code = Utils.castView(view, R.id.real_code, "field 'real_code'", RelativeLayout.class);
    realCodeView = view;
    // The debouncing listener drops a repeat click arriving in the same frame, which stops a
    // double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_look_pass, "field 'image_look_pass' and method 'onViewClicked'");
    target.image_look_pass = Utils.castView(view, R.id.image_look_pass, "field 'image_look_pass'", ImageView.class);
    imageLookPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit_pass_two has to exist in the layout even though the activity hides its row.
    target.edit_pass_two = Utils.findRequiredViewAsType(source, R.id.edit_pass_two, "field 'edit_pass_two'", EditText.class);
    view = Utils.findRequiredView(source, R.id.real_submit, "field 'real_submit' and method 'onViewClicked'");
    target.real_submit = Utils.castView(view, R.id.real_submit, "field 'real_submit'", RelativeLayout.class);
    realSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_pass_second = Utils.findRequiredViewAsType(source, R.id.line_pass_second, "field 'line_pass_second'", LinearLayout.class);
    target.text_btn_name = Utils.findRequiredViewAsType(source, R.id.text_btn_name, "field 'text_btn_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetAcitivity target = this.target;
    // Bindings can be released only once, and a second unbind throws here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_user = null;
    target.edit_user_code = null;
    target.text_code = null;
    target.real_code = null;
    target.edit_pass = null;
    target.image_look_pass = null;
    target.edit_pass_two = null;
    target.real_submit = null;
    target.line_pass_second = null;
    target.text_btn_name = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    realCodeView.setOnClickListener(null);
    realCodeView = null;
    imageLookPassView.setOnClickListener(null);
    imageLookPassView = null;
    realSubmitView.setOnClickListener(null);
    realSubmitView = null;

    // The parent unbinds last, after this screen's own fields and listeners are cleared.
    super.unbind();
  }
}
