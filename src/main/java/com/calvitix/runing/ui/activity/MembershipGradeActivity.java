/*
 * Membership-level screen that reads the member level and contribution value from shared
 * preferences and shows both. It then shows how much contribution is still needed for the next
 * level. Each level up to Lv4 has a fixed threshold, and the distance is the threshold minus the
 * current value. Lv5 replaces the distance with a "highest level reached" message.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.util.PermissionsCheckerUtils;

/**
 * 会员等级界面
 */
public class MembershipGradeActivity extends BaseActivity  implements View.OnClickListener {
    @BindView(R.id.membership_grade_comeback)
    ImageView membership_grade_comeback;

    @BindView(R.id.membership_grade_number)
    TextView membershipGradeNumber;

    @BindView(R.id.membership_grade_contribution)
    TextView membershipGradeContribution;

    @BindView(R.id.membership_grade_distance)
    TextView membershipGradeDistance;

    @BindView(R.id.membership_grade_distance_value_begin)
    TextView membershipGradeDistancVlueBegin;

    @BindView(R.id.membership_grade_distance_value_end)
    TextView membershipGradeDistanceValueEnd;

    @Override
    public int getLayoutId() {
        return R.layout.membership_grade_activity;
    }

    /**
     * Assumes the bound views are already set, since it uses them right away. The back arrow
     * closes the screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        membership_grade_comeback.setOnClickListener(this);//返回

        membershipGradeNumber.setText(MyApplication.getApplication().mSp.getString("Memberlevel",""));//当前等级

        membershipGradeContribution.setText(MyApplication.getApplication().mSp.getString("getContributionvalue",""));//获取贡献值

        // The try covers the parse, because an empty or non-numeric stored value throws
        // NumberFormatException. In that case the distance text is left as it is in the layout.
        try {
            String lv = MyApplication.getApplication().mSp.getString("Memberlevel","");

            Double Contributionvalue = Double.parseDouble(MyApplication.getApplication().mSp.getString("getContributionvalue",""));

            // Thresholds: Lv1 100, Lv2 200, Lv3 2000, Lv4 5000. Example: Lv2 with a contribution
            // of 150 gives 50.0. A value above the threshold gives a negative number.
            Double result_distance = 0.0;

            if (lv.equals("Lv1")) {

                result_distance = (100 - Contributionvalue);

            } else if (lv.equals("Lv2")) {

                result_distance = (200 - Contributionvalue);


            } else if (lv.equals("Lv3")) {


                result_distance = (2000 - Contributionvalue);


            } else if (lv.equals("Lv4")) {

                result_distance = (5000 - Contributionvalue);

            } else if (lv.equals("Lv5")) {

                // For Lv5, and for any level string not listed, result_distance stays 0.0. For Lv5
                // the view that shows it is hidden.
                membershipGradeDistancVlueBegin.setText("已达到最高等级");
                membershipGradeDistance.setVisibility(View.GONE);
                membershipGradeDistanceValueEnd.setVisibility(View.GONE);

            }
            // The + "" concatenation prints the double in Java's form, so 50 is shown as "50.0".
            membershipGradeDistance.setText(result_distance + "");

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    @Override
    public Object newP() {
        // Returns no presenter, since this screen makes no requests.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.membership_grade_comeback:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
