/*
 * Settings screen with four click targets: open the login-password screen, open the
 * trading-password screen, close, or log out. Logging out clears the app's stored preferences,
 * finishes every activity MyApplication tracks, and opens the login screen.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.util.PermissionsCheckerUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_login_password://密码修改
                startActivity(new Intent(this, LoginPasswordActivity.class));
                break;
            case R.id.setting_trading_password://交易密码修改
                startActivity(new Intent(this, TradingPasswordActivity.class));
                break;
            case R.id.setting_comeback://返回
                finish();
                break;
            // commit writes synchronously, so the preferences are empty before the login screen
            // starts. Every non-null tracked activity is then finished, and this activity also
            // finishes itself after starting LoginActivity.
            case R.id.setting_exit_login://登出
                SharedPreferences.Editor editor = MyApplication.getApplication().mSp.edit();
                editor.clear();
                editor.commit();
                for (int i = 0; i < MyApplication.getInstanceActivity().size(); i++) {
                    if (MyApplication.getInstanceActivity().get(i) != null) {
                        ((Activity) MyApplication.getInstanceActivity().get(i)).finish();
                    }
                }
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Each of the four ids handled in onClick is set up here, so a new target needs both a case
     * there and a listener here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.setting_comeback).setOnClickListener(this);
        findViewById(R.id.setting_trading_password).setOnClickListener(this);
        findViewById(R.id.setting_login_password).setOnClickListener(this);
        findViewById(R.id.setting_exit_login).setOnClickListener(this);
    }
}
