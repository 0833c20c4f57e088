/*
 * Shows a city partner screen whose only behaviour is closing on the back arrow. It has no
 * presenter, since newP returns null, and no permissions checker. The name, number, earnings,
 * activity and time text views are bound but not filled in by this class.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.util.PermissionsCheckerUtils;

public class CityPartnerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.city_partner_name)
    TextView cityPartnerName;
    @BindView(R.id.city_partner_number)
    TextView cityPartnerNumber;
    @BindView(R.id.city_partner_earnings)
    TextView cityPartnerEarnings;
    @BindView(R.id.city_partner_earnings_day)
    TextView cityPartnerEarningsDay;
    @BindView(R.id.city_partner_earnings_month)
    TextView cityPartnerEarningsMonth;
    @BindView(R.id.city_partner_earnings_year)
    TextView cityPartnerEarningsYear;
    @BindView(R.id.city_partner_earnings_all)
    TextView cityPartnerEarningsAll;
    @BindView(R.id.city_partner_comeback)
    ImageView cityPartnerComeback;
    @BindView(R.id.city_partner_activity)
    TextView cityPartnerActivity;
    @BindView(R.id.city_partner_earnings_time)
    TextView cityPartnerEarningsTime;

    @Override
    public int getLayoutId() {
        return R.layout.city_partner_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cityPartnerComeback.setOnClickListener(this);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // The switch only matches the back arrow, the one view that initData gives this listener.
        switch (view.getId()) {
            case R.id.city_partner_comeback:
                finish();
                break;
        }
    }
}
