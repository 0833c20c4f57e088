/*
 * Shows a splash screen that waits until GPS is on and fine location permission is granted. Then,
 * after a 3-second delay, it opens either the login screen or the main screen. onStart and the
 * permission callback perform the same checks, and both post message 1 to MyHandler once the
 * checks pass. onStop cancels that message. If GPS is off, the location settings screen opens;
 * coming back from it runs onStart again, which repeats the checks.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;

public class LaunchPageActivity extends XActivity {

    /**
     * Request code for the permission request, matched in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private MyHandler myHandler;
    /**
     * All of these permissions are requested together, but only ACCESS_FINE_LOCATION is checked to
     * decide whether to continue.
     */
    public static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the handler that onStart, onStop and the permission callback post to and cancel.
        myHandler = new MyHandler(LaunchPageActivity.this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // The order of checks matters: GPS must be enabled before permission is even considered.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(LaunchPageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(LaunchPageActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
            } else {

                // Message 1 is the only message the handler acts on; it triggers the routing after
                // 3000 ms.
                myHandler.sendEmptyMessageDelayed(1, 3 * 1000);

            }
        } else {
            Toast.makeText(LaunchPageActivity.this, "请先开启定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Leaving for settings stops this activity, and returning to it runs onStart, so the
            // checks repeat until GPS is on.
            startActivityForResult(intent, 1315);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending splash message is dropped when the screen is left; onStart sends it again.
        myHandler.removeMessages(1);
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                //判断GPS模块是否开启，如果没有则开启
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // While fine location is still denied, the permissions are requested again, so
                    // the dialog reappears until it is granted; after "never ask again" it is not.
                    if (ContextCompat.checkSelfPermission(LaunchPageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(LaunchPageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ActivityCompat.requestPermissions(LaunchPageActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                        }
                    } else {

                        // If the permission is granted, this schedules the same delayed routing as
                        // onStart.
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(1, 3 * 1000);

                        }

                    }
                } else {
                    Toast.makeText(LaunchPageActivity.this.getApplicationContext(), "请先开启定位服务", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.launch_page_activity;
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        /**
         * A weak reference, so a pending message does not keep a finished activity reachable; if
         * it has been collected, handleMessage does nothing.
         */
        WeakReference<LaunchPageActivity> activityWeakReference;

        public MyHandler(LaunchPageActivity launchPageActivity) {
            activityWeakReference = new WeakReference<LaunchPageActivity>(launchPageActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LaunchPageActivity launchPageActivity = activityWeakReference.get();
            if (launchPageActivity != null && msg.what == 1) {
                // Either an empty id code or an empty token sends the user to the login screen.
                // Both must be present to go straight to the main screen.
                String idcode = MyApplication.getApplication().getIdcode();
                // 没有登录信息时进入登录页，否则直接进入主页
                if (idcode.equals("") || MyApplication.getApplication().getToken().equals(""))
                {
                    startActivity(new Intent(LaunchPageActivity.this, LoginActivity.class));
                    // Finishing here takes the splash screen off the back stack, so pressing Back
                    // does not return to it.
                    finish();

                }else{
                    startActivity(new Intent(LaunchPageActivity.this, ShowActivity.class));
                    finish();
                }
            }
        }
    }
}
