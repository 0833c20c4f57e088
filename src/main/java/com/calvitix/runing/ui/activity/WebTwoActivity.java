/*
 * Opens one page in a WebView set up in onCreate. The layout comes from getLayoutId, so a subclass
 * can swap it, but the new layout must still contain web_two_back and web_two_webview.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvitix.runing.R;

/**
 * Web page of a payment: loads the "url" extra, or shows the "content" extra as HTML.
 */
public class WebTwoActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViewById(R.id.web_two_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_two_webview);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are on for whatever page loads here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        // content wins when both extras are set; even an empty string counts here and shows a
        // blank page.
        if (content != null) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_web_two;
    }
}
