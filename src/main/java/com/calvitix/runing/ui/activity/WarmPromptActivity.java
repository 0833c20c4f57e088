/*
 * Shows a prompt screen whose submit view closes it, while two image views toggle each other.
 * Tapping warm_prompt_iv reveals warm_prompt_iv_two, and tapping that one hides it again.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.calvitix.runing.R;

public class WarmPromptActivity extends Activity implements View.OnClickListener {
    private ImageView warmPromptIvTwo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warm_prompt_activity);
        initView();
    }

    private void initView() {
        findViewById(R.id.warm_prompt_sumbit).setOnClickListener(this);
        findViewById(R.id.warm_prompt_iv).setOnClickListener(this);
        // Kept as a field because onClick changes its visibility; the other two views only need
        // listeners.
        warmPromptIvTwo = findViewById(R.id.warm_prompt_iv_two);
        warmPromptIvTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.warm_prompt_sumbit:
                finish();
                break;
            case R.id.warm_prompt_iv:
                warmPromptIvTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.warm_prompt_iv_two:
                warmPromptIvTwo.setVisibility(View.GONE);
                break;
        }
    }
}
