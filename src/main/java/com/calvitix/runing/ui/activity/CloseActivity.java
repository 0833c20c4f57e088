/*
 * Shows an update prompt whose text comes from the "title" extra. Confirming opens the "url" extra
 * with ACTION_VIEW and then closes; cancelling only closes.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calvitix.runing.R;

/**
 * The update prompt: shows the "title" extra; confirm opens the "url" extra (the download) with
 * ACTION_VIEW, cancel closes.
 */
public class CloseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_activity);
        ((TextView) findViewById(R.id.close_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.close_sure).setOnClickListener(this);
        findViewById(R.id.close_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.close_sure:
                String url = getIntent().getStringExtra("url");
                // A null or empty url skips the view intent, so confirming then only closes the
                // prompt. finish runs on both paths.
                if (url != null && !url.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                finish();
                break;
            case R.id.close_cancel:
                finish();
                break;
        }
    }
}
