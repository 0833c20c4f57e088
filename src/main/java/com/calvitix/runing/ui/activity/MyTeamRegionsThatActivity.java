/*
 * Shows a short explanation whose title and body come from the "title" and "content" extras of the
 * starting intent, as sent by MyTeamActivity, and closes when the OK view is tapped.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvitix.runing.R;

public class MyTeamRegionsThatActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team_regions_that_activity);
        // Keeps the soft keyboard hidden whenever this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initData();
    }

    /**
     * If either extra is absent, getStringExtra returns null, and that null is what reaches
     * setText.
     */
    protected void initData() {
        findViewById(R.id.my_team_regions_that_ok).setOnClickListener(this);
        ((TextView) findViewById(R.id.my_team_regions_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.my_team_regions_content)).setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_team_regions_that_ok:
                finish();
                break;
            default:
                break;
        }
    }
}
