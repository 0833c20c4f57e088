/*
 * Shows one order's details, fetched by the id passed in the Intent, and starts payment for it. On
 * start it asks OrderDetailsPresenter for the order, and showDate fills the views and, only for
 * status 1, wires the submit button. That button calls orderdetailspay, and showDatepay picks a
 * channel from payTypeSign: a web page for a code URL, the Alipay SDK on a worker thread, or a
 * WeChat PayReq. The presenter reports back through showDate, showDatepay or showError, and each
 * of them first closes the loading indicator opened by jiaZai.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.alipay.sdk.app.PayTask;
import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.ui.adapter.OrderDetailsAdapter;
import com.calvitix.runing.ui.entity.OrderDetailsEntity;
import com.calvitix.runing.ui.entity.ShoppingOrderEntity;
import com.calvitix.runing.ui.presenter.OrderDetailsPresenter;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements View.OnClickListener {
    @BindView(R.id.order_details_address)
    TextView orderDetailsAddress;
    @BindView(R.id.task_comeback)
    ImageView taskComeback;
    @BindView(R.id.order_details_freight)
    TextView orderDetailsFreight;
    @BindView(R.id.order_details_real_payment)
    TextView orderDetailsRealPayment;

    @BindView(R.id.order_details_real_payment_mol)
    TextView order_details_real_payment_mol;


    @BindView(R.id.order_details_leave_message)
    TextView orderDetailsLeaveMessage;
    @BindView(R.id.order_details_order_no)
    TextView orderDetailsOrderNo;
    @BindView(R.id.order_details_time)
    TextView orderDetailsTime;
    @BindView(R.id.order_details_transaction_no)
    TextView orderDetailsTransactionNo;
    @BindView(R.id.order_details_sumbit)
    TextView orderDetailsSumbit;
    @BindView(R.id.order_details_listview)
    MyListView orderDetailsListview;
    @BindView(R.id.order_details_name)
    TextView orderDetailsName;
    @BindView(R.id.order_details_number)
    TextView orderDetailsNumber;
    /**
     * Label state read from the "type" Intent extra. It is 0 when the extra is missing or not a
     * number, and 0 leaves the submit button as the layout defines it.
     */
    private int type = 0;
    /**
     * The order id from the Intent, sent with every details request in onStart.
     */
    String id = "";
    /**
     * The order number from the last details response. The pay click needs it to be non-empty
     * before it asks for payment.
     */
    String order = "";
    /**
     * Receives the Alipay result posted from the pay thread, because that thread cannot touch the
     * views itself.
     */
    private final InnerHandler innerHandler = new InnerHandler(this);
    private class InnerHandler extends Handler {
        /**
         * A weak reference lets a finished activity be collected while a message for it is still
         * queued.
         */
        private final WeakReference<Activity> activity;
        public InnerHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity mActivity = activity.get();
            if (mActivity != null) {
                // Messages with what = 1 carry the Alipay result map, and every branch returns
                // without changing the screen.
                switch (msg.what) {
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        taskComeback.setOnClickListener(this);
        orderDetailsListview.setDivider(new BitmapDrawable());
        // getStringExtra returns null when the caller gave no id, and that null is then passed to
        // the request in onStart.
        id = getIntent().getStringExtra("id");
        try {
            // Integer.parseInt(null) throws NumberFormatException, so a missing extra also ends up
            // in the catch and gives type 0.
            type = Integer.parseInt(getIntent().getStringExtra("type"));
        } catch (Exception e) {
            type = 0;
            e.printStackTrace();
        }
        // Only type 1 makes the button visible. Types 2 and 3 change just its text and background,
        // so it stays hidden if the layout hides it. showDate later replaces this label with one
        // based on the server status.
        if (type != 0) {
            if (type == 1) {
                orderDetailsSumbit.setText("去付款");
                orderDetailsSumbit.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                orderDetailsSumbit.setText("已发货");
                orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
            } else if (type == 3) {
                orderDetailsSumbit.setText("退款中");
                orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, not only once in initData. Coming back from the payment web
        // page or an SDK screen therefore reloads the order and shows its new status.
        jiaZai();
        getP().orderdetails(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(), id);
    }

    @Override
    public OrderDetailsPresenter newP() {
        return new OrderDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.task_comeback) {
            finish();
        }
    }

    /**
     * Covers both the details request and the pay request, and the activity stays open after it
     * shows a network error toast.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    /**
     * Receives the pay request's answer. payTypeSign selects the channel, and any other value does
     * nothing.
     */
    public void showDatepay(BaseModel<ShoppingOrderEntity> model) {
        close();
        // The response token is stored before anything is checked, so it is saved even when the
        // status is 0.
        MyApplication.getApplication().setToken(this, model.getToken());
        // A token of "1" skips all handling, so no toast and no payment follow.
        if (model.getToken().equals("1")) {

        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(this, model.getMessage());
            } else {
                final ShoppingOrderEntity dataBean = model.getData();
                int payTypeSign = dataBean.getPayTypeSign();
                if (payTypeSign == 4) {
                    // A code URL that is null, empty or the text "null" counts as missing, and the
                    // server's retMsg is shown in its place.
                    if (dataBean.getData1().getCodeUrl() == null || "".equals(dataBean.getData1().getCodeUrl()) || "null".equals(dataBean.getData1().getCodeUrl())) {
                        ViewHolder.showToast(OrderDetailsActivity.this, dataBean.getData1().getRetMsg());
                    } else {
                        String codeUrl = dataBean.getData1().getCodeUrl();
                        Intent intent = new Intent(OrderDetailsActivity.this, WebTwoActivity.class);
                        intent.putExtra("url", codeUrl);
                        startActivity(intent);
                    }
                } else if (payTypeSign == 2) {
                    // When the Alipay order string is null, nothing happens and no message is
                    // shown.
                    if (dataBean.getData1().getUrl() != null) {
                        /**
                         * 支付宝
                         */
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask.payV2 blocks until the user finishes in the Alipay UI,
                                // which is why it runs on its own thread. The true argument asks
                                // the SDK to show its loading view.
                                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                                Map<String, String> result = alipay.payV2(dataBean.getData1().getUrl(), true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                innerHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payTypeSign == 3) {
                    // The same app id must go to createWXAPI and to registerApp, and registerApp
                    // must run before sendReq.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    PayReq req = new PayReq();
                    //微信支付
                    req.appId = "" + dataBean.getData1().getAppid();
                    req.partnerId = "" + dataBean.getData1().getMch_id();
                    req.prepayId = "" + dataBean.getData1().getPrepay_id();
                    req.nonceStr = "" + dataBean.getData1().getNonce_str();
                    req.timeStamp = "" + dataBean.getData1().getTimeStamp();
                    req.packageValue = "Sign=WXPay";
                    // The sign comes from getSign unless it gives empty or null. For example, a
                    // null sign becomes "null" after concatenation, so getSign2 is used.
                    if(!"".equals(""+dataBean.getData1().getSign())
                            &&!"null".equals(""+dataBean.getData1().getSign())){
                        req.sign =dataBean.getData1().getSign();
                    }else{
                        req.sign =dataBean.getData1().getSign2();
                    }

                    req.extData = "app data";
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                }
            }
        }
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    /**
     * Fills every view from the details response and, for status 1, attaches the pay action.
     */
    public void showDate(BaseModel<OrderDetailsEntity> model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {

        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(this, model.getMessage());
            } else {
                try {
                    final OrderDetailsEntity orderDetailsEntity = model.getData();
                    List<OrderDetailsEntity.DetailListBean> detailList = orderDetailsEntity.getDetailList();
                    List<OrderDetailsEntity.DetailListBean> list;
                    // A missing detail list becomes an empty list, so the adapter always gets a
                    // non-null list.
                    if (detailList == null) {
                        list = new ArrayList<>();
                    } else {
                        list = detailList;
                    }
                    OrderDetailsAdapter adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, list);
                    orderDetailsListview.setAdapter(adapter);
                    orderDetailsName.setText(orderDetailsEntity.getName());
                    // Kept so the pay click can send the order number without another lookup.
                    order = orderDetailsEntity.getOrderno();
                    orderDetailsOrderNo.setText(orderDetailsEntity.getOrderno() + "");
                    try {
                        // getAddtime is formatted as a date and time. If the parse fails, the time
                        // view keeps its previous text and the rest still fills in.
                        orderDetailsTime.setText(DateUtil.longToString(orderDetailsEntity.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    orderDetailsTransactionNo.setText(orderDetailsEntity.getUnorderno() + "");
                    // A nonzero cointotal means the order is paid in points. For example, 120.0
                    // shows "120.0" followed by the points unit, and the currency symbol view is
                    // hidden. Otherwise "¥" is shown beside getPrice.
                    if (orderDetailsEntity.getCointotal() != 0.0
                            &&orderDetailsEntity.getCointotal() != 0.00){
                        order_details_real_payment_mol.setVisibility(View.GONE);
                        order_details_real_payment_mol.setVisibility(View.GONE);
                        orderDetailsRealPayment.setText(orderDetailsEntity.getCointotal() + "闪点");
                        orderDetailsRealPayment.setText(orderDetailsEntity.getCointotal() + "闪点");
                    }else {
                        order_details_real_payment_mol.setText("¥");
                        order_details_real_payment_mol.setText("¥");
                        orderDetailsRealPayment.setText(orderDetailsEntity.getPrice() + "");
                        orderDetailsRealPayment.setText(orderDetailsEntity.getPrice() + "");
                    }

                    // Province, city, area and street are joined with no separators.
                    orderDetailsAddress.setText(orderDetailsEntity.getProname() + orderDetailsEntity.getCityname() +
                            orderDetailsEntity.getAreaname() + orderDetailsEntity.getAddress() + "");
                    orderDetailsName.setText(orderDetailsEntity.getName());
                    orderDetailsNumber.setText(orderDetailsEntity.getMobile() + "");
                    // The server status decides the final label, overriding what initData set from
                    // type. Only status 1 attaches a pay action; statuses 2 to 6 change the label
                    // and background only, and drop a pay action left from an earlier load.
                    int status = orderDetailsEntity.getStatus();
                    orderDetailsSumbit.setOnClickListener(null);
                    if (status == 1) {
                        orderDetailsSumbit.setText("去付款");
                        orderDetailsSumbit.setOnClickListener(new View.OnClickListener() {//这个位置做支付的操作
                            @Override
                            public void onClick(View v) {
                                // The pay click is refused unless an order number and at least one
                                // detail line were loaded, and a toast asks the user to reopen the
                                // screen.
                                if (!order.equals("") && orderDetailsEntity.getDetailList() != null &&
                                        orderDetailsEntity.getDetailList().size() != 0) {
                                    jiaZai();
                                    // The first detail line's goods name is sent as the payment's
                                    // item name. jiaZai shows the loading indicator, which
                                    // showDatepay or showError closes again.
                                    getP().orderdetailspay(MyApplication.getApplication().getIdcode(),
                                            MyApplication.getApplication().getToken(),
                                            order, orderDetailsEntity.getDetailList().get(0).getGoodsname());
                                } else {
                                    Toast.makeText(OrderDetailsActivity.this,
                                            "数据加载失败,请重新进入加载数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else if (status == 2) {
                        orderDetailsSumbit.setText("已付款");
                        orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
                    } else if (status == 3) {
                        orderDetailsSumbit.setText("已发货");
                        orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
                    } else if (status == 4) {
                        orderDetailsSumbit.setText("已取消");
                        orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
                    } else if (status == 5) {
                        orderDetailsSumbit.setText("确认收货");
                        orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
                    } else if (status == 6) {
                        orderDetailsSumbit.setText("已退款");
                        orderDetailsSumbit.setBackgroundResource(R.drawable.issue_order_sell);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
