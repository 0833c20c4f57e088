/*
 * Shows one past feedback entry in read-only form, built entirely from string extras that the
 * history list puts on the intent. initData copies the text fields and turns the type code into a
 * label. It hides the reply section when there is no reply, and splits the comma-separated logo
 * extra into up to five thumbnail slots. The split paths are kept in bg, so onClick can open the
 * full-image screen with the path that matches the tapped slot.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;

/**
 * 意见反馈详情
 */

public class ProblemFeedbackDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.problem_feedback_comeback)
    ImageView problemFeedbackComeback;
    @BindView(R.id.problem_feedback_name)
    TextView problemFeedbackName;
    @BindView(R.id.problem_feedback_phone)
    TextView problemFeedbackPhone;
    @BindView(R.id.problem_feedback_idcode)
    TextView problemFeedbackIdcode;
    @BindView(R.id.problem_feedback_type)
    TextView problemFeedbackType;
    @BindView(R.id.problem_feedback_value)
    TextView problemFeedbackValue;
    @BindView(R.id.problem_feedback_one_img)
    ImageView problemFeedbackOneImg;

    @BindView(R.id.problem_feedback_two_img)
    ImageView problemFeedbackTwoImg;
    @BindView(R.id.problem_feedback_three_img)
    ImageView problemFeedbackThreeImg;
    @BindView(R.id.problem_feedback_four_img)
    ImageView problemFeedbackFourImg;
    @BindView(R.id.problem_feedback_five_img)
    ImageView problemFeedbackFiveImg;
    /**
     * Filled once in initData and read by onClick. Index i holds the path shown in slot i+1, so a
     * click on a slot reads the entry at that same position.
     */
    String[] bg;
    /**
     * Reused for every thumbnail click; each click builds a fresh intent into it.
     */
    private Intent intent;
    @BindView(R.id.problem_feedback_kefu)
    TextView problemFeedbackKefu;
    @BindView(R.id.problem_feedback_kefu_layout)
    View problemFeedbackKefuLayout;


    @Override
    public int getLayoutId() {
        return R.layout.probleam_feedback_details;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        problemFeedbackComeback.setOnClickListener(this);
        // The extra keys here, including the spellings "nikename" and "idcarde", must match the
        // keys the history screen puts on the intent, or these fields come out empty.
        problemFeedbackName.setText(getIntent().getStringExtra("nikename"));
        problemFeedbackPhone.setText(getIntent().getStringExtra("mobile"));
        problemFeedbackIdcode.setText(getIntent().getStringExtra("idcarde"));

        // Codes "1" to "5" each pick one label; "4" and "5" are checked out of order, which does
        // not change the result. Any other code leaves the type view with whatever text the layout
        // gave it.
        String type= getIntent().getStringExtra("type");
        if( type.equals("1")){
            problemFeedbackType.setText("用户问题");
        }else if (type.equals("2")){
            problemFeedbackType.setText("交换问题");
        }else if (type.equals("3")){
            problemFeedbackType.setText("计步/闪点问题");
        }else if (type.equals("5")){
            problemFeedbackType.setText("其他问题");
        }else if (type.equals("4")){
            problemFeedbackType.setText("商城问题");
        }

        // A missing replyid, or "0", means no reply. GONE removes the whole reply section so it
        // also takes no space. Any other value shows the replyContent extra as the reply text.
        if(getIntent().getStringExtra("replyid")==null||getIntent().getStringExtra("replyid").equals("0")){
            problemFeedbackKefuLayout.setVisibility(View.GONE);
        }else{
            problemFeedbackKefu.setText(getIntent().getStringExtra("replyContent"));
        }

        problemFeedbackValue.setText(getIntent().getStringExtra("content"));
        String imagePaths = getIntent().getStringExtra("logo");
        // All five slots start INVISIBLE, keeping their place in the layout, and get this activity
        // as their click handler. The branch below then reveals only the slots that have a path.
        problemFeedbackOneImg.setVisibility(View.INVISIBLE);
        problemFeedbackOneImg.setOnClickListener(this);
        problemFeedbackTwoImg.setVisibility(View.INVISIBLE);
        problemFeedbackTwoImg.setOnClickListener(this);
        problemFeedbackThreeImg.setVisibility(View.INVISIBLE);
        problemFeedbackThreeImg.setOnClickListener(this);
        problemFeedbackFourImg.setVisibility(View.INVISIBLE);
        problemFeedbackFourImg.setOnClickListener(this);
        problemFeedbackFiveImg.setVisibility(View.INVISIBLE);
        problemFeedbackFiveImg.setOnClickListener(this);
        // For example, "a,b,c" gives three entries that fill slots one to three. An empty logo,
        // or "null" for a missing one, gives no entries. More than five entries match no branch,
        // so every slot stays hidden.
        bg = StringTools.isEmpty(imagePaths) ? new String[0] : imagePaths.split(",");
        // Each branch makes the first n slots visible and loads bg[0] to bg[n-1] into them in
        // order. Two entries, for example, fill slots one and two and leave three to five hidden.
        if (bg.length == 1) {
            getImage(this, problemFeedbackOneImg, bg[0]);
            problemFeedbackOneImg.setVisibility(View.VISIBLE);

        } else if (bg.length == 2) {
            problemFeedbackOneImg.setVisibility(View.VISIBLE);
            problemFeedbackTwoImg.setVisibility(View.VISIBLE);
            getImage(this, problemFeedbackOneImg, bg[0]);
            getImage(this, problemFeedbackTwoImg, bg[1]);
        } else if (bg.length == 3) {
            problemFeedbackOneImg.setVisibility(View.VISIBLE);
            problemFeedbackTwoImg.setVisibility(View.VISIBLE);
            problemFeedbackThreeImg.setVisibility(View.VISIBLE);
            getImage(this, problemFeedbackOneImg, bg[0]);
            getImage(this, problemFeedbackTwoImg, bg[1]);
            getImage(this, problemFeedbackThreeImg, bg[2]);

        } else if (bg.length == 4) {
            problemFeedbackOneImg.setVisibility(View.VISIBLE);
            problemFeedbackTwoImg.setVisibility(View.VISIBLE);
            problemFeedbackThreeImg.setVisibility(View.VISIBLE);
            problemFeedbackFourImg.setVisibility(View.VISIBLE);
            getImage(this, problemFeedbackOneImg, bg[0]);
            getImage(this, problemFeedbackTwoImg, bg[1]);
            getImage(this, problemFeedbackThreeImg, bg[2]);
            getImage(this, problemFeedbackFourImg, bg[3]);
        } else if (bg.length == 5) {
            problemFeedbackOneImg.setVisibility(View.VISIBLE);
            problemFeedbackTwoImg.setVisibility(View.VISIBLE);
            problemFeedbackThreeImg.setVisibility(View.VISIBLE);
            problemFeedbackFourImg.setVisibility(View.VISIBLE);
            problemFeedbackFiveImg.setVisibility(View.VISIBLE);
            getImage(this, problemFeedbackOneImg, bg[0]);
            getImage(this, problemFeedbackTwoImg, bg[1]);
            getImage(this, problemFeedbackThreeImg, bg[2]);
            getImage(this, problemFeedbackFourImg, bg[3]);
            getImage(this, problemFeedbackFiveImg, bg[4]);
        }
    }

    /**
     * This screen has no permission checks.
     */
    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    /**
     * No presenter is created, since everything shown comes from the intent.
     */
    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Slot k passes bg[k-1]. The third thumbnail, for example, sends bg[2] as "path".
        switch (v.getId()) {
            case R.id.problem_feedback_comeback:
                finish();
                break;
            case R.id.problem_feedback_one_img:
                // The path is passed exactly as it appeared in the comma-split logo string.
                intent = new Intent(this, ProbleamFeedbackImgActivity.class);
                intent.putExtra("path", bg[0]);
                startActivity(intent);
                break;
            case R.id.problem_feedback_two_img:
                intent = new Intent(this, ProbleamFeedbackImgActivity.class);
                intent.putExtra("path", bg[1]);
                startActivity(intent);
                break;
            case R.id.problem_feedback_three_img:
                intent = new Intent(this, ProbleamFeedbackImgActivity.class);
                intent.putExtra("path", bg[2]);
                startActivity(intent);
                break;
            case R.id.problem_feedback_four_img:
                intent = new Intent(this, ProbleamFeedbackImgActivity.class);
                intent.putExtra("path", bg[3]);
                startActivity(intent);
                break;
            case R.id.problem_feedback_five_img:
                intent = new Intent(this, ProbleamFeedbackImgActivity.class);
                intent.putExtra("path", bg[4]);
                startActivity(intent);
                break;
        }
    }
}
