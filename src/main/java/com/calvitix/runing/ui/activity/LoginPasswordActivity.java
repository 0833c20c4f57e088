/*
 * Change-login-password screen. It reuses the trading-password layout, retitling it and hiding two
 * of its views. initData wires the back and submit buttons. On submit, onClick validates the three
 * fields and sends the old and new passwords, with the stored idcode, token and id and the type
 * "loginpwd", to LoginPasswordPresenter. showData first stores the returned token, then either
 * stops or shows the server message and, on success, closes the screen.
 */
package com.calvitix.runing.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.presenter.LoginPasswordPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

public class LoginPasswordActivity extends BaseActivity<LoginPasswordPresenter> implements View.OnClickListener {


    /**
     * These three fields are set in initData and read in onClick, so they stay null until initData
     * has run.
     */
    private EditText tradingPasswordOldPasswrod;

    private EditText tradingPasswordNewPasswrod;

    private EditText tradingPasswordNewPassword_sure;



    @Override
    public int getLayoutId() {
        return R.layout.trading_password_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        findViewById(R.id.trading_password_comeback).setOnClickListener(this);

        tradingPasswordOldPasswrod = findViewById(R.id.trading_password_old_passwrod);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordOldPasswrod);

        // The shared layout is adapted by setting its title to the login-password text and hiding
        // trading_password_text and the underlined reset link.
        TextView trading_password_title = findViewById(R.id.trading_password_title);
        trading_password_title.setText("登录密码");

        findViewById(R.id.trading_password_text).setVisibility(View.GONE);

        tradingPasswordNewPasswrod = findViewById(R.id.trading_password_new_passwrod);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordNewPasswrod);

        tradingPasswordNewPassword_sure = findViewById(R.id.trading_password_new_password_sure);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordNewPassword_sure);

        TextView trading_password_rest_passwrod = findViewById(R.id.trading_password_rest_password);//重置密码
        trading_password_rest_passwrod.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        trading_password_rest_passwrod.setVisibility(View.GONE);


        findViewById(R.id.trading_password_sumbit).setOnClickListener(this);//提交


    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    /**
     * Stores whatever token the reply carries before anything else. A token equal to "1" ends the
     * method there, with no toast and without closing the screen.
     */
    public void showData(BaseModel response) {
        close();

        Log.i("aaaa",   "----------" + response);
        MyApplication.getApplication().setToken(this, response.getToken());
        if (response.getToken().equals("1")) {
            return;
        }


        // Status 0 keeps the screen open so the user can retry. Any other status shows the message
        // and finishes.
        if (response.getStatus() == 0) {

            ViewHolder.showToast(this, response.getMessage()

            );

        } else {

            ViewHolder.showToast(this,response.getMessage()

            );

            finish();

        }

    }

    @Override
    public LoginPasswordPresenter newP() {
        return new LoginPasswordPresenter();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.trading_password_comeback:

                finish();
                break;
            case R.id.trading_password_sumbit://提交

                // Checks run in this order: old, new and confirm must each be non-empty after
                // trimming. The trimmed confirm value must differ from the untrimmed old value.
                // New and confirm must match after trimming. For example, new "abc1" with confirm
                // "abc2" reaches the last check and gets the mismatch toast.
                if (tradingPasswordOldPasswrod.getText().toString().trim().equals("")) {

                    ViewHolder.showToast(this, "原密码不能为空");
                    return;

                } else if (tradingPasswordNewPasswrod.getText().toString().trim().equals("")) {

                    ViewHolder.showToast(this, "新密码不能为空");
                    return;

                } else if (tradingPasswordNewPassword_sure.getText().toString().trim().equals("")) {

                    ViewHolder.showToast(this, "确认密码不能为空");
                    return;

                } else if (tradingPasswordNewPassword_sure.getText().toString().trim().equals(tradingPasswordOldPasswrod.getText().toString())) {

                    ViewHolder.showToast(this, "新密码不能和旧密码一致");
                    return;

                } else if (!tradingPasswordNewPasswrod.getText().toString().trim().equals(tradingPasswordNewPassword_sure.getText().toString().trim())) {

                    ViewHolder.showToast(this, "两次密码不一致");
                    return;

                }


                jiaZai();

                // The passwords are sent trimmed. The last argument names which password is being
                // changed.
                getP().login_password(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), tradingPasswordOldPasswrod.getText().toString().trim(), tradingPasswordNewPasswrod.getText().toString().trim(), "loginpwd");


                break;


        }

    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }


}
