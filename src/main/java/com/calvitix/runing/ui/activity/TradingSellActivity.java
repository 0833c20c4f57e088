/*
 * Shows a confirmation screen for exchanging 闪点 points. It displays the stored balance, plus the
 * price and count passed in the intent, and a fee or payment line chosen by the "handlingfee"
 * extra. Submitting a non-empty password sends an app-scoped broadcast whose action depends on the
 * "type" extra, then finishes. A receiver registered in initView and removed in onDestroy also
 * finishes the screen when its action is broadcast.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.util.ViewHolder;

import java.text.DecimalFormat;

public class TradingSellActivity extends Activity implements View.OnClickListener {
    private EditText tradingBuyPassword;
    private SharedPreferences mSp;
    /**
     * Balance string read from the "getCointotal" preference; an empty string if absent.
     */
    String number = "";
    private MyTradingSellBro myTradingSellBro;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_buy_activity);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.trading_buy_logo)).setImageResource(R.mipmap.logo);
        TextView trading_buy_balance = findViewById(R.id.trading_buy_balance);
        mSp = MyApplication.getApplication().mSp;
        number = mSp.getString("getCointotal", "");
        trading_buy_balance.setText(number);
        ((TextView) findViewById(R.id.trading_buy_unit_price)).setText(getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.trading_buy_number)).setText(getIntent().getStringExtra("cointotal"));
        tradingBuyPassword = findViewById(R.id.trading_buy_password);
        ViewHolder.setEditTextInhibitInputSpe(tradingBuyPassword);
        findViewById(R.id.trading_buy_cancle).setOnClickListener(this);
        findViewById(R.id.trading_buy_sumbit).setOnClickListener(this);
        ((TextView) findViewById(R.id.trading_buy_title)).setText("正在交换闪点");

        // Any broadcast of "com.qubu.TradingSellActivity" closes this screen until onDestroy
        // unregisters the receiver.
        myTradingSellBro = new MyTradingSellBro();
        registerReceiver(myTradingSellBro,new IntentFilter("com.qubu.TradingSellActivity"));

        TextView trading_buy_activity_value = findViewById(R.id.trading_buy_activity_value);
        // "0" shows a fee percentage by member level, "1" shows an amount to pay, and any other or
        // missing value leaves the label as the layout set it.
        if ("0".equals(getIntent().getStringExtra("handlingfee"))) {
            // Only Lv1 to Lv5 set text; any other level, including an empty one, leaves the label
            // unchanged.
            String memberlevel = MyApplication.getApplication().mSp.getString("Memberlevel", "");
            try {
                // the price is only parsed to reject an invalid value
                Double.parseDouble(getIntent().getStringExtra("price"));
                // E.g. cointotal "200" at Lv2 gives 200 × 0.35 = 70, shown as "(70闪点)"; "0.####"
                // drops trailing zeros and keeps at most four decimals.
                double cointotal = Double.parseDouble(getIntent().getStringExtra("cointotal"));
                DecimalFormat df = new DecimalFormat("0.####");
                if(memberlevel.equals("Lv1")){
                    trading_buy_activity_value.setText("转让手续费为:50% ("+df.format(cointotal*0.5)+"闪点)");
                }else if(memberlevel.equals("Lv2")){
                    trading_buy_activity_value.setText("转让手续费为:35% ("+df.format(cointotal*0.35)+"闪点)");
                }else if(memberlevel.equals("Lv3")){
                    trading_buy_activity_value.setText("转让手续费为:30% ("+df.format(cointotal*0.3)+"闪点)");
                }else if(memberlevel.equals("Lv4")){
                    trading_buy_activity_value.setText("转让手续费为:28% ("+df.format(cointotal*0.28)+"闪点)");
                }else if(memberlevel.equals("Lv5")){
                    trading_buy_activity_value.setText("转让手续费为:25% ("+df.format(cointotal*0.25)+"闪点)");
                }
            } catch (Exception e) {
                // A null or non-numeric extra throws here, leaving the label unchanged and only
                // printing the stack trace.
                e.printStackTrace();
            }
        } else if ("1".equals(getIntent().getStringExtra("handlingfee"))) {
            try {
                DecimalFormat df = new DecimalFormat("0.####");
                // E.g. price "1.5" and cointotal "10" give 1.5 × 10 × 7 = 105, shown as
                // "需要支付:¥105".
                trading_buy_activity_value.setText("需要支付:¥" + df.format(Double.parseDouble(getIntent().getStringExtra("price")) * Double.parseDouble(getIntent().getStringExtra("cointotal")) * 7));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(myTradingSellBro!=null){
            unregisterReceiver(myTradingSellBro);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trading_buy_cancle:
                finish();
                break;
            case R.id.trading_buy_sumbit:
                if (tradingBuyPassword.getText().toString().trim().equals("")) {
                    Toast.makeText(TradingSellActivity.this, "您的密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TradingSellActivity.this, "正在匹配中..", Toast.LENGTH_SHORT).show();
                    // "center" and "seach" pick the broadcast action; any other type shows the
                    // toast but sends nothing and keeps the screen open.
                    if ("center".equals(getIntent().getStringExtra("type"))) {
                        Intent intent = new Intent("com.shanbu.exchange_pay_sell");
                        // Restricting the broadcast to this package delivers it only to receivers
                        // inside this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("cointotal", getIntent().getStringExtra("cointotal"));
                        // The password is sent untrimmed, even though the empty check above trims
                        // it.
                        intent.putExtra("pwd", "" + tradingBuyPassword.getText().toString());
                        intent.putExtra("handlingfee", getIntent().getStringExtra("handlingfee"));
                        sendBroadcast(intent);
                        finish();
                    } else if ("seach".equals(getIntent().getStringExtra("type"))) {
                        Intent intent = new Intent("com.shanbu.seach.pay");
                        intent.setPackage(getPackageName());
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("cointotal", getIntent().getStringExtra("cointotal"));
                        intent.putExtra("pwd", "" + tradingBuyPassword.getText().toString());
                        intent.putExtra("handlingfee", getIntent().getStringExtra("handlingfee"));
                        sendBroadcast(intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Finishes the activity on any intent it receives; it is registered only for the one action
     * set up in initView.
     */
    class MyTradingSellBro extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TradingSellActivity.this.finish();
        }
    }
}
