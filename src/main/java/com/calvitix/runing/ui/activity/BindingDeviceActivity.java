/*
 * Lets the user request an SMS code for a phone number, then submit phone, code and password to
 * the presenter's unbundling call. onClick validates both buttons. The sms reply arrives in
 * showData, which on success starts a 60-second countdown that disables the code button, and the
 * unbundling reply arrives in showUnbundling. jiaZai is called before each request and close at
 * the start of every reply or error. The back arrow is wired through myClick.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.presenter.BindingDevicePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;
import com.ruffian.library.widget.RTextView;

public class BindingDeviceActivity extends BaseActivity<BindingDevicePresenter> implements View.OnClickListener {

    @BindView(R.id.device_name)
    EditText deviceName;
    @BindView(R.id.device_code)
    EditText deviceCode;
    @BindView(R.id.device_code_get)
    RTextView deviceCodeGet;
    @BindView(R.id.device_password)
    EditText devicePassword;
    @BindView(R.id.device_sumbit)
    TextView deviceSumbit;
    /**
     * Cached by newP so repeated calls return the same presenter instance.
     */
    BindingDevicePresenter presenter;
    /**
     * Countdown started after a successful SMS request; onDestroy cancels it so ticks stop
     * updating the views once the screen is gone.
     */
    private CountDownTimer timer;

    @OnClick({R.id.im_back})
    void myClick(View view) {
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceCodeGet.setOnClickListener(this);
        deviceSumbit.setOnClickListener(this);

    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public BindingDevicePresenter newP() {
        if (presenter == null) {
            presenter = new BindingDevicePresenter();
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_code_get:
                // For requesting a code only emptiness and a length of exactly 11 are checked; the
                // characters themselves are not.
                if (deviceName.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "手机号码不能为空");
                } else if (deviceName.getText().toString().length() != 11) {
                    ViewHolder.showToast(this, "手机号码格式不正确");
                } else {
                    jiaZai();
                    getP().sms(deviceName.getText().toString());
                }

                break;
            case R.id.device_sumbit:
                // Checks run in order and only the first failure is shown: phone empty, phone not
                // 11 characters, code empty, code not 6 characters, password empty.
                if (deviceName.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "手机号码不能为空");
                } else if (deviceName.getText().toString().length() != 11) {
                    ViewHolder.showToast(this, "手机号码格式不正确");
                } else if (deviceCode.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "验证码不能为空");
                } else if (deviceCode.getText().toString().length() != 6) {
                    ViewHolder.showToast(this, "验证码格式不正确");
                } else if (devicePassword.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "密码不能为空");
                } else {
                    jiaZai();
                    // The password is sent as its MD5 from StringTools, never as typed; phone and
                    // code are sent unchanged.
                    getP().unbundling(deviceName.getText().toString(), StringTools.MD5(devicePassword.getText().toString()), deviceCode.getText().toString());
                }

                break;
        }
    }

    public void showData(BaseModel baseModel) {
        close();
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());
        } else {
            // 60000 ms in total with a tick every 1000 ms; the label shows whole seconds left by
            // integer division, so 42500 ms shows 42. onFinish re-enables the button and restores
            // its label.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    deviceCodeGet.setEnabled(false);
                    deviceCodeGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    deviceCodeGet.setEnabled(true);
                    deviceCodeGet.setText("获取验证码");
                }
            };
            timer.start();
        }
    }

    public void showUnbundling(BaseModel baseModel) {
        close();
        // Both branches show the server message; only a nonzero status closes the screen.
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());
        } else {
            ViewHolder.showToast(this, baseModel.getMessage());
            finish();
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }
}
