/*
 * Runs the exchange screen: a market summary at the top and a paged list of buy or sell orders
 * below, both loaded through ExchangePresenter. typePay chooses the list ("1" after the buy tab,
 * "2" after the sell tab), and every reload goes through request, which fetches the summary and
 * page 1 of that list. Broadcasts received by MyPayBro and MyBroPay become publish and match
 * requests, and a result from another screen triggers a cancel. The show methods take each
 * response; successful publish, cancel and match responses reload the list.
 */
package com.calvitix.runing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.ExchangeAdapter;
import com.calvitix.runing.ui.entity.ExchangeOneEntity;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.ui.presenter.ExchangePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.calvitix.runing.util.mydialog.CDescriptionDialog;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity<ExchangePresenter>implements View.OnClickListener,MyListView.ILoadListener,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.exchange_current)
    TextView exchangeCurrent;
    @BindView(R.id.exchange_rise_fall)
    TextView exchangeRiseFall;
    @BindView(R.id.exchange_clinch_deal)
    TextView exchangeClinchDeal;
    @BindView(R.id.exchange_clinch_buy)
    TextView exchangeClinchBuy;
    @BindView(R.id.exchange_high)
    TextView exchangeHigh;
    @BindView(R.id.exchange_low)
    TextView exchangeLow;
    @BindView(R.id.exchange_buy)
    TextView exchangeBuy;
    @BindView(R.id.exchange_sell)
    TextView exchangeSell;
    @BindView(R.id.exchange_release)
    TextView exchangeRelease;
    @BindView(R.id.exchange_listview)
    MyListView exchangeListview;
    @BindView(R.id.exchange_swiperefresh)
    MySwipeRefreshLayout exchangeSwiperefresh;
    /**
     * The adapter and every list request receive this value, so it must be set before request is
     * called.
     */
    String typePay="1";
    List<ExchangePayEntity> list;
    ExchangeAdapter adapter;
    /**
     * Decides in showPayList whether a response replaces the list (false) or is appended (true).
     * request clears it and the onLoad runnable sets it.
     */
    private boolean isLoadMore = false;
    MyPayBro myPayBro;
    Handler handler = new Handler();
    /**
     * The one pending delayed list request; onLoad and onRefresh cancel it before posting a new
     * one.
     */
    Runnable rb2;
    @BindView(R.id.exchange_seach)
    View exchangeSeach;
    @Override
    public int getLayoutId() {
        return R.layout.exchange_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Adds this activity to the application-wide activity collection.
        MyApplication.getInstanceActivity().add(this);
        CDescriptionDialog foxDialog = new CDescriptionDialog(context,
                "");
        foxDialog.authorityDialogShow();

        exchangeBuy.setOnClickListener(this);
        exchangeSell.setOnClickListener(this);

        exchangeListview.setDivider(new BitmapDrawable());
        exchangeListview.setLoadListener(this);

        exchangeSwiperefresh.setOnRefreshListener(this);

        exchangeRelease.setOnClickListener(this);

        getP().exchange_select(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),"");
        myPayBro=new MyPayBro();
        // Both receivers are registered with MyApplication.BROADCAST_PERMISSION, so only senders
        // holding that permission reach them; onDestroy unregisters them.
        registerReceiver(myPayBro,new IntentFilter("com.shanbu.exchange_pay"), MyApplication.BROADCAST_PERMISSION, null);

        // Starts on the buy list, matching the initial tab state.
        typePay="1";
        request(typePay);

        myBroPay=new MyBroPay();
        registerReceiver(myBroPay,new IntentFilter("com.shanbu.exchange_pay_sell"), MyApplication.BROADCAST_PERMISSION, null);

        exchangeSeach.setOnClickListener(this);
    }

    /**
     * Every reload after a tab switch, publish, cancel or match goes through here, so the list
     * always restarts at page 1 with 20 rows.
     */
    public void request(String type){
        // a first-page request replaces the list instead of appending to it
        isLoadMore=false;
        getP().exchange_select(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),"");
        getP().ecchange_pay_list(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),
                "",type,"1","20","","","","","");
    }

    @Override
    public ExchangePresenter newP() {
        return new ExchangePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.exchange_buy:
                // The chosen tab gets the yellow background drawable and white text, the other
                // gets R.drawable.exchange_out, then the list is reloaded for the new type.
                exchangeBuy.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                exchangeBuy.setTextColor(Color.parseColor("#FFFFFF"));

                exchangeSell.setBackgroundResource(R.drawable.exchange_out);
                exchangeSell.setTextColor(Color.parseColor("#201F25"));

                typePay="1";
                request(typePay);
                break;
            case R.id.exchange_sell:

                exchangeBuy.setBackgroundResource(R.drawable.exchange_out);
                exchangeBuy.setTextColor(Color.parseColor("#201F25"));

                exchangeSell.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                exchangeSell.setTextColor(Color.parseColor("#FFFFFF"));
                typePay="2";
                request(typePay);
                break;
            case R.id.exchange_release:
                // Publishing is blocked with a toast when the stored getIsrealauth preference
                // equals "0"; otherwise IssueOrderActivity opens.
                if(MyApplication.getApplication().mSp.getString("getIsrealauth","").equals("0")){
                    ViewHolder.showToast(this,"未实名不能发布买卖单");
                    return;
                }
                Intent intent2=new Intent(this,IssueOrderActivity.class);
                startActivity(intent2);
            break;
            case R.id.exchange_seach:
                Intent intent3=new Intent(this,SearchActivity.class);
                startActivity(intent3);
            break;
        }
    }

    /**
     * Ends both loading indicators so the user can retry, then shows a network-error toast.
     */
    public void showError(NetError error) {
        exchangeListview.loadComplete();
        exchangeSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(this,"网络异常");
    }

    public void showData(BaseModel<ExchangeOneEntity> data){
        exchangeSwiperefresh.setRefreshing(false);
        Log.i("aaaa","----------"+data);
        // The token in each response is saved first; when it equals "1" the response is otherwise
        // ignored. The same guard opens showPay, showPayList, showCencle and showAdd.
        MyApplication.getApplication().setToken(this,data.getToken());
        if(data.getToken().equals("1")){
            return ;
        }
        if(data.getStatus()==0){
            ViewHolder.showToast(this,data.getMessage());
        }else {
            ExchangeOneEntity entity=data.getData();
            // Prices get a "$" prefix; volume, buy total and percent are shown as returned.
            exchangeLow.setText("$"+entity.getLow());
            exchangeHigh.setText("$"+entity.getHigh());
            exchangeCurrent.setText("$"+entity.getCurrent());
            exchangeClinchDeal.setText(entity.getVolume());
            exchangeClinchBuy.setText(entity.getBuytotal());
            exchangeRiseFall.setText(entity.getPercent());

            // Stores the current price and both price ranges, each written as begin + "-" + end
            // (begin 1.2 and end 1.5 give "1.2-1.5"). commit writes synchronously on the UI
            // thread.
            SharedPreferences.Editor editor=MyApplication.getApplication().mSp.edit();
            editor.putString("buy_current",entity.getCurrent());
            editor.putString("buy_price",entity.getTradepricebegin()+"-"+entity.getTradepriceend());
            editor.putString("buy_price2",entity.getTradepricesalebegin()+"-"+entity.getTradepricesaleend());
            editor.commit();
        }
    }
    /**
     * Handles the publish request sent from MyPayBro; on success it shows a toast and reloads the
     * current type from page 1.
     */
    public void showPay(BaseModel data){
        exchangeSwiperefresh.setRefreshing(false);
        Log.i("aaaa","----------"+data);
        MyApplication.getApplication().setToken(this,data.getToken());
        if(data.getToken().equals("1")){
            return ;
        }
        if(data.getStatus()==0){
            ViewHolder.showToast(this,data.getMessage());
        }else {
            ViewHolder.showToast(this,"发布成功");
            request(typePay);
        }
    }
    public void showPayList(BaseModel<List<ExchangePayEntity>> data){
        exchangeListview.loadComplete();
        exchangeSwiperefresh.setRefreshing(false);
        MyApplication.getApplication().setToken(this,data.getToken());
        if(data.getToken().equals("1")){
            return ;
        }
        if(data.getStatus()==0){
            ViewHolder.showToast(this,data.getMessage());
        }else {
            // The first page replaces the list and the adapter. The adapter is built with the
            // current typePay, so a tab switch rebuilds it for the new type.
            if(!isLoadMore){
                list=data.getDataList();
                if (list==null){
                    list=new ArrayList<>();
                }
                adapter=new ExchangeAdapter(this,list,typePay,"center");
                exchangeListview.setAdapter(adapter);
                // initView is called only when the first page came back with exactly 20 rows.
                if(list.size()==20){
                    exchangeListview.initView() ;
                }
            }else {
                List<ExchangePayEntity> more=data.getDataList();
                if (more==null){
                    more=new ArrayList<>();
                }
                list.addAll(more);
                adapter.notifyDataSetChanged();
                // A page that is not exactly 20 rows long calls remoView. After a full page,
                // onLoad computes the next page from list.size().
                if(more.size()!=20){
                    exchangeListview.remoView();
                }
            }
        }
    }

    /**
     * Waits 100 ms and reads typePay and list.size() only when the runnable runs; with 20 rows
     * loaded it asks for page 20 / 20 + 1 = 2.
     */
    @Override
    public void onLoad() {
        if(rb2!=null){
            handler.removeCallbacks(rb2);
        }
        rb2=new Runnable() {
            @Override
            public void run() {
                isLoadMore=true;
                // next page number, derived from the items already loaded (20 per page)
                getP().ecchange_pay_list(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(), "",
                        typePay, (list.size() / 20 + 1) + "", "20",
                        "", "", "", "", "");
            }
        };
        handler.postDelayed(rb2,100);
    }

    @Override
    public void onRefresh() {
        if(rb2!=null){
            handler.removeCallbacks(rb2);
        }
        rb2=new Runnable() {
            @Override
            public void run() {
                // request clears isLoadMore again and fetches page 1 of the current type along
                // with the summary.
                isLoadMore=false;
                getP().exchange_select(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),"");
                request(typePay);
            }
        };
        handler.postDelayed(rb2,100);
    }

    /**
     * Turns a com.shanbu.exchange_pay broadcast into an exchange_pay request, passing the type,
     * cointotal, unitprice, handlingfee, smscode, appversion and tradepwd extras straight through;
     * a missing extra arrives as null.
     */
    class MyPayBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getP().exchange_pay(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),
                    MyApplication.getApplication().getId(),
                            intent.getStringExtra("type"),
                            intent.getStringExtra("cointotal"),
                            intent.getStringExtra("unitprice"),
                            intent.getStringExtra("handlingfee"),
                            intent.getStringExtra("smscode"),
                            intent.getStringExtra("appversion"),
                            intent.getStringExtra("tradepwd")
                    );
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only when its field was set in initData.
        if (myPayBro != null)
            unregisterReceiver(myPayBro);
        if(myBroPay!=null){
            unregisterReceiver(myBroPay);
        }
    }
    /**
     * Handles the cancel sent from onActivityResult; on success it shows a toast and reloads page
     * 1 of the current type.
     */
    public void showCencle(BaseModel data){
        exchangeSwiperefresh.setRefreshing(false);
        exchangeListview.loadComplete();
        Log.i("aaaa","----------"+data);
        MyApplication.getApplication().setToken(this,data.getToken());
        if(data.getToken().equals("1")){
            return ;
        }
        if(data.getStatus()==0){
            ViewHolder.showToast(this,data.getMessage());
        }else {
            ViewHolder.showToast(this,"取消订单成功");
            request(typePay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with result code 100 is handled: the summary is reloaded and the
        // order whose id came back in the "id" extra is cancelled.
        if(requestCode==101&&resultCode==100){
            getP().exchange_select(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),"");
            getP().exchange_cencle(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),
                    MyApplication.getApplication().getId(),
                    data.getStringExtra("id"));
        }
    }

    private MyBroPay myBroPay;
    /**
     * Turns a com.shanbu.exchange_pay_sell broadcast into an exchange_add request with the id,
     * cointotal, handlingfee and pwd extras plus this app's version name.
     */
    class MyBroPay extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getP().exchange_add(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),
                    MyApplication.getApplication().getId(),
                            intent.getStringExtra("id"),
                            ViewHolder.getVersionName(ExchangeActivity.this)+"",
                            intent.getStringExtra("cointotal"),
                            intent.getStringExtra("handlingfee"),
                            intent.getStringExtra("pwd")
            );
        }
    }
    /**
     * On success it shows a toast, sends the com.qubu.TradingSellActivity broadcast, and reloads
     * the current list from page 1. Unlike the other handlers it does not touch the loading
     * indicators.
     */
    public void showAdd(BaseModel data){
        Log.i("aaaa","----------"+data);
        MyApplication.getApplication().setToken(this,data.getToken());
        if(data.getToken().equals("1")){
            return ;
        }
        if(data.getStatus()==0){
            ViewHolder.showToast(this,data.getMessage());
        }else {
            ViewHolder.showToast(this,"订单匹配成功");
            Intent intent=new Intent("com.qubu.TradingSellActivity");
            sendBroadcast(intent);
            request(typePay);
        }
    }

    /**
     * No permissions checker is supplied for this screen.
     */
    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
