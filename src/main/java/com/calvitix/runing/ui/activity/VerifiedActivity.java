/*
 * Runs the account verification screen as a step flow whose step is kept in isNmae: fetch status,
 * face check through RPSDK, payment, then a completed view. onResume asks the presenter for
 * status, and the presenter answers through showData, four, update, pay, callback or showError.
 * Each data answer first calls close() and stores the returned token, pairing with the jiaZai()
 * call made before the user-triggered requests. Taps on the submit view branch on isNmae, so the
 * value set by the last answer decides the next request. The isLoad flag keeps onResume from
 * refetching after handing off to the face SDK or a payment, and a permission-guarded broadcast
 * received by MyBro can jump straight to the completed state.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.alibaba.security.rp.RPSDK;
import com.alipay.sdk.app.PayTask;
import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.VerifiedOne;
import com.calvitix.runing.ui.entity.VerifiedPay;
import com.calvitix.runing.ui.entity.VerifiedTwo;
import com.calvitix.runing.ui.presenter.VerifiedPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class VerifiedActivity extends BaseActivity<VerifiedPresenter> implements View.OnClickListener {
    /**
     * When true, onResume skips the status request. update() and pay() set it before leaving for
     * the face SDK or a payment. req's result and the WebTwoActivity payment paths clear it, so
     * the next resume refreshes the status.
     */
    private boolean isLoad = false;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.verified_name)
    EditText verifiedName;
    @BindView(R.id.verified_idcard)
    EditText verifiedIdcard;
    @BindView(R.id.verified_bank_num)
    EditText verifiedBankNum;
    @BindView(R.id.verified_bank_aplay)
    EditText verifiedBankAplay;
    @BindView(R.id.verified_sumbit)
    RTextView verifiedSumbit;
    @BindView(R.id.verified_four)
    RTextView verifiedFour;
    /**
     * Held so that newP returns one presenter instance however often it is called.
     */
    VerifiedPresenter presenter;
    @BindView(R.id.verified_one)
    TextView verified_one;
    @BindView(R.id.verified_two)
    TextView verified_two;
    @BindView(R.id.verified_three)
    TextView verified_three;
    @BindView(R.id.verified_line)
    TextView verified_line;
    @BindView(R.id.verified_note)
    TextView verified_note;
    @BindView(R.id.verified_value)
    TextView verified_value;
    @BindView(R.id.verified_ok)
    ImageView verified_ok;
    /**
     * Face token from the last update() answer. req uses it when submit is tapped in step 3 and
     * sends it back with the audit result.
     */
    String token;
    /**
     * Created and registered in initData. onDestroy unregisters it only when it is non-null.
     */
    MyBro myBro;
    @Override
    public int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imBack.setOnClickListener(this);
        verifiedSumbit.setOnClickListener(this);
        // Passing MyApplication.BROADCAST_PERMISSION to registerReceiver limits delivery to
        // senders that hold that permission, so only they can push this screen to the completed
        // state.
        IntentFilter intentFilter = new IntentFilter("com.shanbu.VerifiedActivity.shuaxin");
        myBro = new MyBro();
        this.registerReceiver(myBro, intentFilter, MyApplication.BROADCAST_PERMISSION, null);
        verifiedFour.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on first show and on every return to the screen unless isLoad is set. A status
        // answer lands in showData and resets isNmae from the server's flags.
        if (!isLoad) {
            getP().verifiedinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
        }
    }

    /**
     * Moves the screen to the completed step (isNmae 2) without a server round trip. It locks the
     * four fields, marks all three steps done, hides submit and the note rows, shows the ok image
     * and persists getIsrealauth as "1".
     */
    class MyBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setEdittext(verifiedName);
            setEdittext(verifiedIdcard);
            setEdittext(verifiedBankNum);
            setEdittext(verifiedBankAplay);
            isNmae = 2;
            verified_one.setBackgroundResource(R.mipmap.verifed_yes);
            verified_two.setBackgroundResource(R.mipmap.verifed_yes);
            verified_three.setBackgroundResource(R.mipmap.verifed_yes);
            verifiedSumbit.setVisibility(View.GONE);
            // commit() writes synchronously, so the flag is stored before onReceive returns.
            MyApplication.getApplication().mSp.edit().putString("getIsrealauth", "1").commit();
            verified_line.setVisibility(View.GONE);
            verified_note.setVisibility(View.GONE);
            verified_value.setVisibility(View.GONE);
            verified_ok.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public VerifiedPresenter newP() {
        if (presenter == null) {
            presenter = new VerifiedPresenter();
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Checks name, ID card, bank number and the account field in that order and toasts
            // only the first empty one. The bank name argument sent with four() is a fixed string,
            // not user input.
            case R.id.verified_four:
                if (verifiedName.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "姓名不能为空");
                } else if (verifiedIdcard.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "身份证号码不能为空");
                } else if (verifiedBankNum.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "银行卡号不能为空");
                } else if (verifiedBankAplay.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "支付宝账号不能为空");
                } else {
                    jiaZai();
                    getP().four(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), verifiedName.getText().toString(), verifiedIdcard.getText().toString(), verifiedBankAplay.getText().toString(), "建设银行", verifiedBankNum.getText().toString());
                }
                break;
            // Here the bank number is not checked. Once the other fields are filled, isNmae picks
            // the action: 3 reopens the face SDK with the stored token and skips jiaZai(); 0
            // submits the details through verauth; 1 starts payment by the getPayTypeSign
            // preference.
            case R.id.verified_sumbit:
                if (verifiedName.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "姓名不能为空");
                } else if (verifiedIdcard.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "身份证号码不能为空");
                } else if (verifiedBankAplay.getText().toString().equals("")) {
                    ViewHolder.showToast(VerifiedActivity.this, "支付宝账号不能为空");
                } else if (isNmae == 3) {
                    req(token);
                } else {
                    jiaZai();
                    if (isNmae == 0) {
                        getP().verauth(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), verifiedName.getText().toString(), verifiedIdcard.getText().toString(), verifiedBankAplay.getText().toString(), "建设银行", verifiedBankNum.getText().toString());
                    } else if (isNmae == 1) {
                        // getPayTypeSign defaults to "0" when unset, which matches no branch, so
                        // no payment request is sent. Only type "4" also passes the stored mobile
                        // number.
                        if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("1")) {
                            getP().payOne(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
                        } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("2")) {
                            getP().payTwo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
                        } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("3")) {
                            getP().payThree(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
                        } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("4")) {
                            getP().payfour(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().mSp.getString("mobile", ""));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any network failure calls close() and shows one generic toast. isNmae is left as it was, so
     * tapping the same button retries the same action.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(VerifiedActivity.this, "网络异常");
    }

    /**
     * Step state read by onClick. 0 is set when isaiface is 0 (submit sends verauth), 1 is the pay
     * step, 2 is verified (submit hidden) and 3 means a face token is held. Only showData, four,
     * update, callback and MyBro assign it.
     */
    int isNmae = 0;

    /**
     * Makes a field read-only. Disabling blocks interaction, clearing focusability keeps the
     * cursor out, and a null KeyListener drops key input. Nothing in this class re-enables a
     * field.
     */
    public void setEdittext(EditText edi) {
        edi.setEnabled(false);
        edi.setFocusable(false);
        edi.setKeyListener(null);
    }

    /**
     * Answer to the four-field check. A token of "1" is saved and then ends handling with no UI
     * change, and status 0 shows the server message. Otherwise the fields lock, verified_four
     * hides and the screen moves to the pay step (isNmae 1) with only the third step marked
     * unfinished.
     */
    public void four(BaseModel baseModel) {
        close();
        MyApplication.getApplication().setToken(VerifiedActivity.this, baseModel.getToken());
        if (baseModel.getToken().equals("1")) {
            return;
        }
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(VerifiedActivity.this, baseModel.getMessage());
        } else {
            setEdittext(verifiedName);
            setEdittext(verifiedIdcard);
            setEdittext(verifiedBankNum);
            setEdittext(verifiedBankAplay);
            isNmae = 1;
            verifiedFour.setVisibility(View.GONE);
            verifiedSumbit.setText("确认支付");
            verified_one.setBackgroundResource(R.mipmap.verifed_yes);
            verified_two.setBackgroundResource(R.mipmap.verifed_yes);
            verified_three.setBackgroundResource(R.mipmap.verifed_no);
        }
    }

    /**
     * Applies the status answer. isaiface 0 marks only step one done and keeps the fields editable
     * for the verauth submit, while 1 fills and locks the fields and moves to the pay step. A
     * following isrealauth == 1 overrides either result: for example, isaiface 1 with isrealauth 1
     * ends at isNmae 2 with submit hidden. Other isaiface values leave isNmae unchanged unless
     * isrealauth is 1.
     */
    public void showData(BaseModel<VerifiedOne> datas) {
        close();
        MyApplication.getApplication().setToken(VerifiedActivity.this, datas.getToken());
        if (datas.getToken().equals("1")) {
            return;
        }
        if (datas.getStatus() == 0) {
            ViewHolder.showToast(VerifiedActivity.this, datas.getMessage());
        } else {
            int aiface = datas.getData().getIsaiface();
            if (aiface == 0) {
                isNmae = 0;
                verified_one.setBackgroundResource(R.mipmap.verifed_yes);
                verified_two.setBackgroundResource(R.mipmap.verifed_no);
                verified_three.setBackgroundResource(R.mipmap.verifed_no);

                verifiedSumbit.setText("人脸识别认证");
            } else if (aiface == 1) {
                verifiedName.setText(datas.getData().getTruename());
                verifiedIdcard.setText(datas.getData().getIdcard());
                verifiedBankNum.setText(datas.getData().getBankaccount());
                verifiedBankAplay.setText(datas.getData().getAlipay());
                setEdittext(verifiedName);
                setEdittext(verifiedIdcard);
                setEdittext(verifiedBankNum);
                setEdittext(verifiedBankAplay);
                isNmae = 1;
                verifiedFour.setVisibility(View.GONE);
                verifiedSumbit.setText("确认支付");
                verified_one.setBackgroundResource(R.mipmap.verifed_yes);
                verified_two.setBackgroundResource(R.mipmap.verifed_yes);
                verified_three.setBackgroundResource(R.mipmap.verifed_no);
            }
            if (datas.getData().getIsrealauth() == 1) {
                verifiedName.setText(datas.getData().getTruename());
                verifiedIdcard.setText(datas.getData().getIdcard());
                verifiedBankNum.setText(datas.getData().getBankaccount());
                verifiedBankAplay.setText(datas.getData().getAlipay());
                setEdittext(verifiedName);
                setEdittext(verifiedIdcard);
                setEdittext(verifiedBankNum);
                setEdittext(verifiedBankAplay);
                isNmae = 2;
                verified_one.setBackgroundResource(R.mipmap.verifed_yes);
                verified_two.setBackgroundResource(R.mipmap.verifed_yes);
                verified_three.setBackgroundResource(R.mipmap.verifed_yes);
                verifiedFour.setVisibility(View.GONE);
                verifiedSumbit.setVisibility(View.GONE);
                MyApplication.getApplication().mSp.edit().putString("getIsrealauth", "1").commit();
                verified_line.setVisibility(View.GONE);
                verified_note.setVisibility(View.GONE);
                verified_value.setVisibility(View.GONE);
                verified_ok.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Answer to verauth. It stores the face token, sets isLoad so that returning from the SDK does
     * not refetch, and opens the face check at once. isNmae 3 lets a later submit tap reopen it
     * with the same token.
     */
    public void update(BaseModel<VerifiedTwo> dataBase) {
        close();
        MyApplication.getApplication().setToken(VerifiedActivity.this, dataBase.getToken());
        if (dataBase.getToken().equals("1")) {
            return;
        }
        if (dataBase.getStatus() == 0) {
            ViewHolder.showToast(VerifiedActivity.this, dataBase.getMessage());
        } else {
            token = dataBase.getData().getFaceToken();
            isLoad = true;
            req(token);
            verifiedSumbit.setText("人脸识别认证");
            isNmae = 3;
            setEdittext(verifiedName);
            setEdittext(verifiedIdcard);
            setEdittext(verifiedBankNum);
            setEdittext(verifiedBankAplay);
            verified_one.setBackgroundResource(R.mipmap.verifed_yes);
            verified_two.setBackgroundResource(R.mipmap.verifed_no);
            verified_three.setBackgroundResource(R.mipmap.verifed_no);
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages are handled on the main thread's looper.
     */
    private final InnerHandler innerHandler = new InnerHandler(VerifiedActivity.this);

    /**
     * Holds the activity only weakly, so a pending message does not keep it alive. Messages
     * arriving after it has been collected are dropped.
     */
    private class InnerHandler extends Handler {
        private final WeakReference<Activity> activity;

        public InnerHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = this.activity.get();
            if (activity != null) {
                switch (msg.what) {
                    // what 1 is posted by the payment thread in pay(), and it triggers a fresh
                    // status request through the presenter.
                    case 1:
                        getP().verifiedinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
                        break;
                }
            }
        }
    }

    /**
     * Answer to the payOne to payfour requests. getPayTypeSign, read again here, picks the
     * channel: 1 runs PayTask, 2 loads the returned HTML in WebTwoActivity, 3 sends a PayReq
     * through IWXAPI, and 4 opens the returned code URL in WebTwoActivity. For 2 and 4 isLoad is
     * cleared, so onResume refetches the status when that page closes.
     */
    public void pay(BaseModel<VerifiedPay> datas) {
        close();
        MyApplication.getApplication().setToken(VerifiedActivity.this, datas.getToken());
        if (datas.getToken().equals("1")) {
            return;
        }
        if (datas.getStatus() == 0) {
            // A status-0 answer carrying exactly this message also records getIsrealauth as "1"
            // locally before the toast.
            if ("你已完成实人认证".equals(datas.getMessage())) {
                MyApplication.getApplication().mSp.edit().putString("getIsrealauth", "1").commit();
            }
            ViewHolder.showToast(VerifiedActivity.this, datas.getMessage());
        } else {
            isLoad = true;
            if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("1")) {
                // payV2 blocks until the payment flow ends, so it runs on its own thread and
                // reports back through innerHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VerifiedActivity.this);
                        Map<String, String> resultMap = alipay.payV2(datas.getData().getUrl(), true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = resultMap;
                        innerHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("2")) {
                isLoad = false;
                String content = datas.getData().getHtml();
                Intent intent = new Intent(VerifiedActivity.this, WebTwoActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
            } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("3")) {
                VerifiedPay datas1 = datas.getData();
                isLoad = true;
                IWXAPI wxapi = WXAPIFactory.createWXAPI(VerifiedActivity.this, "YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                // Concatenating with "" turns each value into a String, so a null field becomes
                // the text "null".
                request.appId = datas1.getAppid() + "";
                request.partnerId = datas1.getMch_id() + "";
                request.prepayId = datas1.getPrepay_id() + "";
                request.nonceStr = datas1.getNonce_str() + "";
                request.timeStamp = datas1.getTimeStamp() + "";
                request.packageValue = "Sign=WXPay";
                request.sign = datas1.getSign();
                request.extData = "app data";
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                wxapi.sendReq(request);
            } else if (MyApplication.getApplication().mSp.getString("getPayTypeSign", "0").equals("4")) {
                isLoad = false;
                String codeUrl = datas.getData().getCodeUrl();
                Intent intent = new Intent(VerifiedActivity.this, WebTwoActivity.class);
                intent.putExtra("url", codeUrl);
                startActivity(intent);
            }
        }
    }

    /**
     * Answer to the audit report sent from req. On success it marks steps one and two done and
     * moves to the pay step (isNmae 1). On status 0 only the message is shown.
     */
    public void callback(BaseModel baseModel) {
        close();
        MyApplication.getApplication().setToken(VerifiedActivity.this, baseModel.getToken());
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(VerifiedActivity.this, baseModel.getMessage());
        } else {
            verified_one.setBackgroundResource(R.mipmap.verifed_yes);
            verified_two.setBackgroundResource(R.mipmap.verifed_yes);
            verified_three.setBackgroundResource(R.mipmap.verifed_no);
            isNmae = 1;
            verifiedSumbit.setText("确认支付");
        }
    }

    /**
     * Opens the RPSDK face flow for the given token, and every outcome clears isLoad. Only pass
     * and fail report back: they send "1" or "0" with the token field, the same value both callers
     * pass in, and the answer lands in callback(). Timeout, cancel and exception only show a
     * toast.
     */
    public void req(String toke) {
        // 展现认证UI，并在onAuditResult方法中收到认证结果通知
        RPSDK.start(toke, VerifiedActivity.this,
                new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit, String errorMsg, String extra) {
                        isLoad = false;
                        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                            Toast.makeText(VerifiedActivity.this, "认证通过", Toast.LENGTH_SHORT).show();
                            jiaZai();
                            getP().callback(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", token);
                        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                            Toast.makeText(VerifiedActivity.this, "认证不通过", Toast.LENGTH_SHORT).show();
                            jiaZai();
                            getP().callback(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "0", token);
                        } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                            Toast.makeText(VerifiedActivity.this, "认证超时", Toast.LENGTH_SHORT).show();
                        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                            Toast.makeText(VerifiedActivity.this, "未认证，用户取消", Toast.LENGTH_SHORT).show();
                        } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                            Toast.makeText(VerifiedActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver does not outlive the activity.
        if (myBro != null) unregisterReceiver(myBro);
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
