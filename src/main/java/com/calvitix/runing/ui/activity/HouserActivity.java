/*
 * Runs the home screen. On start it reads the last known location and registers the step counter
 * and a purchase broadcast. It then requests the banner and notice data, the account figures and
 * the version. Replies arrive in showData, showTwo, addwallet and update, and each of these first
 * passes through showCencle. The step sensor and the server replies all feed showSteps. onDestroy
 * undoes the receiver, the sensor listener and both auto-scrolls.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.CircleBarView;
import com.calvitix.runing.myview.CircleFlowIndicator;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.myview.RxTextViewVertical;
import com.calvitix.runing.myview.ViewFlow;
import com.calvitix.runing.myview.ViewFlowAdapter;
import com.calvitix.runing.ui.entity.HouseOneEntity;
import com.calvitix.runing.ui.entity.HouseThreeEntity;
import com.calvitix.runing.ui.entity.HouseTwoEntity;
import com.calvitix.runing.ui.entity.VersionCodeEntity;
import com.calvitix.runing.ui.presenter.HouserPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home tab (tab01 of ShowActivity): banner, notice titles, city, today's phone steps (the step
 * counter) and coins, activity and balance; "存入钱包" turns today's steps into coins; the version
 * is checked on opening.
 */
public class HouserActivity extends BaseActivity<HouserPresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, SensorEventListener {
    @BindView(R.id.house_activity_today_number)
    TextView house_activity_today_number;
    @BindView(R.id.viewflow)
    ViewFlow viewflow;
    @BindView(R.id.viewflowindic)
    CircleFlowIndicator viewflowindic;
    @BindView(R.id.dial_progress_bar)
    CircleBarView dial_progress_bar;
    @BindView(R.id.house_candy_reward)
    TextView house_candy_reward;
    @BindView(R.id.house_activity)
    TextView house_activity;
    @BindView(R.id.house_deposited_wallet)
    View house_deposited_wallet;
    @BindView(R.id.house_all)
    TextView house_all;
    @BindView(R.id.houst_title)
    RxTextViewVertical houstTitle;
    @BindView(R.id.house_city_name)
    TextView houseCitName;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.house_activity_layout)
    View house_activity_layout;
    @BindView(R.id.house_all_layout)
    View house_all_layout;
    @BindView(R.id.house_activity_newbie)
    TextView house_activity_newbie;
    @BindView(R.id.house_title_more)
    TextView house_title_more;

    /**
     * Kept so that onDestroy can unregister the listener that initData registered.
     */
    private SensorManager sensorManager;
    /**
     * Today's phone steps, from the step counter.
     */
    private int steps;
    private String cityName = "";
    /**
     * x holds the longitude and y the latitude as decimal strings. Both stay empty when no
     * location is known.
     */
    private String x = "";
    private String y = "";

    /**
     * Sent by TaskScrollFragment after a task is bought: the balances and tasks change.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only indexInfo is reloaded, so the banner and notices stay as they are.
            getP().indexInfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.house_activity;
    }

    @Override
    public HouserPresenter newP() {
        return new HouserPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyApplication.getInstanceActivity().add(this);
        house_deposited_wallet.setOnClickListener(this);
        house_activity_layout.setOnClickListener(this);
        house_all_layout.setOnClickListener(this);
        house_activity_newbie.setOnClickListener(this);
        house_title_more.setOnClickListener(this);
        trainSwiperefresh.setOnRefreshListener(this);
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerReceiver(payReceiver, new IntentFilter("com.shanbu.houseractivity.pay"));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter never call onSensorChanged. steps then stays 0, and only
        // server figures reach the dial.
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // location runs before load because indexFlsh sends cityName, x and y. Called later, they
        // would go out empty.
        location();
        jiaZai();
        load();
        // The version check goes out once here and not on pull-to-refresh.
        getP().update(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
    }

    private void load() {
        String idcode = MyApplication.getApplication().getIdcode();
        String token = MyApplication.getApplication().getToken();
        // The presenter's parameter names are not the endpoint's: the values go in ApiService order.
        getP().indexFlsh(idcode, token, cityName, x, y);
        getP().indexInfo(idcode, token);
    }

    /**
     * The coordinates of the last known location and its city (none: empty city, the requests go
     * out all the same). The city is kept in mSp "cityName" for the shop's banner.
     */
    private void location() {
        Location location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network provider only when GPS has no cached fix.
            // Neither call waits for a new fix.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (location != null) {
            x = location.getLongitude() + "";
            y = location.getLatitude() + "";
            // A geocoder failure is only printed, which leaves cityName empty while x and y are
            // already set.
            try {
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    cityName = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        houseCitName.setText(cityName);
        // Only a found city is saved, so a city saved earlier survives a run without a location.
        if (!cityName.equals("")) {
            MyApplication.getApplication().mSp.edit().putString("cityName", cityName).commit();
        }
    }

    /**
     * The step counter counts from the phone's start. Today's steps are counted from the last value
     * seen before today (from 0 the first time); a restart of the counter keeps what today had.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        SharedPreferences sp = MyApplication.getApplication().mSp;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int base = sp.getInt("stepBase", 0);
        int last = sp.getInt("stepLast", 0);
        // Example: yesterday ended at stepLast 5000, and today's first reading of 5200 gives base
        // 5000 and 200 steps. If no date is stored yet, or the counter has fallen below stepLast
        // because the phone restarted, base is 0 and every counted step is today's.
        if (!today.equals(sp.getString("stepDate", ""))) {
            base = sp.getString("stepDate", "").equals("") || total < last ? 0 : last;
        } else if (total < last) {
            // Example of a same-day restart: with base 5000 and last 6000 (1000 steps so far), a
            // new reading of 30 gives base -1000 and steps 30 - (-1000) = 1030, so the 1000 steps
            // are kept.
            base = base - last;
        }
        // All three values are written on every reading, so the next reading, or the next day,
        // starts from this one.
        sp.edit().putString("stepDate", today).putInt("stepBase", base).putInt("stepLast", total).commit();
        steps = total - base;
        showSteps(steps);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void showSteps(int number) {
        house_activity_today_number.setText(number + "");
        // The text and the dial are always set together, whether from the sensor or from either
        // server reply.
        dial_progress_bar.setProgressNum(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_deposited_wallet:
                // steps is the local sensor count, 0 without a counter. The distance uses integer
                // division, so 1000 steps send 700 and 15 steps send 10. The last value is the
                // current time in milliseconds.
                jiaZai();
                // Distance in metres at 0.7 m a step; there is no bracelet.
                getP().wallet(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        steps + "", (steps * 7 / 10) + "", "0", "0", System.currentTimeMillis() + "");
                break;
            case R.id.house_title_more:
                startActivity(new Intent(this, TitleActivity.class));
                break;
            case R.id.house_activity_newbie:
                startActivity(new Intent(this, MyNewbieGuideActivity.class));
                break;
            case R.id.house_activity_layout:
                startActivity(new Intent(this, ActiveDetailsActivity.class));
                break;
            case R.id.house_all_layout:
                startActivity(new Intent(this, PointSubsidiaryActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the banner, notices and figures with the location found at
        // start, because location is not read again.
        load();
    }

    /**
     * Banner and notice titles.
     */
    public void showData(BaseModel<HouseOneEntity> data) {
        close();
        trainSwiperefresh.setRefreshing(false);
        // When showCencle returns false the reply is dropped, but the loading dialog and the
        // refresh spinner have already been stopped.
        if (!showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            return;
        }
        HouseOneEntity entity = data.getData();
        if (entity == null) {
            return;
        }
        List<HouseOneEntity.FlashListBean> flash = entity.getFlashList();
        if (flash != null) {
            // Wired as the shop's banner (HomePageBaseItemFragment.setBanner).
            viewflow.setmSideBuffer(flash.size());
            viewflowindic.setViewFlow(viewflow);
            viewflow.setIsViewPage(true);
            viewflow.setFlowIndicator(viewflowindic);
            viewflow.setTimeSpan(3000L);
            // Combined with the adapter's modulo, position 15000 maps to banner 15000 % size:
            // banner 0 with three banners, banner 6 with seven.
            viewflow.setSelection(15000);
            viewflow.setAdapter(new ViewFlowAdapter(this, flash));
            viewflow.startAutoFlowTimer();
        }
        List<String> titles = new ArrayList<>();
        if (entity.getNoticeList() != null) {
            for (HouseOneEntity.NoticeListBean notice : entity.getNoticeList()) {
                titles.add(notice.getTitle());
            }
        }
        // A null notice list still sets an empty list, which clears earlier titles.
        houstTitle.setTextList(titles);
        houstTitle.startAutoScroll();
    }

    /**
     * Balances, activity, today's steps and coins.
     */
    public void showTwo(BaseModel<HouseTwoEntity> data) {
        close();
        trainSwiperefresh.setRefreshing(false);
        if (!showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            return;
        }
        HouseTwoEntity entity = data.getData();
        if (entity == null) {
            return;
        }
        HouseTwoEntity.MyinfoMapBean info = entity.getMyinfoMap();
        if (info != null) {
            house_activity.setText(info.getActivity() + "+" + info.getActivityadd());
            house_all.setText(StringTools.doubleToString2(info.getCointotal()));
            // Kept as MyActivity.showData keeps them, for the screens that read them (活跃度, tasks, trade sheet).
            MyApplication.getApplication().mSp.edit().putString("getActivity", info.getActivity() + "")
                    .putString("getActivityadd", info.getActivityadd() + "")
                    .putString("getCointotal", info.getCointotal() + "").commit();
        }
        HouseTwoEntity.CoinandstepsMapBean today = entity.getCoinandstepsMap();
        if (today != null) {
            house_candy_reward.setText("今日已得" + StringTools.doubleToString2(today.getCoinnum()) + "闪点");
            // The dial takes the larger of the local and server counts. For example, 1200 sensor
            // steps and 900 from the server show 1200, so a reply never lowers the local figure.
            showSteps(Math.max(steps, today.getSteps()));
        }
    }

    /**
     * The reply of "存入钱包".
     */
    public void addwallet(BaseModel<HouseThreeEntity> data) {
        close();
        if (!showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            return;
        }
        HouseThreeEntity entity = data.getData();
        if (entity != null) {
            house_all.setText(StringTools.doubleToString2(entity.getCointotal()));
            house_candy_reward.setText("今日已得" + StringTools.doubleToString2(entity.getTodayCoins()) + "闪点");
            showSteps(Math.max(steps, entity.getSteps()));
        }
        // The server's message is toasted even when the data is empty.
        ViewHolder.showToast(this, data.getMessage());
    }

    /**
     * The version check on opening, as MyActivity.update: another version opens the update prompt.
     */
    public void update(BaseModel<VersionCodeEntity> data) {
        if (!showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            return;
        }
        VersionCodeEntity version = data.getData();
        // A missing version, or the text "null", ends the check with no message.
        if (version == null || version.getVer() == null || "null".equals(version.getVer())) {
            return;
        }
        // Versions are compared as plain strings, so any difference, older or newer, opens the
        // update prompt.
        if (version.getVer().equals(ViewHolder.getVersionName(this) + "")) {
            ViewHolder.showToast(this, "已经是最新版本");
        } else {
            Intent intent = new Intent(this, CloseActivity.class);
            intent.putExtra("title", "请更新至:" + version.getVer());
            intent.putExtra("url", version.getUrl());
            startActivity(intent);
        }
    }

    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        // The refresh spinner is also stopped, so a failed pull-to-refresh does not keep spinning.
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(payReceiver);
        sensorManager.unregisterListener(this);
        houstTitle.stopAutoScroll();
        // Both auto-scrolls are stopped here even if showData never started them.
        viewflow.stopAutoFlowTimer();
        super.onDestroy();
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
