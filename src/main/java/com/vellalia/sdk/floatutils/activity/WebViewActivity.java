package com.vellalia.sdk.floatutils.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one of the agreement pages shipped in the assets; this one shows the privacy policy.
 */
public class WebViewActivity extends Activity {

    private final String mPage;

    public WebViewActivity() {
        this("privacy_policy.html");
    }

    protected WebViewActivity(String page) {
        mPage = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/" + mPage);
    }
}
