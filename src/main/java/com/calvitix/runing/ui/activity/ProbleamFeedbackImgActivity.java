/*
 * Shows one image full screen in a zoomable view, with a back button that closes the screen. The
 * image location comes from the "path" Intent extra and goes to the base class's getImage. There
 * is no presenter and no permission check.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.myview.ZoomImageView;
import com.calvitix.runing.util.PermissionsCheckerUtils;

public class ProbleamFeedbackImgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.problem_feedback_comeback)
    ImageView problemFeedbackComeback;
    @BindView(R.id.problem_feedback_iv)
    ZoomImageView problemFeedbackIv;

    @Override
    public void initData(Bundle savedInstanceState) {
        problemFeedbackComeback.setOnClickListener(this);
        // The path is passed on unchanged, including null when the caller gave no extra.
        getImage(ProbleamFeedbackImgActivity.this, problemFeedbackIv, getIntent().getStringExtra("path"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.problem_feedback_comeback) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.probleam_feedback_img;
    }

    /**
     * This screen has no presenter, so newP returns null.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
