/*
 * Shows the team screen: a header of team figures above three member pages in a ViewPager (all,
 * real-name and non-real-name). initData looks up the views, fills the team name from stored
 * values, builds the fragments in page order and marks tab 0 as selected; setValue later writes
 * the header figures and logo. Tab clicks move the pager, and onPageSelected recolours the tab
 * underlines through initSelectionViewDatas, so swipes and clicks end in the same state. The two
 * activity rows open MyTeamRegionsThatActivity with a fixed title and text passed as extras.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.myview.UnderlineTextView;
import com.calvitix.runing.ui.adapter.MyFragmentPagerAdapter;
import com.calvitix.runing.ui.fragment.MyTeamAllFragment;
import com.calvitix.runing.ui.fragment.MyTeamNonRealNameFragment;
import com.calvitix.runing.ui.fragment.MyTeamRealNameFragment;
import com.calvitix.runing.util.PermissionsCheckerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyTeamActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager myTeamViewpager;
    private ArrayList<Fragment> fragmentList;
    private MyTeamAllFragment myTeamAllFragment;
    private MyTeamRealNameFragment myTeamRealNameFragment;
    private MyTeamNonRealNameFragment myTeamNonRealNameFragment;
    private UnderlineTextView allTeamPerson;//在队的全部成员
    private UnderlineTextView realNameTeamPerson;//已实名
    private UnderlineTextView nonRealNameTeamPerson;//未实名
    private RoundedImageView my_team_logo;
    /**
     * Shared by both explainer cases in onClick; each case replaces it with a fresh Intent before
     * use.
     */
    Intent intent;
    /**
     * 团队人数
     */
    private TextView myTeamTotalNumber;
    /**
     * 团队活跃度
     */
    private TextView myTeamTotalActive;
    /**
     * 小区活跃度
     */
    private TextView myTeamRegionalJerk;
    /**
     * 大区活跃度
     */
    private TextView myTeamRegionalVillageJerk;

    @Override
    public int getLayoutId() {
        return R.layout.my_team;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        my_team_logo = findViewById(R.id.my_team_logo);
        findViewById(R.id.my_team_comeback).setOnClickListener(this);
        findViewById(R.id.my_team_recruiting).setOnClickListener(this);
        myTeamTotalNumber = findViewById(R.id.my_team_total_number);
        myTeamTotalActive = findViewById(R.id.my_team_total_active);
        ((TextView) findViewById(R.id.my_team_name)).setText(MyApplication.getApplication().mSp.getString("onlineid", ""));
        findViewById(R.id.my_team_regional_jerk_lay).setOnClickListener(this);
        myTeamRegionalJerk = findViewById(R.id.my_team_regional_jerk);
        findViewById(R.id.my_team_regional_village_jerk_lay).setOnClickListener(this);
        myTeamRegionalVillageJerk = findViewById(R.id.my_team_regional_village_jerk);
        allTeamPerson = findViewById(R.id.all_team_person);
        allTeamPerson.setOnClickListener(this);
        realNameTeamPerson = findViewById(R.id.real_name_team_person);
        realNameTeamPerson.setOnClickListener(this);
        nonRealNameTeamPerson = findViewById(R.id.non_real_name_team_person);
        nonRealNameTeamPerson.setOnClickListener(this);
        myTeamViewpager = findViewById(R.id.my_team_viewpager);
        fragmentList = new ArrayList<Fragment>();
        myTeamAllFragment = new MyTeamAllFragment();
        myTeamRealNameFragment = new MyTeamRealNameFragment();
        myTeamNonRealNameFragment = new MyTeamNonRealNameFragment();
        // This order sets page indexes 0, 1 and 2, which onClick and the map in
        // initSelectionViewDatas use for the same tabs.
        fragmentList.add(myTeamAllFragment);
        fragmentList.add(myTeamRealNameFragment);
        fragmentList.add(myTeamNonRealNameFragment);
        myTeamViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Marks tab 0 before the page listener is added, since setting the current item here does
        // not go through onPageSelected.
        initSelectionViewDatas(0);
        myTeamViewpager.setCurrentItem(0);
        myTeamViewpager.addOnPageChangeListener(this);
    }

    /**
     * 设置值
     *
     * @param totalNumber         团队人数
     * @param totalActive         团队活跃度
     * @param regionalJerk        小区活跃度
     * @param regionalVillageJerk 大区活跃度
     * @param imgUrl              团队头像图片地址
     */
    public void setValue(String totalNumber, String totalActive,
                         String regionalJerk, String regionalVillageJerk,
                         String imgUrl) {
        // Writes to views found in initData, so it must be called after initData; before that
        // these fields are null and the first setText throws. Loading the image is left to
        // getImage, given this activity and the logo view.
        myTeamTotalNumber.setText(totalNumber);
        myTeamTotalActive.setText(totalActive);
        myTeamRegionalJerk.setText(regionalJerk);
        myTeamRegionalVillageJerk.setText(regionalVillageJerk);
        getImage(this, my_team_logo, imgUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_team_person:
                myTeamViewpager.setCurrentItem(0);
                break;
            case R.id.real_name_team_person:
                myTeamViewpager.setCurrentItem(1);
                break;
            case R.id.non_real_name_team_person:
                myTeamViewpager.setCurrentItem(2);
                break;
            case R.id.my_team_comeback:
                finish();
                break;
            case R.id.my_team_recruiting:
                // The recruiting button opens MyTeamShareActivity with no extras.
                startActivity(new Intent(this, MyTeamShareActivity.class));
                break;
            case R.id.my_team_regional_jerk_lay:
                intent = new Intent(this, MyTeamRegionsThatActivity.class);
                // MyTeamRegionsThatActivity shows these two extras as its title and body, so the
                // keys must match the ones it reads.
                intent.putExtra("title", "小区活跃度说明:");
                intent.putExtra("content", "团队成员排除大区,剩下为小区");
                startActivity(intent);
                break;
            case R.id.my_team_regional_village_jerk_lay:
                intent = new Intent(this, MyTeamRegionsThatActivity.class);
                intent.putExtra("title", "大区活跃度说明:");
                intent.putExtra("content", "第一直推团队和第二直推团队,为大区");
                startActivity(intent);
                break;
        }
    }

    /**
     * Filled on every call to initSelectionViewDatas. Putting the same three keys again replaces
     * their values, so repeated calls keep it at the same three entries.
     */
    Map<Integer, UnderlineTextView> map = new HashMap<Integer, UnderlineTextView>();

    private void initSelectionViewDatas(int position) {
        map.put(0, allTeamPerson);
        map.put(1, realNameTeamPerson);
        map.put(2, nonRealNameTeamPerson);
        initSelectionConditionView(position, map);
    }

    private void initSelectionConditionView(int checkedPosition, Map<Integer, UnderlineTextView> map) {
        for (Map.Entry<Integer, UnderlineTextView> entry : map.entrySet()) {
            UnderlineTextView textView = entry.getValue();
            // The key is unboxed before comparing with the int, so this is a value comparison. For
            // position 1, only realNameTeamPerson gets the textViewUnderline border and the other
            // two get textViewUnderDefaultline.
            if (entry.getKey() == checkedPosition) {
                textView.setTextColor(getResources().getColor(R.color.show_textcolor));
                textView.setBorderColor(getResources().getColor(R.color.textViewUnderline));
            } else {
                textView.setTextColor(getResources().getColor(R.color.show_textcolor));
                textView.setBorderColor(getResources().getColor(R.color.textViewUnderDefaultline));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab clicks reach here too, because setCurrentItem in onClick triggers this callback when
        // the page changes.
        initSelectionViewDatas(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
