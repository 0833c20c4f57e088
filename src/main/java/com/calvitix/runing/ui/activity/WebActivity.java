package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.calvitix.runing.R;

/**
 * Shows the HTML of the "content" extra (a notice from TitleActivity) with a back button.
 */
public class WebActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        findViewById(R.id.web_comeback).setOnClickListener(this);
        WebView webView = findViewById(R.id.web_webview);
        String content = getIntent().getStringExtra("content");
        // TitleActivity sends "null" for a notice without content.
        if (content == null || content.equals("null")) {
            content = "";
        }
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.web_comeback) {
            finish();
        }
    }
}
