/*
 * Provides a form for changing the trading password, with old, new and confirmation fields. Submit
 * runs local checks in a fixed order and, if all pass, sends the old and new values through
 * TradingPasswrodPresenter. The underlined reset link sends a reset request instead. The
 * presenter's reply arrives in showData or showError; a reply with non-zero status shows its
 * message and closes the screen.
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
import com.calvitix.runing.ui.presenter.TradingPasswrodPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

public class TradingPasswordActivity extends BaseActivity<TradingPasswrodPresenter> implements View.OnClickListener {
    String type = "-1";
    private EditText tradingPasswordOldPasswrod, tradingPasswordNewPasswrod, tradingPasswordNewPassword_sure;

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.trading_password_comeback).setOnClickListener(this);
        tradingPasswordOldPasswrod = findViewById(R.id.trading_password_old_passwrod);
        // Turning off long-click and text selection keeps the copy/paste action menu from opening
        // on the password fields.
        tradingPasswordOldPasswrod.setLongClickable(false);
        tradingPasswordOldPasswrod.setTextIsSelectable(false);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordOldPasswrod);
        tradingPasswordNewPasswrod = findViewById(R.id.trading_password_new_passwrod);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordNewPasswrod);
        tradingPasswordNewPasswrod.setLongClickable(false);
        tradingPasswordNewPasswrod.setTextIsSelectable(false);
        tradingPasswordNewPassword_sure = findViewById(R.id.trading_password_new_password_sure);
        tradingPasswordNewPassword_sure.setLongClickable(false);
        tradingPasswordNewPassword_sure.setTextIsSelectable(false);
        ViewHolder.setEditTextInhibitInputSpe(tradingPasswordNewPassword_sure);
        TextView tv = findViewById(R.id.trading_password_rest_password);
        // Replaces the paint's flags with the underline flag, so the reset text is drawn
        // underlined.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(this);
        findViewById(R.id.trading_password_sumbit).setOnClickListener(this);
    }

    @Override
    public TradingPasswrodPresenter newP() {
        return new TradingPasswrodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.trading_password_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trading_password_comeback:
                finish();
                break;
            case R.id.trading_password_rest_password:
                jiaZai();
                // The reset request sends only the stored idcode, token and user id; no field
                // contents go with it.
                getP().rest_password(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId());
                break;
            case R.id.trading_password_sumbit:
                // Checks run in this order and the first failure shows its toast: new empty,
                // confirm empty, confirm equal to old, new different from confirm.
                if (tradingPasswordNewPasswrod.getText().toString().trim().equals("")) {
                    ViewHolder.showToast(this, "新密码不能为空");
                } else if (tradingPasswordNewPassword_sure.getText().toString().trim().equals("")) {
                    ViewHolder.showToast(this, "确认密码不能为空");
                } else if (tradingPasswordNewPassword_sure.getText().toString().trim().equals(tradingPasswordOldPasswrod.getText().toString())) {
                    ViewHolder.showToast(this, "新密码不能和旧密码一致");

                } else if (!tradingPasswordNewPasswrod.getText().toString().trim().equals(tradingPasswordNewPassword_sure.getText().toString().trim())) {
                    ViewHolder.showToast(this, "两次密码不一致");
                } else {
                    type = "1";
                    jiaZai();
                    // Sends trimmed old and new passwords; the last argument "tradepwd" is passed
                    // to the presenter as given.
                    getP().trading_password(
                            MyApplication.getApplication().getIdcode(),
                            MyApplication.getApplication().getToken(),
                            MyApplication.getApplication().getId(),
                            tradingPasswordOldPasswrod.getText().toString().trim(),
                            tradingPasswordNewPasswrod.getText().toString().trim(),
                            "tradepwd");
                }
                break;
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    /**
     * A token of "1" is stored and then ends handling. Status 0 shows the message and keeps the
     * form open; any other status shows it and closes the screen.
     */
    public void showData(BaseModel model) {
        close();
        Log.i("aaaa", "----------" + model);
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
            return;
        }
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            ViewHolder.showToast(this, model.getMessage());
            finish();
        }
    }
}
