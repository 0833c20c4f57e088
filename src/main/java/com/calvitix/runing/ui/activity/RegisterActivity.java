/*
 * Runs the sign-up screen, where the user enters a phone number, requests an SMS code, ticks the
 * agreement and submits phone, password, code and inviter id. Both buttons check the fields in a
 * fixed order and show a toast for the first problem; otherwise they call jiaZai and the
 * presenter. showData, showUnbundling and showError each begin with close. A successful showData
 * starts a 60-second countdown that disables the code button, and onDestroy cancels it.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.presenter.RegisterPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.ruffian.library.widget.RTextView;

/**
 * @Description:注册
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener {
    @BindView(R.id.register_name)
    EditText registerName;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_code_get)
    RTextView registeCodeGet;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    @BindView(R.id.register_sumbit)
    RTextView registerSumbit;
    @BindView(R.id.cb_pact)
    CheckBox cbPact;
    @BindView(R.id.register_inviter)
    EditText registerInviter;
    /**
     * Created anew by each successful showData and cancelled in onDestroy, so no tick updates the
     * button after the activity is destroyed.
     */
    private CountDownTimer timer;

    /**
     * Wired through RegisterActivity_ViewBinding, which routes only im_back clicks here.
     */
    @OnClick(R.id.im_back)
    void myClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener does nothing; the agreement state is read with isChecked when the form is
        // submitted.
        cbPact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        registerSumbit.setOnClickListener(this);
        registerAgreement.setOnClickListener(this);
        registeCodeGet.setOnClickListener(this);
    }

    /**
     * Cached so that repeated newP calls return the same presenter.
     */
    RegisterPresenter presenter;
    @Override
    public RegisterPresenter newP() {
        if (presenter == null) {
            presenter = new RegisterPresenter();
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the length of the phone number is checked: it must be exactly 11 characters,
            // digits or not. For example, a 10-character entry gets the format toast and no SMS
            // request is sent.
            case R.id.register_code_get:
                //获取验证码
                if (registerName.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "手机号码不能为空");
                } else if (registerName.getText().toString().length() != 11) {
                    ViewHolder.showToast(this, "手机号码格式不正确");
                } else {
                    jiaZai();
                    getP().sms(registerName.getText().toString());
                }
                break;
            case R.id.register_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            // Checks run in this order and stop at the first failure, so the agreement box is
            // checked before the password and inviter fields; the code itself may have any length.
            case R.id.register_sumbit:
                //注册
                if (registerName.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "手机号码不能为空");
                } else if (registerName.getText().toString().length() != 11) {
                    ViewHolder.showToast(this, "手机号码格式不正确");
                } else if (registerCode.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "验证码不能为空");
                } else if (!cbPact.isChecked()) {
                    ViewHolder.showToast(this, "请阅读并勾选协议");
                } else if (registerPassword.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "密码不能为空");
                } else if (registerInviter.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "推荐人id不能为空");
                } else {
                    jiaZai();
                    // Sends phone, password, code and inviter id, and passes the five trailing
                    // arguments empty.
                    getP().register(registerName.getText().toString(), registerPassword.getText().toString(),
                            registerCode.getText().toString(), registerInviter.getText().toString(), "", "", "",
                            "", "");
                }
        }
    }

    /**
     * 发送验证码
     */
    public void showData(BaseModel model) {
        close();
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            // Counts down 60 seconds in 1-second steps; the label uses whole seconds by integer
            // division, so 42,500 ms left shows 已发送(42).
            timer = new CountDownTimer(60000, 1000) {
                //有参构造参数一：总时间，参数二：间隔多少时间
                public void onTick(long millisUntilFinished) {
                    //间隔时回调
                    registeCodeGet.setEnabled(false);
                    registeCodeGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
                }

                public void onFinish() {
                    // Only here does the button become clickable again, so a new code can be
                    // requested after a success only once the countdown ends.
                    registeCodeGet.setEnabled(true);
                    //倒计时结束时回调
                    registeCodeGet.setText("获取验证码");
                }
            };
            timer.start(); //执行计时

        }
    }

    public void showUnbundling(BaseModel model) {
        close();
        // Status 0 keeps the screen open with the server message; any other status shows the
        // message and closes the activity.
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            ViewHolder.showToast(this, model.getMessage());
            finish();
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer exists only after a code was sent successfully, hence the null check.
        if (timer != null) {
            timer.cancel();
        }
    }
}
