/*
 * Asks the user to confirm an action, with the text taken from the "title" extra. On confirm it
 * hands the caller's "id" and "type" extras back as the result, so the caller knows which item was
 * confirmed.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calvitix.runing.R;

/**
 * Confirm screen: shows the "title" extra; confirm answers result 100 carrying back the "id" and
 * "type" extras it was given, cancel just closes.
 */
public class ClubDeleteActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_delete);
        TextView title = findViewById(R.id.club_delete_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.club_delete_cancel).setOnClickListener(this);
        findViewById(R.id.club_delete_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.club_delete_sure:
                Intent intent = new Intent();
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                // The result code is 100, not RESULT_OK, so the caller must test for 100. Cancel
                // sets no result, which leaves the default RESULT_CANCELED.
                setResult(100, intent);
                finish();
                break;
            case R.id.club_delete_cancel:
                finish();
                break;
        }
    }
}
