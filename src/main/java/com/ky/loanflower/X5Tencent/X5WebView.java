/*
 * Wraps the X5 engine WebView from the com.tencent.smtt SDK. Both constructors run the same setup,
 * so a view inflated from XML and one built in code behave alike.
 */
package com.ky.loanflower.X5Tencent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核 WebView：页面内的链接在本控件中打开，开启 JavaScript 和 DOM storage
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        // With this client set, a link tapped in the page loads inside this view. A later
        // setWebViewClient call on the view replaces this client and drops that behaviour.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回 false：由本 WebView 自己加载，不跳转外部浏览器
                return false;
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
