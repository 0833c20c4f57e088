/*
 * Checkout screen for cart items passed in the launching Intent: it totals them in money or in 闪点,
 * lets the user pick a shipping address, and submits the order through ShoppingPayPresenter. The
 * presenter's replies arrive in addressSuccess, orderSuccess, orderSuccessTwo and showError, and
 * each of these first calls close(). The field id holds the chosen address id. It is set either by
 * addressSuccess or by onActivityResult from the address picker, and myClick refuses to submit
 * while it is empty. An accepted order reply, other than a code-URL payment with no URL, finishes
 * the screen with result 200, and so does a matching broadcast.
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
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.alipay.sdk.app.PayTask;
import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.adapter.ShoppingPayAdapter;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.ui.entity.ShoppingCartEntity;
import com.calvitix.runing.ui.entity.ShoppingOrderEntity;
import com.calvitix.runing.ui.presenter.ShoppingPayPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class ShoppingPayActivity extends BaseActivity<ShoppingPayPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money_all)
    TextView tv_money_all;
    ShoppingPayAdapter payAdapter;
    /**
     * Registered at the end of initData and unregistered in onDestroy; the null check there covers
     * a destroy before initData ran.
     */
    MyBro bro;
    /**
     * Cart items read from the Intent extra "lists"; the adapter shows them and myClick sends
     * their ids with the order.
     */
    List<ShoppingCartEntity> lists;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.im_comeback)
    ImageView imComeback;
    /**
     * Payment kind sent with the order: 1 for an item priced in money, 3 for one priced in 闪点.
     * initData overwrites it for each item, so the last item decides, and it stays -1 if no list
     * is read. myClick calls mallOrderSubmit for 1 and mallOrderSubmitTwo for anything else.
     */
    int type=-1;

    @OnClick({R.id.tv_go_pay, R.id.rlAddress, R.id.im_comeback})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.im_comeback:
                finish();
                break;
            case R.id.rlAddress:
                //选择地址，返回选地址界面
                Intent intent = new Intent(ShoppingPayActivity.this, ShipingAddressActivity.class);
                intent.putExtra("type", "select");
                // Request code 100 is matched in onActivityResult, which also requires result code
                // 100 from the picker.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_go_pay:
                // This local id shadows the address-id field, so below this.id is the address and
                // id is the item list.
                String id = "";
                for (int i = 0; i < lists.size(); i++) {
                    // Builds a comma-separated list with a trailing comma, e.g. items 5 and 7 give
                    // "5,7,", which the substring calls below cut to "5,7".
                    id += lists.get(i).getId() + ",";
                }
                // An empty address id means neither the default-address reply nor the picker
                // supplied one, so nothing is sent.
                if(this.id.equals("")){
                    Toast.makeText(ShoppingPayActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                }else {
                    if (type == 1) {
                        //第三方支付
                        jiaZai();
                        // Arguments are the address id, the joined item ids and the type as text.
                        getP().mallOrderSubmit(this.id, id.substring(0, id.length() - 1), type + "");
                    } else {
                        //闪点兑换
                        jiaZai();
                        getP().mallOrderSubmitTwo(this.id, id.substring(0, id.length() - 1), type + "");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100 and data present; backing out of the picker keeps the address
        // already shown.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            id = data.getStringExtra("id");
            tvName.setText(data.getStringExtra("name"));
            // Concatenating "" turns a missing extra into the text "null" instead of passing null
            // to setText.
            tvPhone.setText(data.getStringExtra("number")+"");
            tvAddress.setText(data.getStringExtra("address")+"");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks the presenter for the default address; addressSuccess fills the address fields and
        // id from a list of addresses.
        getP().addressDefault();
        Intent intent = getIntent();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new ShoppingPayAdapter(ShoppingPayActivity.this);
        payAdapter.setCheckShow(false);
        payAdapter.setAMShow(false);
        if (intent != null) {
            // The launching code must put a non-null List of ShoppingCartEntity under "lists",
            // because the cast is unchecked and the loop reads its size.
            lists = (List<ShoppingCartEntity>) intent.getSerializableExtra("lists");
            Double money_all_sell = 0.0;
            for (int i = 0; i < lists.size(); i++) {
                ShoppingCartEntity entity = lists.get(i);
                //判断是否参与闪点兑换，0为不参与兑换
                if ("0".equals(entity.getCointotal()) || "null".equals(entity.getCointotal()) || "".equals(entity.getCointotal()) || "0.0".equals(entity.getCointotal())) {
                    money_all_sell = money_all_sell + Double.parseDouble(entity.getPrice())*entity.getQty();
                    type = 1;
                } else {
                    money_all_sell = money_all_sell + Double.parseDouble(entity.getCointotal())*entity.getQty();
                    type = 3;
                }
            }
            // The label follows the type left by the last item: a currency-symbol prefix for 1, a
            // 闪点 suffix otherwise.
            if(type == 1){
                tv_money_all.setText(getString(R.string.hint_money_symbol)+money_all_sell);
            }else{
                tv_money_all.setText(money_all_sell+"闪点");
            }
            payAdapter.setData(lists);
            recyclerView.setAdapter(payAdapter);
        }
        bro = new MyBro();
        // A broadcast with this action from this app closes checkout with result 200.
        registerReceiver(bro,new IntentFilter("com.shanbu.shoppingpay"), MyApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * Whenever the registered action arrives, ends checkout the same way a successful order does,
     * with result 200.
     */
    class MyBro extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingPayActivity.this.setResult(200, new Intent());
            ShoppingPayActivity.this.finish();
        }
    }

    @Override
    public ShoppingPayPresenter newP() {
        return new ShoppingPayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_pay;
    }

    /**
     * Reply for a 闪点 order: when showCencle accepts it, a toast confirms and the screen finishes
     * with result 200; otherwise nothing else happens here.
     */
    public void orderSuccessTwo(BaseModel model) {
        close();
        if (showCencle(model.getToken(), model.getStatus(), model.getMessage())) {
            Toast.makeText(ShoppingPayActivity.this, "闪点支付成功", Toast.LENGTH_SHORT).show();
            setResult(200, new Intent());
            finish();
        }
    }

    public void orderSuccess(final BaseModel<ShoppingOrderEntity> model) {
        close();
        if (showCencle(model.getToken(), model.getStatus(), model.getMessage())) {
            final ShoppingOrderEntity shoppingOrderEntity = model.getData();
            // The server's pay-type sign picks the route: 1 adds nothing, 2 starts Alipay, 3 sends
            // a WeChat pay request, 4 opens the code URL in WebTwoActivity, and any other value
            // shows the 闪点 success toast.
            switch (shoppingOrderEntity.getPayTypeSign()) {
                case 1:
                    break;
                case 2://支付宝支付
                    if (shoppingOrderEntity.getData1().getUrl() != null) {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread and hands its result map to innerHandler as message 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ShoppingPayActivity.this);
                                Map<String, String> result = alipay.payV2(shoppingOrderEntity.getData1().getUrl(), true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                innerHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                case 3:
                    // The same app id string creates the API object and registers the app before
                    // sendReq.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(ShoppingPayActivity.this, "WX_APP_ID_PLACEHOLDER");
                    PayReq request = new PayReq();
                    // Each value comes from the order reply; adding "" turns a null into the text
                    // "null".
                    request.appId = shoppingOrderEntity.getData1().getAppid() + "";
                    request.partnerId = shoppingOrderEntity.getData1().getMch_id() + "";
                    request.prepayId = shoppingOrderEntity.getData1().getPrepay_id() + "";
                    request.nonceStr = shoppingOrderEntity.getData1().getNonce_str() + "";
                    request.timeStamp = shoppingOrderEntity.getData1().getTimeStamp() + "";
                    request.packageValue = "Sign=WXPay";
                    request.extData = "app data"; // optional
                    request.sign = shoppingOrderEntity.getData1().getSign2() + "";
                    msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                    //发起请求
                    msgApi.sendReq(request);
                    break;
                case 4:
                    if (shoppingOrderEntity.getData1().getCodeUrl() == null) {
                        Toast.makeText(ShoppingPayActivity.this, shoppingOrderEntity.getData1().getRetMsg(), Toast.LENGTH_SHORT).show();
                        // Without a code URL the server message is shown and the method returns
                        // before setResult and finish, so checkout stays open.
                        return;
                    } else {
                        String url = shoppingOrderEntity.getData1().getCodeUrl();
                        Intent i = new Intent(ShoppingPayActivity.this, WebTwoActivity.class);
                        i.putExtra("url", url);
                        startActivity(i);
                    }

                    break;
                default:
                    Toast.makeText(ShoppingPayActivity.this, "闪点支付成功", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Reached by every accepted route except the missing-code-URL return, including Alipay
            // right after its thread is started.
            setResult(200, new Intent());
            finish();
        }
    }

    /**
     * Created with the activity, so messages from the Alipay thread are handled on the looper of
     * the thread that built the activity.
     */
    private final InnerHandler innerHandler = new InnerHandler(this);

    private class InnerHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a finished activity in memory;
         * handleMessage returns early once it is collected.
         */
        private final WeakReference<Activity> activity;

        public InnerHandler(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Activity a = activity.get();
            if (a == null)
                return;
            int what = message.what;
        }
    }

    /**
     * Shipping-address id sent with the order; empty means no address has been chosen yet.
     */
    String id = "";

    public void addressSuccess(BaseModel<List<AddressEntity>> model) {
        close();
        if (showCencle(model.getToken(), model.getStatus(), model.getMessage())) {
            List<AddressEntity> addressList = model.getDataList();
            // Takes the first address in the reply; a null or empty list, or a null first entry,
            // leaves id empty and shows the choose-address prompt.
            if (addressList != null && addressList.size() != 0 && addressList.get(0) != null) {
                AddressEntity entity = addressList.get(0);
                id = entity.getId() + "";
                tvName.setText(entity.getName());
                tvPhone.setText(entity.getMobile() + "");
                // getProname, getCityname, getAreaname and getAddress are joined with no
                // separator.
                tvAddress.setText(entity.getProname() + entity.getCityname() + entity.getAreaname() + entity.getAddress());
            } else {
                tvAddress.setText("请选择收货地址");
            }
        }
    }

    /**
     * Like the success callbacks, it calls close() first, then shows a network-error toast.
     */
    public void showError(NetError error) {
        this.close();
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bro != null) unregisterReceiver(bro);
        setResult(10001);
    }
}
