/*
 * Butter Knife binding for MainActivity. After the base binding, each tab RadioButton is cast,
 * stored on the activity and given one shared listener, and the overlay view is stored as a plain
 * View. unbind nulls the fields, detaches the three listeners and then runs the base unbind.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;

/**
 * Binds the three tab buttons, each routed to onViewClicked, and the shared overlay view.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View rbHomeView;

  private View rbMatchView;

  private View rbMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One listener instance is shared by all three tabs; MainActivity.onViewClicked tells them
    // apart by view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The field and the click target are the same view object. A non-RadioButton at rb_home throws
    // while the binding is built.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rb_match, "field 'rbMatch' and method 'onViewClicked'");
    target.rbMatch = Utils.castView(view, R.id.rb_match, "field 'rbMatch'", RadioButton.class);
    rbMatchView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    rbMyView = view;
    view.setOnClickListener(listener);
    // viewMain is stored without a cast, so any View subclass at view_main is accepted.
    target.viewMain = Utils.findRequiredView(source, R.id.view_main, "field 'viewMain'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbMatch = null;
    target.rbMy = null;
    target.viewMain = null;

    // The listeners are detached only after the activity fields are nulled; both steps use this
    // binding's own references, so the order between them does not matter.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbMatchView.setOnClickListener(null);
    rbMatchView = null;
    rbMyView.setOnClickListener(null);
    rbMyView = null;

    super.unbind();
  }
}
