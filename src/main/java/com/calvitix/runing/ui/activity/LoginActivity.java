/*
 * Login screen that checks the phone number and password fields, makes sure READ_PHONE_STATE is
 * granted, reads a device id and the local IPv4 address, and then passes all four values to
 * LoginPresenter. The presenter answers through showData on a reply or showError on a network
 * failure. The ip field is filled in onStart and filled again on a login click if it is still
 * empty, so a request goes out only once an address has been found. A successful reply is saved
 * into the application's shared preferences before ShowActivity is opened and this screen is
 * closed.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.LoginEntity;
import com.calvitix.runing.ui.presenter.LoginPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_password)
    EditText loginPassword;

    /**
     * Cached by newP so that repeated calls hand back the same presenter instance.
     */
    LoginPresenter presenter;
    /**
     * Starts empty and is replaced by getIP's result, which can be null, so the login branch tests
     * for both null and empty before sending.
     */
    String ip = "";

    /**
     * The first three ids only open another screen. The login id runs its checks in order, and the
     * first failing check shows a toast and ends the click.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.tv_binding_device, R.id.tv_forget_password, R.id.rtv_register, R.id.rtv_login})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_binding_device://绑定设备

                startActivity(new Intent(this, BindingDeviceActivity.class));

                break;

            case R.id.tv_forget_password://忘记密码

                startActivity(new Intent(this, ResetPasswordActivity.class));

                break;

            case R.id.rtv_register://注册

                startActivity(new Intent(this, RegisterActivity.class));

                break;

            case R.id.rtv_login://登陆



                // The number must be non-empty and exactly 11 characters long, so a 10-character
                // entry such as 1380013800 gets the format toast. The password is compared without
                // trimming.
                if (loginName.getText().toString().equals("")) {

                    ViewHolder.showToast(this, "手机号码不能为空");

                } else if (loginName.getText().toString().length() != 11) {

                    ViewHolder.showToast(this, "手机号码格式不正确");

                } else if (loginPassword.getText().toString().equals("")) {

                    ViewHolder.showToast(this, "密码不能为空");

                } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the click only asks for it, with request code 1,
                    // either after a rationale dialog or directly. Login is sent only on a later
                    // click, once the permission is held.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                            .READ_PHONE_STATE)) {

                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle("打开获取手机设备码的权限?")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest
                                                .permission.READ_PHONE_STATE}, 1);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();

                        dialog.show();

                    } else {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);//不弹框 先请求权限

                    }
                } else {//有权限 请求加载

                    // Starts empty so that the slot loop below fills it on its first pass.
                    String phone_code = "";

                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);//机器码

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断双卡

                        // Because phone_code is still empty on entry, the first pass reads slot 0
                        // and breaks, so only slot 0's device id is used.
                        for (int i = 0; i < tm.getPhoneCount(); i++) {

                            if (phone_code.equals("") || phone_code.equals("null")) {
                                phone_code = tm.getDeviceId(i);
                                break;
                            }
                        }

                    } else {//单卡

                        phone_code = tm.getDeviceId();

                    }

                    // An empty or null ip blocks the request. The else branch shows a toast and
                    // tries getIP again, so the user has to tap login once more.
                    if (ip != null && !ip.equals("")) {

                        jiaZai();

                        // jiaZai is called before the request is sent, and both showData and
                        // showError call close() once the reply arrives.
                        getP().login(loginName.getText().toString(), loginPassword.getText().toString(), ip, phone_code);

                    } else {

                        ViewHolder.showToast(this, "获取ip地址中");

                        ip = getIP(this);

                    }

                }
                break;
        }
    }

    /**
     * Runs each time the screen becomes visible. It refreshes ip first, then checks the INTERNET
     * permission with the same rationale-or-request pattern used for READ_PHONE_STATE.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ip = getIP(this);//这里能获取ip

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.INTERNET)) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("打开网络权限?")
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.INTERNET}, 1);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.INTERNET}, 1);//不弹框 先请求权限
            }
        }
    }



    //获取设备ip
    public String getIP(Context context) {

        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {

                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {

                        if (inetAddress instanceof Inet4Address) {

                            return inetAddress.getHostAddress().toString();

                        }

                    }

                }

            }

        } catch (SocketException e) {

            e.printStackTrace();

        }
        return null;


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {



    }


    @Override
    public LoginPresenter newP() {
        // Creates the presenter lazily, on first request only.
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
        return presenter;
    }


    public void pay(BaseModel response) {

    }

    public void showData(BaseModel<LoginEntity> response) {
        close();
        // Status 0 means the login failed, and the server's message is shown as it stands. Any
        // other status is taken as success.
        if (response.getStatus() == 0) {
            ViewHolder.showToast(this, response.getMessage());
        } else {
            // Numeric fields are turned into strings with + "", so an id of 42 is stored as "42".
            // The real-auth flag goes under the key "getIsrealauth".
            SharedPreferences.Editor editor = MyApplication.getApplication().mSp.edit();
            editor.putString("token", response.getData().getTokening());
            editor.putString("alipay", response.getData().getAlipay());
            editor.putString("bankaccount", response.getData().getBankaccount());
            editor.putString("bankname", response.getData().getBankname());
            editor.putString("mobile", response.getData().getMobile());
            editor.putString("truename", response.getData().getTruename());
            editor.putString("getIsrealauth", response.getData().getIsrealauth() + "");
            editor.putString("idcode", response.getData().getIdcode());
            editor.putString("id", response.getData().getId() + "");
            // commit writes synchronously, so the stored token is already saved when ShowActivity
            // starts.
            editor.commit();
            startActivity(new Intent(this, ShowActivity.class));
            MobclickAgent.onProfileSignIn(response.getData().getMobile());
            // Finishing removes the login screen, so Back from ShowActivity does not return here.
            finish();
        }
    }

    public void showError(NetError error) {
        // Any network error gives the same generic toast. The error itself is not inspected.
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
