/*
 * Provides a form for publishing a buy or sell order. Two text watchers, one on the price field
 * and one on the quantity field, recompute the total (price × quantity) on each edit. In sell mode
 * they also append a service fee, chosen by the member level stored in shared preferences. The buy
 * and sell buttons set the shared `type` field, which the watchers and the submit payload read;
 * they also swap the button highlight, reload the price range from a different preference key, and
 * reformat the total. Submit checks that three fields are non-empty, then sends an in-app
 * broadcast with the order data and closes the screen.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.util.ViewHolder;

import java.text.DecimalFormat;

/**
 * Handles clicks for both mode buttons and for reset, submit and close through one listener,
 * dispatched by view id in onClick.
 */
public class IssueOrderActivity extends Activity implements View.OnClickListener {

    private TextView issueOrderBuy;
    private TextView issueOrderSell;
    private TextView issueOrderUnitPriceRange;
    private EditText issueOrderTransactionPrice;
    private EditText issueOrderNumber;
    private TextView issueTotalAmount;
    private EditText issueTradePassword;
    /**
     * Order mode: "1" is buy and "2" is sell, and the screen starts in buy mode. Only onClick
     * changes it. Both watchers read it to decide whether to add a fee, and submit sends it twice.
     */
    String type="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById in initView looks in
        // this layout.
        setContentView(R.layout.issue_order_activity);
        // 进入页面时始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
    }

    private void initView() {
        //发布单类型 买入卖出
        issueOrderBuy = findViewById(R.id.issue_order_buy);
        issueOrderBuy.setOnClickListener(this);
        issueOrderSell = findViewById(R.id.issue_order_sell);
        issueOrderSell.setOnClickListener(this);
        //当前最佳
        TextView issueOrderCurrentPrice = findViewById(R.id.issue_order_current_price);
        // With nothing stored, the label shows an empty string.
        String buy_current = MyApplication.getApplication().mSp.getString("buy_current", "");
        issueOrderCurrentPrice.setText(buy_current);
        //单价范围
        issueOrderUnitPriceRange = findViewById(R.id.issue_order_unit_price_range);
        String unitprice= MyApplication.getApplication().mSp.getString("buy_price","");
        // The range is wrapped in parentheses, so an empty preference shows as "()".
        issueOrderUnitPriceRange.setText("("+unitprice+")");
        //交易价格
        issueOrderTransactionPrice = findViewById(R.id.issue_order_transaction_price);
        //交易价格
        issueOrderTransactionPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Computes only when the quantity is filled. If either text is not a number (such
                // as "", "." or "-"), parseDouble throws and the catch clears the total.
                if(!issueOrderNumber.getText().toString().trim().equals("")){
                    try {
                        double price = Double.parseDouble(s.toString());
                        double quantity = Double.parseDouble(issueOrderNumber.getText().toString());
                        //总额
                        double ss=price*quantity;
                        //单价*数量=总额
                        //总额小数点几位
                        DecimalFormat df2=new DecimalFormat("#0.00");
                        if(type.equals("1")){//买入
                            issueTotalAmount.setText("$"+df2.format(ss)+"");
                        }else if(type.equals("2")){//卖出
                            // The fee depends on quantity alone, not on the total. Example: Lv2
                            // with quantity 10 gives 10*0.35 = 3.5, shown as "3.5000"; 0.5 gives
                            // "0.5000".
                            DecimalFormat df24=new DecimalFormat("##0.0000");//保留四位小数
                            String Memberlevel=MyApplication.getApplication().mSp.getString("Memberlevel","");
                            String serviceFee = "";
                            // If the stored level is none of Lv1 to Lv5, serviceFee stays empty
                            // and only the total is shown.
                            if (Memberlevel.equals("Lv1")){
                                serviceFee = "手续费为:50% ("+df24.format(quantity*0.5)+"闪点)";
                            }else if (Memberlevel.equals("Lv2")){
                                serviceFee = "手续费为:35% ("+df24.format(quantity*0.35)+"闪点)";
                            }else if (Memberlevel.equals("Lv3")){
                                serviceFee = "手续费为:30% ("+df24.format(quantity*0.3)+"闪点)";
                            }else if (Memberlevel.equals("Lv4")){
                                serviceFee = "手续费为:28% ("+df24.format(quantity*0.28)+"闪点)";
                            }else if (Memberlevel.equals("Lv5")){
                                serviceFee = "手续费为:25% ("+df24.format(quantity*0.25)+"闪点)";
                            }
                            issueTotalAmount.setText("$"+df2.format(ss)+serviceFee);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        issueTotalAmount.setText("");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //去掉输入中的汉字
                if (s.length() > 0) {
                    // Removes characters in the CJK Unified Ideographs block (U+4E00 to U+9FFF).
                    // Each delete edits the Editable in place, which runs this field's watcher
                    // callbacks again, onTextChanged included.
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
        //交易数量
        issueOrderNumber = findViewById(R.id.issue_order_number);
        //交易数量
        issueOrderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same calculation as the price watcher, but s here is the quantity. This fee
                // label reads "转让手续费", unlike the price watcher's "手续费".
                if(!issueOrderTransactionPrice.getText().toString().trim().equals("")){
                    try {
                        double quantity = Double.parseDouble(s.toString());
                        double price = Double.parseDouble(issueOrderTransactionPrice.getText().toString());
                        //总额
                        double ss=price*quantity;
                        //单价*数量=总额
                        //总额小数点几位
                        DecimalFormat df2=new DecimalFormat("#0.00");
                        if(type.equals("1")){//买入
                            issueTotalAmount.setText("$"+df2.format(ss)+"");
                        }else if(type.equals("2")){//卖出
                            // Example: Lv1 with quantity 3 gives 3*0.5 = 1.5, which is shown as
                            // "1.5000".
                            DecimalFormat df24=new DecimalFormat("##0.0000");//保留四位小数
                            String Memberlevel=MyApplication.getApplication().mSp.getString("Memberlevel","");
                            String serviceFee = "";
                            if (Memberlevel.equals("Lv1")){
                                serviceFee = "转让手续费为:50% ("+df24.format(quantity*0.5)+"闪点)";
                            }else if (Memberlevel.equals("Lv2")){
                                serviceFee = "转让手续费为:35% ("+df24.format(quantity*0.35)+"闪点)";
                            }else if (Memberlevel.equals("Lv3")){
                                serviceFee = "转让手续费为:30% ("+df24.format(quantity*0.3)+"闪点)";
                            }else if (Memberlevel.equals("Lv4")){
                                serviceFee = "转让手续费为:28% ("+df24.format(quantity*0.28)+"闪点)";
                            }else if (Memberlevel.equals("Lv5")){
                                serviceFee = "转让手续费为:25% ("+df24.format(quantity*0.25)+"闪点)";
                            }
                            // The fee text is appended straight after the formatted total, with no
                            // separator.
                            issueTotalAmount.setText("$"+df2.format(ss)+serviceFee);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        issueTotalAmount.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //总额
        issueTotalAmount = findViewById(R.id.issue_total_amount);
        //交易密码
        issueTradePassword = findViewById(R.id.issue_trade_password);
        //重置
        TextView issueClean = findViewById(R.id.issue_clean);
        issueClean.setOnClickListener(this);
        //发布
        TextView issueSumbit = findViewById(R.id.issue_sumbit);
        issueSumbit.setOnClickListener(this);

        TextView issue_order_close=findViewById(R.id.issue_order_close);
        issue_order_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Choosing buy drops any fee text from the total, because the total is rewritten
            // without it.
            case R.id.issue_order_buy://买入
                type="1";//买入
                issueOrderBuy.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                issueOrderBuy.setTextColor(Color.parseColor("#FFFFFF"));
                issueOrderSell.setBackgroundResource(R.drawable.issue_order_sell);
                issueOrderSell.setTextColor(Color.parseColor("#FFFFFF"));
                // Buy mode reads the range from "buy_price", and sell mode reads it from
                // "buy_price2".
                String unitprice= MyApplication.getApplication().mSp.getString("buy_price","");
                issueOrderUnitPriceRange.setText("("+unitprice+")");
                try {
                    // Switching mode reformats the total with "0.####", not "#0.00", so 4.5 shows
                    // as "$4.5". Quantity is parsed as a decimal, as the watchers do.
                    DecimalFormat df2=new DecimalFormat("0.####");
                    // Unlike the watchers, these checks do not trim. Text made only of spaces
                    // therefore reaches parseDouble, which throws.
                    if(!issueOrderNumber.getText().toString().equals("")&&!issueOrderTransactionPrice.getText().toString().equals("")){
                        double quantity = Double.parseDouble(issueOrderNumber.getText().toString());
                        double price = Double.parseDouble(issueOrderTransactionPrice.getText().toString());
                        double ss=quantity*price;
                        issueTotalAmount.setText("$"+df2.format(ss)+"");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.issue_order_sell://卖出
                // Only type changes here. The price and quantity fields keep their text.
                type="2";//卖出
                issueOrderBuy.setBackgroundResource(R.drawable.issue_order_sell);
                issueOrderBuy.setTextColor(Color.parseColor("#FFFFFF"));
                issueOrderSell.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                issueOrderSell.setTextColor(Color.parseColor("#FFFFFF"));
                String unitprice2= MyApplication.getApplication().mSp.getString("buy_price2","");
                issueOrderUnitPriceRange.setText("("+unitprice2+")");
                try {
                    DecimalFormat df2=new DecimalFormat("0.####");
                    String Memberlevel=MyApplication.getApplication().mSp.getString("Memberlevel","");
                    String serviceFee = "";
                    // The fee here uses "0.####" as well. Example: Lv3 with quantity 10 gives 3,
                    // which shows as "3" where the watchers would show "3.0000".
                    if(!issueOrderNumber.getText().toString().equals("")&&!issueOrderTransactionPrice.getText().toString().equals("")){
                        double quantity = Double.parseDouble(issueOrderNumber.getText().toString());
                        if (Memberlevel.equals("Lv1")){
                            serviceFee = "转让手续费为:50% ("+df2.format(quantity*0.5)+"闪点)";
                        }else if (Memberlevel.equals("Lv2")){
                            serviceFee = "转让手续费为:35% ("+df2.format(quantity*0.35)+"闪点)";
                        }else if (Memberlevel.equals("Lv3")){
                            serviceFee = "转让手续费为:30% ("+df2.format(quantity*0.3)+"闪点)";
                        }else if (Memberlevel.equals("Lv4")){
                            serviceFee = "转让手续费为:28% ("+df2.format(quantity*0.28)+"闪点)";
                        }else if (Memberlevel.equals("Lv5")){
                            serviceFee = "转让手续费为:25% ("+df2.format(quantity*0.25)+"闪点)";
                        }

                        double price = Double.parseDouble(issueOrderTransactionPrice.getText().toString());
                        // Example: quantity 2 and price 1.25 in Lv5 give "$2.5" followed by a fee
                        // of "0.5".
                        double ss=quantity*price;
                        issueTotalAmount.setText("$"+df2.format(ss)+serviceFee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.issue_clean://重置
                // Clearing price and quantity fires their watchers, which may rewrite the total.
                // The total is cleared last, so it ends up empty either way.
                issueOrderTransactionPrice.setText("");
                issueOrderNumber.setText("");
                issueTradePassword.setText("");
                issueTotalAmount.setText("");
                break;
            // The checks run in order: price, then quantity, then password. Only the first empty
            // field is reported, and nothing is sent until all three are filled.
            case R.id.issue_sumbit://发布
                String num=issueOrderTransactionPrice.getText().toString().trim();//价格
                if(num.equals("")){
                    Toast.makeText(this, "交换价格不能为空", Toast.LENGTH_LONG).show();
                }else if(issueOrderNumber.getText().toString().trim().equals("")){
                    Toast.makeText(this, "交换数量不能为空", Toast.LENGTH_LONG).show();
                }else if(issueTradePassword.getText().toString().trim().equals("")){
                    Toast.makeText(this, "交换密码不能为空", Toast.LENGTH_LONG).show();
                }else {
                    //发布
                    final Intent mIntent = new Intent("com.shanbu.exchange_pay");
                    // Setting the package limits delivery to receivers inside this app.
                    mIntent.setPackage(getPackageName());
                    // Quantity, price and password are sent as the raw untrimmed text. The
                    // emptiness checks above only trimmed copies of them.
                    mIntent.putExtra("cointotal",""+issueOrderNumber.getText().toString());//交换数量
                    issueOrderTransactionPrice.getText().toString();//交换价格
                    mIntent.putExtra("unitprice",""+issueOrderTransactionPrice.getText().toString());//单价
                    // The fee shown on screen is not passed on; this extra is the constant "0".
                    mIntent.putExtra("handlingfee","0");//手续费
                    mIntent.putExtra("type",""+type);//类型 1：买，2卖
                    mIntent.putExtra("smscode","");
                    // The same mode value goes out under both "type" and "buy".
                    mIntent.putExtra("buy",""+type);//类型 1：买，2卖
                    mIntent.putExtra("appversion", ViewHolder.getVersionName(this));
                    mIntent.putExtra("tradepwd", ""+issueTradePassword.getText().toString());
                    sendBroadcast(mIntent);
                    ViewHolder.showToast(this, "发布订单中");
                    // The screen closes right after the broadcast is sent, without waiting for any
                    // reply about the order.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
