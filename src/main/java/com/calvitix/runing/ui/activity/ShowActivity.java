/*
 * Hosts the app's main screen as a TabActivity with five tabs. Each tab shows its own inflated
 * main_tabspec view (icon plus label) and launches an activity through an Intent. initView builds
 * the indicators and tabs. onTabChanged then keeps the icons in step with the selected tab by
 * resetting all five and marking the chosen one. onCreate registers the activity in
 * MyApplication's activity list, sets translucent bars and a white navigation bar, and asks for
 * the LOCATIONGPS permissions when fine location is not granted.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;

@SuppressWarnings("deprecation")
public class ShowActivity extends TabActivity implements OnTabChangeListener {

	private static final int BAIDU_READ_PHONE_STATE = 100;
	/**
	 * The whole set is requested together, though only ACCESS_FINE_LOCATION is checked before
	 * asking.
	 */
	public static final String[] LOCATIONGPS = {
			android.Manifest.permission.ACCESS_COARSE_LOCATION,
			android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
			android.Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE };
	TabHost tabhost;
	private TextView tabspecTextOne;
	private TextView tabspecTextTwo;
	private TextView tabspecTextThree;
	private TextView tabspecTextFour;
	private TextView tabspecTextFive;
	private ImageView tabspecImgOne;
	private ImageView tabspecImgTwo;
	private ImageView tabspecImgThree;
	private ImageView tabspecImgFour;
	private ImageView tabspecImgFive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		MyApplication.getInstanceActivity().add(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 透明导航栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		initView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later, the translucent navigation flag is cleared so that this white
			// colour applies to the navigation bar.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
		}
		// Only a missing fine-location grant triggers the request, which carries request code 100
		// so a result callback can recognise it.
		if (ContextCompat.checkSelfPermission(ShowActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(ShowActivity.this, LOCATIONGPS,
					BAIDU_READ_PHONE_STATE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	@SuppressWarnings("static-access")
	@SuppressLint("InflateParams")
	private void initView() {
		tabhost = getTabHost();
		// Each tab gets its own inflation of main_tabspec; it is inflated with no parent because
		// TabHost attaches it as the tab indicator.
		View view1 = getLayoutInflater().inflate(R.layout.main_tabspec, null);
		tabspecImgOne = (ImageView) view1.findViewById(R.id.tabspec_img);
		tabspecImgOne.setImageResource(R.mipmap.home_page);
		tabspecTextOne = (TextView) view1.findViewById(R.id.tabspec_text);
		tabspecTextOne.setText("首页");

		View view2 = getLayoutInflater().inflate(R.layout.main_tabspec, null);
		tabspecImgTwo = (ImageView) view2.findViewById(R.id.tabspec_img);
		tabspecImgTwo.setImageResource(R.mipmap.exchange);
		tabspecTextTwo = (TextView) view2.findViewById(R.id.tabspec_text);
		tabspecTextTwo.setText("交换");

		View view3 = getLayoutInflater().inflate(R.layout.main_tabspec, null);
		tabspecImgThree = (ImageView) view3.findViewById(R.id.tabspec_img);
		tabspecImgThree.setImageResource(R.mipmap.found);
		tabspecTextThree = (TextView) view3.findViewById(R.id.tabspec_text);
		tabspecTextThree.setText("任务");

		View view4 = getLayoutInflater().inflate(R.layout.main_tabspec, null);
		tabspecImgFour = (ImageView) view4.findViewById(R.id.tabspec_img);
		tabspecImgFour.setImageResource(R.mipmap.my);
		tabspecTextFour = (TextView) view4.findViewById(R.id.tabspec_text);
		tabspecTextFour.setText("我的");

		View view5 = getLayoutInflater().inflate(R.layout.main_tabspec, null);
		tabspecImgFive = (ImageView) view5.findViewById(R.id.tabspec_img);
		// This icon is replaced by mall2 as soon as initView calls onTabChanged at its end.
		tabspecImgFive.setImageResource(R.mipmap.my);
		tabspecTextFive = (TextView) view5.findViewById(R.id.tabspec_text);
		tabspecTextFive.setText("商城");

		// 创建Intent对象
		Intent intent1 = new Intent(this, HouserActivity.class);
		// onTabChanged identifies tabs by these tags, not by the order in which they are added.
		TabSpec ts1 = tabhost.newTabSpec("tab01").setIndicator(view1)
				.setContent(intent1);
		tabhost.addTab(ts1);

		// 创建Intent对象
		Intent intent2 = new Intent(this, ExchangeActivity.class);
		TabSpec ts2 = tabhost.newTabSpec("tab02").setIndicator(view2)
				.setContent(intent2);
		tabhost.addTab(ts2);

		Intent intent5 = new Intent(this, HomePageActivity.class);
		// The 商城 tab, tagged tab05, is added third, so it sits between 交换 and 任务 in the bar.
		TabSpec ts5 = tabhost.newTabSpec("tab05").setIndicator(view5)
				.setContent(intent5);
		tabhost.addTab(ts5);

		Intent intent3 = new Intent(this, MyTaskActivity.class);
		TabSpec ts3 = tabhost.newTabSpec("tab03").setIndicator(view3)
				.setContent(intent3);
		tabhost.addTab(ts3);

		Intent intent4 = new Intent(this, MyActivity.class);
		TabSpec ts4 = tabhost.newTabSpec("tab04").setIndicator(view4)
				.setContent(intent4);
		tabhost.addTab(ts4);

		tabhost.setOnTabChangedListener(this);
		// The listener is attached only after all tabs exist, so this direct call sets the icons
		// for the first tab, which TabHost shows at start.
		onTabChanged("tab01");
	}

	@Override
	public void onTabChanged(String tabId) {
		// All five icons are reset to their unselected images first, then only the one matching
		// tabId gets its selected image; an unknown tag leaves all unselected. Example: "tab05"
		// puts mall_check on the 商城 icon and leaves the other four at their defaults.
		tabspecImgOne.setImageResource(R.mipmap.home_page_no);
		tabspecImgTwo.setImageResource(R.mipmap.exchange);
		tabspecImgThree.setImageResource(R.mipmap.found);
		tabspecImgFour.setImageResource(R.mipmap.my);
		tabspecImgFive.setImageResource(R.mipmap.mall2);

		if (tabId.equals("tab01")) {
			tabspecImgOne.setImageResource(R.mipmap.home_page);
		} else if (tabId.equals("tab02")) {
			tabspecImgTwo.setImageResource(R.mipmap.exchange_yes);
		} else if (tabId.equals("tab03")) {
			tabspecImgThree.setImageResource(R.mipmap.found_yes);
		} else if (tabId.equals("tab04")) {
			tabspecImgFour.setImageResource(R.mipmap.my_yes);
		} else if (tabId.equals("tab05")) {
			tabspecImgFive.setImageResource(R.mipmap.mall_check);
		}
	}
}
