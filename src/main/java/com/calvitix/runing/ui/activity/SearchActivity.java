/*
 * Runs a search screen for exchange orders. The spinner picks one of three modes (phone, price or
 * quantity), which shows the matching inputs and sets mtype. The submit button checks those inputs
 * and asks the presenter for a list. Replies come back through the public show methods, which
 * store the returned token, show a toast on failure, and on success fill the list view with an
 * ExchangeAdapter built for the current buy or sell choice. A broadcast to MyBroPay and a matching
 * activity result each start a presenter request, and showAdd and showCencle rerun the current
 * search after a successful reply.
 */
package com.calvitix.runing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.ui.adapter.ExchangeAdapter;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.ui.presenter.SearchPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private ImageView searchComeback;
    /**
     * These are the spinner labels, filled in initData. onItemSelected compares the chosen label
     * with these exact texts, so changing an entry means changing the matching test too.
     */
    String[] spinnerItems;
    /**
     * Holds the current search mode: "1" phone, "2" price, "3" quantity. The default "1" matches
     * the spinner's first entry.
     */
    String mtype = "1";
    private EditText searchPhone;
    private View searchPrice;
    private EditText searchPriceMinimum;
    private EditText searchPriceHighest;
    private View searchNumberLay;
    private TextView searchNumber;
    private TextView searchScopeOneTen;
    private TextView searchScopeTenFifty;
    private TextView searchScopeFiftyOneHundred;
    private TextView searchScopeFiftyOneHundredUp;
    private View searchScopeLay;
    private MyListView searchListview;
    /**
     * These are the lower and upper quantity bounds for mode "3", set by the four range buttons;
     * the defaults match the 1-10 button.
     */
    String start = "1";
    String end = "10";
    /**
     * Created and registered in initData; onDestroy unregisters it only when it is set.
     */
    private MyBroPay myBroPay;
    /**
     * This trade type is sent with every search and passed to ExchangeAdapter. It is "1" by
     * default and after tapping exchangeBuy, and "2" after tapping exchangeSell.
     */
    String typePay = "1";


    /**
     * Calls jiaZai, then asks for the first page of 20 orders. The presenter takes its arguments
     * in a different order from this method: phone and trade type first, then page and size, then
     * the four bounds and a final empty string. Callers pass "" for the filters their mode does
     * not use.
     */
    public void setSelect(String minprice, String maxprice, String buynumber, String sellnumber, String qq, String tradetype) {
        jiaZai();
        getP().ecchange_pay_list(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),//token
                qq,//手机号码
                tradetype,//买卖类型
                "1",//页数
                "20",//条数
                minprice,//最低价格
                maxprice,//最高价格
                buynumber,//购买最低数量
                sellnumber,//购买最高数量
                "");

    }

    /**
     * Bound by SearchActivity_ViewBinding, not by findViewById. initData uses both fields, so they
     * must be bound before it runs.
     */
    @BindView(R.id.exchange_buy)
    TextView exchangeBuy;
    @BindView(R.id.exchange_sell)
    TextView exchangeSell;

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBroPay != null) {
            unregisterReceiver(myBroPay);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back view, submit, the buy/sell pair and the four range buttons;
        // views whose id has no case are ignored.
        switch (v.getId()) {

            // The two trade buttons toggle. The tapped one gets the highlighted background and
            // white text, the other gets the plain style, and typePay keeps the choice for the
            // next search and result list.
            case R.id.exchange_buy:
                exchangeBuy.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                exchangeBuy.setTextColor(Color.parseColor("#FFFFFF"));

                exchangeSell.setBackgroundResource(R.drawable.exchange_out);
                exchangeSell.setTextColor(Color.parseColor("#201F25"));

                typePay = "1";
                break;
            case R.id.exchange_sell:
                exchangeBuy.setBackgroundResource(R.drawable.exchange_out);
                exchangeBuy.setTextColor(Color.parseColor("#201F25"));

                exchangeSell.setBackgroundResource(R.drawable.textview_bg_match_yellow_share);
                exchangeSell.setTextColor(Color.parseColor("#FFFFFF"));

                typePay = "2";
                break;
            case R.id.search_comeback:
                finish();
                break;

            // Each range button stores its bounds in start and end and writes its label to
            // searchNumber. It also marks itself checked and resets the other three, so only one
            // looks selected.
            case R.id.search_scope_fifty_one_hundred://50-100
                start = "50";
                end = "100";
                searchNumber.setText("50-100");
                searchScopeOneTen.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeTenFifty.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundred.setBackgroundResource(R.drawable.search_bg_share_check);
                searchScopeFiftyOneHundredUp.setBackgroundResource(R.drawable.search_bg_share_no);
                break;
            case R.id.search_scope_fifty_one_hundred_up://100-以上
                searchNumber.setText("100-以上");
                start = "100";
                // The open-ended range uses "1000000" as its upper bound, because the request
                // always carries both bounds.
                end = "1000000";

                searchScopeOneTen.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeTenFifty.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundred.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundredUp.setBackgroundResource(R.drawable.search_bg_share_check);
                break;

            case R.id.search_scope_one_ten:
                start = "1";
                end = "10";
                searchNumber.setText("1-10");
                searchScopeOneTen.setBackgroundResource(R.drawable.search_bg_share_check);
                searchScopeTenFifty.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundred.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundredUp.setBackgroundResource(R.drawable.search_bg_share_no);
                break;
            case R.id.search_scope_ten_fifty://10-50
                start = "10";
                end = "50";
                searchNumber.setText("10-50");
                searchScopeOneTen.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeTenFifty.setBackgroundResource(R.drawable.search_bg_share_check);
                searchScopeFiftyOneHundred.setBackgroundResource(R.drawable.search_bg_share_no);
                searchScopeFiftyOneHundredUp.setBackgroundResource(R.drawable.search_bg_share_no);
                break;
            // Submit hands off to the no-argument onClick, so the same checks run when a reply
            // asks for a refresh.
            case R.id.search_sumbit:
                onClick();

                break;

        }
    }

    /**
     * Checks the inputs for the current mode and starts the search; if a check fails it shows a
     * toast and sends nothing. showCencle and showAdd also call it to repeat the search with
     * whatever is entered now.
     */
    public void onClick() {
        if (mtype.equals("1")) {
            if (searchPhone.getText().toString().trim().equals("")) {
                ViewHolder.showToast(this, "手机号码不能为空");
                return;
            }
            // This length test uses the untrimmed text, so the raw entry must be exactly 11
            // characters.
            if (searchPhone.getText().toString().length() != 11) {
                ViewHolder.showToast(this, "手机号码格式错误");
                return;
            }
            setSelect("", "", "", "", searchPhone.getText().toString(), typePay);
            //根据手机号码查询

        } else if (mtype.equals("2")) {
            if (searchPriceMinimum.getText().toString().trim().equals("")) {
                ViewHolder.showToast(this, "价格最低价不能为空");
                return;
            }
            if (searchPriceHighest.getText().toString().trim().equals("")) {
                ViewHolder.showToast(this, "价格最高价不能为空");
                return;
            }
            // Both bounds are parsed and turned back into strings, so "5" and "12.5" are sent as
            // "5.0" and "12.5". Non-numeric input throws NumberFormatException, which is caught
            // below to show a format toast.
            try {
                Double min = Double.parseDouble(searchPriceMinimum.getText().toString());
                Double max = Double.parseDouble(searchPriceHighest.getText().toString());
                setSelect(min + "", max + "", "", "", "", typePay);


            } catch (Exception e) {
                ViewHolder.showToast(this, "价格输入格式有误");
            }
            //根据价格查询
        } else if (mtype.equals("3")) {
            // Quantity mode needs no checks, because start and end always hold one of the four
            // button ranges; for example, the defaults send "1" and "10".
            setSelect("", "", start, end, "", typePay);
            //根据数量查询
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Matches on the label text, not the position. Each branch sets mtype and shows only that
        // mode's inputs; quantity mode shows both the current range label and the range buttons.
        if (spinnerItems[position].equals("手机号码")) {
            searchPhone.setVisibility(View.VISIBLE);
            searchPrice.setVisibility(View.GONE);
            mtype = "1";
            searchNumberLay.setVisibility(View.GONE);
            searchScopeLay.setVisibility(View.GONE);
        } else if (spinnerItems[position].equals("价格区间")) {
            searchPhone.setVisibility(View.GONE);
            mtype = "2";
            searchPrice.setVisibility(View.VISIBLE);
            searchNumberLay.setVisibility(View.GONE);
            searchScopeLay.setVisibility(View.GONE);
        } else if (spinnerItems[position].equals("数量范围")) {
            searchPhone.setVisibility(View.GONE);
            searchPrice.setVisibility(View.GONE);
            mtype = "3";
            searchNumberLay.setVisibility(View.VISIBLE);
            searchScopeLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with result code 100 starts a cancel, using the "id" extra from
        // the returned Intent; other results are ignored.
        if (requestCode == 101 && resultCode == 100) {
            String id = data.getStringExtra("id");
            getP().exchange_cencle(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),
                    MyApplication.getApplication().getId(),
                    id);
        }
    }

    /**
     * Stores the token first, and a token equal to "1" stops here with no toast. Status 0 shows
     * the server message; any other status confirms and reruns the search. Unlike the other reply
     * handlers, it does not call close.
     */
    public void showCencle(BaseModel baseModel){
        MyApplication.getApplication().setToken(this,baseModel.getToken());
        if (baseModel.getToken().equals("1")){
            return;
        }
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());

        } else {

            ViewHolder.showToast(this, "取消订单成功");

            onClick();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Looks up every view, sets the click listener and the spinner, and registers MyBroPay.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        searchComeback = findViewById(R.id.search_comeback);
        searchComeback.setOnClickListener(this);
        Spinner spinner = findViewById(R.id.search_spinner);
        spinnerItems = new String[]{"手机号码", "价格区间", "数量范围"};

        // The adapter shows spinnerItems with the search_spnner_item row layout, and the listener
        // lets onItemSelected switch modes.
        ArrayAdapter adapterSpinner = new ArrayAdapter(this, R.layout.search_spnner_item, spinnerItems);
        spinner.setAdapter(adapterSpinner);
        spinner.setOnItemSelectedListener(this);
        searchPhone = findViewById(R.id.search_phone);
        searchPrice = findViewById(R.id.search_price);
        searchPriceMinimum = findViewById(R.id.search_price_minimum);
        searchPriceHighest = findViewById(R.id.search_price_highest);
        searchNumberLay = findViewById(R.id.search_number_lay);
        searchNumber = findViewById(R.id.search_number);
        findViewById(R.id.search_sumbit).setOnClickListener(this);
        searchScopeLay = findViewById(R.id.search_scope_lay);
        searchScopeOneTen = findViewById(R.id.search_scope_one_ten);
        searchScopeOneTen.setOnClickListener(this);
        searchScopeTenFifty = findViewById(R.id.search_scope_ten_fifty);
        searchScopeTenFifty.setOnClickListener(this);
        searchScopeFiftyOneHundred = findViewById(R.id.search_scope_fifty_one_hundred);
        searchScopeFiftyOneHundred.setOnClickListener(this);
        searchScopeFiftyOneHundredUp = findViewById(R.id.search_scope_fifty_one_hundred_up);
        searchScopeFiftyOneHundredUp.setOnClickListener(this);
        searchListview = findViewById(R.id.search_listview);
        // An empty BitmapDrawable as the divider means no divider image is drawn between rows.
        searchListview.setDivider(new BitmapDrawable());

        exchangeSell.setOnClickListener(this);


        myBroPay = new MyBroPay();
        // Because of the permission argument, only broadcasts from senders holding
        // MyApplication.BROADCAST_PERMISSION reach MyBroPay. The null handler means onReceive runs
        // on the main thread.
        registerReceiver(myBroPay, new IntentFilter("com.shanbu.seach.pay"), MyApplication.BROADCAST_PERMISSION, null);
        exchangeBuy.setOnClickListener(this);
    }

    @Override
    public SearchPresenter newP() {
        return new SearchPresenter();
    }

    /**
     * Calls close and shows a general network-error toast; the error object itself is not used.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    /**
     * After close and storing the token, a token of "1" ends handling. On success a null data list
     * becomes an empty one, so an empty result clears the view. Each time, a new ExchangeAdapter
     * tagged "seach" and built with the current typePay replaces the previous one.
     */
    public void showPayList(BaseModel<List<ExchangePayEntity>> list) {
        close();
        MyApplication.getApplication().setToken(this, list.getToken());
        if (list.getToken().equals("1")) {
            return;
        }
        if (list.getStatus() == 0) {
            ViewHolder.showToast(this, list.getMessage());
        } else {
            List<ExchangePayEntity> entities = list.getDataList();
            if (entities == null) {
                entities = new ArrayList<>();
            }
            ExchangeAdapter adapter = new ExchangeAdapter(this, entities, typePay,"seach");
            searchListview.setAdapter(adapter);
        }


    }


    /**
     * Handles the token and status the same way as showPayList. On success it shows a match toast
     * and reruns the current search to refresh the list.
     */
    public void showAdd(BaseModel baseModel) {
        close();
        Log.i("aaaa", "----------" + baseModel);
        MyApplication.getApplication().setToken(this, baseModel.getToken());
        if (baseModel.getToken().equals("1")) {
            return;
        }
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());

        } else {
            ViewHolder.showToast(this, "订单匹配成功");

            onClick();
        }

    }

    /**
     * Turns each received broadcast into an exchange_add request. It passes the order id, count,
     * fee and trading password from the Intent extras, along with the user's id code, token, id
     * and the app version name.
     */
    class MyBroPay extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getP().exchange_add(MyApplication.getApplication().getIdcode(),
                    MyApplication.getApplication().getToken(),
                    MyApplication.getApplication().getId(),
                    intent.getStringExtra("id"),
                    "" + ViewHolder.getVersionName(SearchActivity.this),
                    intent.getStringExtra("cointotal"),//购买数量
                    intent.getStringExtra("handlingfee"),//手续费
                    intent.getStringExtra("pwd"));//交易密码

        }
    }
}
