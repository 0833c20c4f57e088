/*
 * Shows three task pages in a ViewPager under a header with two figures read from the
 * application's stored values. initData wires the tab labels and back button to onClick, builds
 * the three fragments in tab order and registers the receiver. onClick moves the pager, and
 * onPageSelected moves the underline to match. The header figures are written in onStart and again
 * whenever the receiver gets its broadcast, so they refresh on return to the screen and while it
 * is open; the receiver is unregistered in onDestroy.
 */
package com.calvitix.runing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.ui.adapter.MyFragmentPagerAdapter;
import com.calvitix.runing.ui.fragment.TaskMyFragment;
import com.calvitix.runing.ui.fragment.TaskScrollFragment;
import com.calvitix.runing.ui.fragment.TaskScrollHistoryFragment;
import com.calvitix.runing.util.PermissionsCheckerUtils;

import java.util.ArrayList;

public class MyTaskActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Last page index reported by onPageSelected; it is only written there.
     */
    private int currIndex;
    private ViewPager taskViewpager;
    private ArrayList<Fragment> fragmentList;
    private TextView taskScroll, taskMy, taskScrollHistory;
    private ImageView taskLineOne, taskLineTwo, taskLineThree;
    private MyBro myBro;
    /**
     * These are looked up by id in initData, while task_active and task_candy below are filled by
     * MyTaskActivity_ViewBinding. The header updates write to the bound pair.
     */
    private TextView taskActive, taskCandy;
    @BindView(R.id.task_active)
    TextView task_active;
    @BindView(R.id.task_candy)
    TextView task_candy;

    @Override
    public int getLayoutId() {
        return R.layout.my_task_activity;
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
        findViewById(R.id.task_comeback).setOnClickListener(this);
        taskScroll = findViewById(R.id.task_scroll);
        taskScroll.setOnClickListener(this);
        taskMy = findViewById(R.id.task_my);
        taskMy.setOnClickListener(this);
        taskScrollHistory = findViewById(R.id.task_scroll_history);
        taskScrollHistory.setOnClickListener(this);
        taskLineOne = findViewById(R.id.task_line_one);
        taskLineTwo = findViewById(R.id.task_line_two);
        taskLineThree = findViewById(R.id.task_line_three);
        taskViewpager = findViewById(R.id.task_viewpager);

        taskActive = findViewById(R.id.task_active);
        taskCandy = findViewById(R.id.task_candy);

        TaskScrollFragment taskScrollFragment = new TaskScrollFragment();
        TaskMyFragment taskMyFragment = new TaskMyFragment();
        TaskScrollHistoryFragment taskScrollHistoryFragment = new TaskScrollHistoryFragment();
        // List order fixes each page's index: TaskScrollFragment 0, TaskMyFragment 1,
        // TaskScrollHistoryFragment 2. onClick and onPageSelected rely on these same indexes.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(taskScrollFragment);
        fragmentList.add(taskMyFragment);
        fragmentList.add(taskScrollHistoryFragment);
        taskViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        // The listener is added after this call, so the first page's underline comes from the
        // layout rather than from onPageSelected.
        taskViewpager.setCurrentItem(0);
        taskViewpager.addOnPageChangeListener(this);
        myBro = new MyBro();
        // Only broadcasts with this exact action reach MyBro. The matching unregister is in
        // onDestroy, and the null check there covers a destroy before initData ran.
        registerReceiver(myBro, new IntentFilter("com.shanbu.mytaskactivity.pay"));
    }

    class MyBro extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Joins two stored strings with a plus sign, so "12" and "3" give "12+3". Missing keys
            // fall back to empty strings, so with nothing stored the text is just "+".
            task_active.setText(MyApplication.getApplication().mSp.getString("getActivity", "")+"+"+MyApplication.getApplication().mSp.getString("getActivityadd", ""));
            task_candy.setText(MyApplication.getApplication().mSp.getString("getCointotal", ""));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats the receiver's update so the figures are current each time the screen becomes
        // visible, not just after a broadcast.
        task_active.setText(MyApplication.getApplication().mSp.getString("getActivity", "")+"+"+MyApplication.getApplication().mSp.getString("getActivityadd", ""));
        task_candy.setText(MyApplication.getApplication().mSp.getString("getCointotal", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBro != null) {
            unregisterReceiver(myBro);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_comeback:
                this.finish();
                break;
            case R.id.task_scroll:
                taskViewpager.setCurrentItem(0);
                break;
            case R.id.task_my:
                taskViewpager.setCurrentItem(1);
                break;
            case R.id.task_scroll_history:
                taskViewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currIndex = position;
        // Shifts to a 1-based item: position 0 gives item 1, which shows the first line and hides
        // the other two. A position outside 0 to 2 matches no branch and leaves the lines as they
        // were.
        int item = currIndex + 1;
        taskScroll.setTextColor(getResources().getColor(R.color.show_textcolor));
        taskMy.setTextColor(getResources().getColor(R.color.show_textcolor));
        taskScrollHistory.setTextColor(getResources().getColor(R.color.show_textcolor));
        if (item == 1) {
            taskLineOne.setVisibility(View.VISIBLE);
            taskLineTwo.setVisibility(View.INVISIBLE);
            taskLineThree.setVisibility(View.INVISIBLE);
            taskScroll.setTextColor(getResources().getColor(R.color.show_textcolor));
        } else if (item == 2) {
            taskLineOne.setVisibility(View.INVISIBLE);
            taskLineTwo.setVisibility(View.VISIBLE);
            taskLineThree.setVisibility(View.INVISIBLE);
            taskMy.setTextColor(getResources().getColor(R.color.show_textcolor));
        } else if (item == 3) {
            taskLineOne.setVisibility(View.INVISIBLE);
            taskLineTwo.setVisibility(View.INVISIBLE);
            taskLineThree.setVisibility(View.VISIBLE);
            taskScrollHistory.setTextColor(getResources().getColor(R.color.show_textcolor));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
