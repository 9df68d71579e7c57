/*
 * Shows a web page whose title and URL both come from intent extras under IntentKey.TITLE and
 * IntentKey.URL, with JavaScript enabled.
 */
package com.talnevo.bus.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.constant.IntentKey;

/**
 * 网页：广告、协议等
 */
public class WebViewActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    public void configView() {
        setTitle(getIntent().getStringExtra(IntentKey.TITLE));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(IntentKey.URL));
    }

    @Override
    public void requestData() {
    }
}
