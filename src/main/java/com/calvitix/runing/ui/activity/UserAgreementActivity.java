/*
 * Shows a fixed layout whose only interaction is the back view, which finishes the activity.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvitix.runing.R;

/**
 * The user agreement (static text, opened from RegisterActivity) with a back button.
 */
public class UserAgreementActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_activity);
        // Only this view is registered, so onClick never sees another id.
        findViewById(R.id.agreement_comeback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreement_comeback) {
            finish();
        }
    }
}
