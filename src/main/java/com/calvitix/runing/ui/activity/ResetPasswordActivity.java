/*
 * Runs the password-reset screen, where the user enters a phone number, requests an SMS code, then
 * submits the code and a new password typed twice. Validation stops with a toast at the first
 * failing field; otherwise jiaZai is called and the presenter receives sms or forgetpassword. A
 * successful showData starts a 60-second countdown that keeps the code button disabled until it
 * ends. showUnbundling closes the screen on a non-zero status, and onDestroy cancels the timer.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.presenter.ResetPasswordPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.ruffian.library.widget.RTextView;

/**
 * @Description:找回密码
 */

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements View.OnClickListener {


    @BindView(R.id.reset_password_name)
    EditText resetPasswordName;
    @BindView(R.id.reset_password_code)
    EditText resetPasswordCode;
    @BindView(R.id.reset_password_get)
    RTextView resetPasswordGet;
    @BindView(R.id.reset_password_new)
    EditText resetPasswordNew;
    @BindView(R.id.reset_password_new_two)
    EditText resetPasswordNewTwo;
    @BindView(R.id.reset_password_sumbit)
    RTextView resetPasswordSumbit;
    /**
     * Set by each successful showData and null until then, which onDestroy checks.
     */
    private CountDownTimer timer;
    @OnClick(R.id.im_back)
    void myClick(View v){
       if (v.getId()==R.id.im_back){
           finish();
       }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetPasswordGet.setOnClickListener(this);
        resetPasswordSumbit.setOnClickListener(this);
    }
    @Override
    public ResetPasswordPresenter newP() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // As on the sign-up screen, only the length of the phone number is checked: it must be
            // exactly 11 characters.
            case R.id.reset_password_get:
                //修改密码获取验证码
                if (resetPasswordName.getText().toString().equals("")){
                    ViewHolder.showToast(this,"手机账号不能为空");
                }else if (resetPasswordName.getText().toString().length()!=11){
                    ViewHolder.showToast(this,"手机账号格式不正确");
                }else {
                    jiaZai();
                    getP().sms(resetPasswordName.getText().toString());
                }
                break;
            // Besides the phone checks, the code must be exactly 6 characters and the two password
            // fields must match as exact strings, so a trailing space in one makes them differ.
            case R.id.reset_password_sumbit:
                //修改密码
                if (resetPasswordName.getText().toString().equals("")){
                    ViewHolder.showToast(this,"手机账号不能为空");
                }else if (resetPasswordName.getText().toString().length()!=11){
                    ViewHolder.showToast(this,"手机账号格式不正确");
                }else if (resetPasswordCode.getText().toString().equals("")){
                    ViewHolder.showToast(this,"验证码不能为空");
                }else if (resetPasswordCode.getText().toString().length()!=6){
                    ViewHolder.showToast(this,"验证码格式不正确");
                } else if (resetPasswordNew.getText().toString().equals("")){
                    ViewHolder.showToast(this,"密码不能为空");
                }else if (resetPasswordNewTwo.getText().toString().equals("")){
                    ViewHolder.showToast(this,"确认密码不能为空");
                }else if (!resetPasswordNew.getText().toString().equals(resetPasswordNewTwo.getText().toString())){
                    ViewHolder.showToast(this,"二次密码不一致");
                }else {
                    jiaZai();
                    // Arguments are phone, password and code; the confirmation field is sent,
                    // which equals the first password once the check above has passed.
                    getP().forgetpassword(resetPasswordName.getText().toString(),
                            resetPasswordNewTwo.getText().toString(),  resetPasswordCode.getText().toString());
                }
            break;
        }

    }



    /**
     * 发送验证码
     * */
    public void showData(BaseModel model) {
        close();
        if (model.getStatus()==0){
            ViewHolder.showToast(this,model.getMessage());
        }else {
            // 60,000 ms in total with a tick every 1,000 ms; for example, 15,900 ms left shows
            // 已发送(15).
            timer = new CountDownTimer( 60000,1000) {
                //有参构造参数一：总时间，参数二：间隔多少时间
                @Override
                public void onTick(long millisUntilFinished) {
                    //间隔时回调
                    resetPasswordGet.setEnabled(false);
                    resetPasswordGet.setText("已发送("+millisUntilFinished/1000+")");
                }

                @Override
                public void onFinish() {
                    // Only here does the button become clickable again after a code was sent.
                    resetPasswordGet.setEnabled(true);
                    //倒计时结束时回调
                    resetPasswordGet.setText("获取验证码");
                }
            };
            timer.start(); //执行计时

        }
    }

    public void showUnbundling(BaseModel model) {
        close();
        // On status 0 the user stays on the screen to correct the input; otherwise the message is
        // shown and the screen closes.
        if (model.getStatus()==0){
            ViewHolder.showToast(this,model.getMessage());
        }else {
            ViewHolder.showToast(this,model.getMessage());
            finish();
        }
    }

    /**
     * Any network failure shows the same generic toast, and the error detail is not used.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this,"网络异常");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }
}
