/*
 * Butter Knife binding for LoanWebActivity. The base binding runs first, then this class looks up
 * the page views and stores them on the activity. It hangs one onViewClicked handler on two views
 * and keeps its own references to them so unbind can detach both listeners before the base unbind
 * runs.
 */
package com.ky.loanflower.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ky.loanflower.R;
import com.ky.loanflower.X5Tencent.X5WebView;

/**
 * Binds the web page screen. Its back view replaces the base listener, so a tap opens the hint
 * dialog through onViewClicked; close_lin shares that handler.
 */
public class LoanWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanWebActivity target;

  /**
   * This shadows the base binding's private field of the same name. Each class keeps and clears
   * its own reference to the one back view.
   */
  private View idIvBackView;

  private View closeLinView;

  @UiThread
  public LoanWebActivity_ViewBinding(LoanWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanWebActivity_ViewBinding(final LoanWebActivity target, View source) {
    // This must come first: the listener set on id_iv_back below overwrites the one the base
    // binding just installed. In the other order, the base onClick would stay active.
    super(target, source);

    this.target = target;

    View view;
    // The view comes back as a RelativeLayout. Any other type at this id throws at bind time.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "field 'idIvBack' and method 'onViewClicked'");
    target.idIvBack = Utils.castView(view, R.id.id_iv_back, "field 'idIvBack'", RelativeLayout.class);
    idIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // idTvTitle points at the same id_tv_title view that the base binding stored in id_tv_title,
    // so two fields name one TextView.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    // The view at id_wv_webview must be an X5WebView, because it is cast to that class. A plain
    // WebView there fails when the binding is built.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_webview, "field 'mWebView'", X5WebView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.hhRecommendRv = Utils.findRequiredViewAsType(source, R.id.hh_recommend_rv, "field 'hhRecommendRv'", RecyclerView.class);
    target.hhRecommendLine = Utils.findRequiredViewAsType(source, R.id.hh_recommend_line, "field 'hhRecommendLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_lin, "field 'closeLin' and method 'onViewClicked'");
    target.closeLin = Utils.castView(view, R.id.close_lin, "field 'closeLin'", LinearLayout.class);
    closeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // list_rela is only stored; it gets no listener.
    target.list_rela = Utils.findRequiredViewAsType(source, R.id.list_rela, "field 'list_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoanWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idIvBack = null;
    target.idTvTitle = null;
    target.progressBar1 = null;
    target.mWebView = null;
    target.ivClose = null;
    target.hhRecommendRv = null;
    target.hhRecommendLine = null;
    target.closeLin = null;
    target.list_rela = null;

    // super.unbind later clears the base's listener on this same back view, so the view is
    // detached twice. That does no harm.
    idIvBackView.setOnClickListener(null);
    idIvBackView = null;
    closeLinView.setOnClickListener(null);
    closeLinView = null;

    super.unbind();
  }
}
