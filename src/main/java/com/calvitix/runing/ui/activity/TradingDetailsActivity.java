/*
 * Shows one trade order for the signed-in user, fetched by the "id" intent extra, and lets the
 * user act on it according to its status and the "type" extra. initData wires the views and
 * requests trading_details. showDate fills the fields, picks which buttons appear, and starts a
 * one-second countdown that recLen, timer, task and InnerHandler share. A payment screenshot from
 * the camera (request 300) or the album (request 200) passes through displayImage, comp and
 * ImgUpdateDirection to a base64 mylogo upload, and the image path that comes back lands in url
 * and gates the confirm button. Confirmation screens return through onActivityResult to editstatus
 * or to ComplaintActivity. The public show methods take the reply models, each starting with
 * close(), while most requests here are preceded by jiaZai().
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.entity.TradingDetailsEntity;
import com.calvitix.runing.ui.presenter.TradingDetailsPresenter;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles its own clicks for the back, complaint, copy, add and screenshot views; the per-order
 * confirm and send buttons get anonymous listeners set in showDate instead.
 */
public class TradingDetailsActivity extends BaseActivity<TradingDetailsPresenter> implements View.OnClickListener {

    /**
     * Text views filled from the order, the counterpart and the countdown; tradingDetailsText
     * doubles as the countdown label that InnerHandler compares to decide whether an expiry
     * switches the order to the timed-out state.
     */
    private TextView tradingDetailsType, tradingDetailsUnitPrice, tradingDetailsOrderNumber, tradingDetailsTotalAmount, tradingDetailsTime, tradingDetailsNumberDeals, tradingDetailsPayNumber, tradingDetailsBuySellInformation, tradingDetailsBuySellName, tradingDetailsBuySellPhone, tradingDetailsBuySellBank, tradingDetailsBuyCardNumber, tradingDetailsBuyAlipay, tradingDetailsText, tradingDetailsTextTime, tradingDetailsTextComplaint, tradingDetailsTextSend;
    private View tradingDetailsPaymentScreenshotsLayout, tradingDetailsCompletedLayout, tradingDetailsBottom;
    private ImageView tradingDetailsAdd;
    private RoundedImageView tradingDetailsPaymentScreenshots;
    /**
     * Processed screenshot kept between displayImage, which builds and rotates it, and
     * showupdateimg, which displays it only after the upload reply succeeds.
     */
    Bitmap bitmap;
    /**
     * Order id from the intent extra; it is sent with each request made here and passed on to
     * ComplaintActivity.
     */
    String id;
    /**
     * Camera target file chosen by take_photo and read back when request 300 returns; it is not
     * set when ViewHolder.hasSdcard() is false.
     */
    private File outputImagepath;
    /**
     * Set when the complaint screen is opened so that onStart refetches the order on return, then
     * cleared there so later starts do not refetch.
     */
    private boolean reloadOnStart=false;
    /**
     * Server image path from a successful showupdateimg; while it is null or empty, the
     * confirm-payment button only shows a toast.
     */
    String url;
/**
 * Order values as shown by the last showDate and forwarded to ComplaintActivity; they stay empty
 * strings until a reply has filled them.
 */
String orderno="",unitprice="",time="",allprice="",cointotal="";
    /**
     * Binds the views, reads the order id and issues the first trading_details request with the
     * stored idcode, token and user id. Only the back, complaint and copy views get this as
     * listener here; the rest are wired once the order status is known.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.trading_details_comeback).setOnClickListener(this);
        tradingDetailsType = findViewById(R.id.trading_details_type);
        tradingDetailsUnitPrice = findViewById(R.id.trading_details_unit_price);
        tradingDetailsOrderNumber = findViewById(R.id.trading_details_order_number);
        tradingDetailsTotalAmount = findViewById(R.id.trading_details_total_amount);
        tradingDetailsTime = findViewById(R.id.trading_details_time);
        tradingDetailsNumberDeals = findViewById(R.id.trading_details_number_deals);
        tradingDetailsPayNumber = findViewById(R.id.trading_details_pay_number);
        tradingDetailsBuySellInformation = findViewById(R.id.trading_details_buy_sell_information);
        tradingDetailsBuySellName = findViewById(R.id.trading_details_buy_sell_name);
        tradingDetailsBuySellPhone = findViewById(R.id.trading_details_buy_sell_phone);
        tradingDetailsBuySellBank = findViewById(R.id.trading_details_buy_sell_bank);
        tradingDetailsBuyCardNumber = findViewById(R.id.trading_details_buy_card_number);
        tradingDetailsBuyAlipay = findViewById(R.id.trading_details_buy_alipay);
        tradingDetailsPaymentScreenshotsLayout = findViewById(R.id.trading_details_payment_screenshots_layout);
        tradingDetailsPaymentScreenshots = findViewById(R.id.trading_details_payment_screenshots);
        tradingDetailsText = findViewById(R.id.trading_details_text);
        tradingDetailsTextTime = findViewById(R.id.trading_details_text_time);
        tradingDetailsTextComplaint = findViewById(R.id.trading_details_text_complaint);
        tradingDetailsTextComplaint.setOnClickListener(this);
        tradingDetailsTextSend = findViewById(R.id.trading_details_text_send);
        tradingDetailsAdd = findViewById(R.id.trading_details_add);
        tradingDetailsCompletedLayout = findViewById(R.id.trading_details_completed_layout);
        tradingDetailsBottom = findViewById(R.id.trading_details_bottom);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // order id.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.trading_details_copy).setOnClickListener(this);

        jiaZai();
        getP().trading_details(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id);

    }

    /**
     * Refetches the order only after the complaint flow set reloadOnStart, so the status shown
     * reflects any change made while away; the flag is cleared first so that one return triggers
     * one request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (reloadOnStart==true){
            reloadOnStart=false;
            getP().trading_details(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id);
        }
    }

    /**
     * Network failure: calls close() like every reply handler here and shows a generic toast,
     * leaving the displayed order unchanged.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(TradingDetailsActivity.this, "网络异常");
    }

    /**
     * Renders the order reply in three stages: the common fields and a status label, then a branch
     * on the "type" extra and on whether the user id matches the buyer or the seller, then the
     * completed and appeal overrides. A token of "1" leaves the screen untouched, and status 0
     * shows only the server message. The "type" extra must be non-null because equals is called on
     * it, and coinorder, buyer and seller are used without null checks.
     */
    public void showDate(BaseModel<TradingDetailsEntity> model) {
        close();
        // The reply token is stored before it is inspected, so even the "1" case updates the saved
        // token.
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(TradingDetailsActivity.this, model.getMessage());
            } else {
                TradingDetailsEntity data = model.getData();
                if (data != null) {
                    TradingDetailsEntity.CoinorderBean coinorder = data.getCoinorder();
                    // Hour limits arrive as strings; each countdown below parses one with
                    // Integer.parseInt, and a null or non-numeric value throws
                    // NumberFormatException, which the surrounding catch swallows, leaving the
                    // countdown text as it was.
                    String coinsale_paytimehour = coinorder.getCoinsale_paytimehour();
                    String coinsale_sendcoinhour = coinorder.getCoinsale_sendcoinhour();
                    // Appending "" turns each value into text, so a null becomes "null"; the
                    // string copies are kept for ComplaintActivity.
                    allprice = coinorder.getPricetotal()+"";
                    tradingDetailsTotalAmount.setText(allprice);
                    unitprice = coinorder.getUnitprice()+"";
                    tradingDetailsUnitPrice.setText(unitprice);
                    orderno = coinorder.getOrderno()+"";
                    tradingDetailsOrderNumber.setText(orderno);
                    // If formatting fails, time keeps its previous value and the time view is not
                    // changed.
                    try {
                        time = DateUtil.longToString(coinorder.getAddtime(), "yyyy-MM-dd HH:mm");
                        tradingDetailsTime.setText(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cointotal = coinorder.getCointotal()+"";
                    tradingDetailsNumberDeals.setText(cointotal);
                    tradingDetailsPayNumber.setText("" + coinorder.getTradenumber());
                    // Base label from statusX 1 to 4; any other value leaves the view's text as it
                    // was, and the branches below may overwrite it.
                    if (coinorder.getStatusX() == 1) {
                        tradingDetailsType.setText("未付款");
                    } else if (coinorder.getStatusX() == 2) {
                        tradingDetailsType.setText("已付款");
                    } else if (coinorder.getStatusX() == 3) {
                        tradingDetailsType.setText("已付币");
                    } else if (coinorder.getStatusX() == 4) {
                        tradingDetailsType.setText("已取消");
                    }
                    TradingDetailsEntity.BuyerBean buyer = data.getBuyer();
                    TradingDetailsEntity.SellerBean seller = data.getSeller();
                    // Type "2": the counterpart header starts as the seller, and while the order
                    // is at status 1 the user can upload a screenshot and confirm payment.
                    if (getIntent().getStringExtra("type").equals("2")) {
                        tradingDetailsBuySellInformation.setText("卖家信息");
                        if (coinorder.getStatusX() == 1) {
                            tradingDetailsTextSend.setVisibility(View.VISIBLE);
                            tradingDetailsTextComplaint.setVisibility(View.GONE);
                            tradingDetailsType.setText("未付款");
                            tradingDetailsAdd.setVisibility(View.VISIBLE);
                            // The stored user id is compared with the party id turned into text,
                            // so a numeric id 25 matches the string "25"; when the user matches
                            // neither buyer nor seller, no party fields or countdown are set.
                            if (MyApplication.getApplication().getId().equals(buyer.getId() + "")) {
                                tradingDetailsBuySellName.setText(seller.getTruename() + "");
                                tradingDetailsBuySellPhone.setText(seller.getMobile());
                                // A null, empty or literal "null" bank name is shown as empty
                                // text.
                                if (seller.getBankname() == null || seller.getBankname().equals("") || seller.getBankname().equals("null")) {
                                    tradingDetailsBuySellBank.setText("");
                                } else {
                                    tradingDetailsBuySellBank.setText(seller.getBankname() + "");
                                }

                                if (seller.getBankaccount() == null || seller.getBankaccount().equals("") || seller.getBankaccount().equals("null")) {
                                    tradingDetailsBuyCardNumber.setText("");
                                } else {
                                    tradingDetailsBuyCardNumber.setText(seller.getBankaccount() + "");
                                }
                                tradingDetailsBuyAlipay.setText(seller.getAlipay() + "");
                                tradingDetailsText.setText("剩余打款时间:");
                                try {
                                    // Despite its name, mins holds seconds since updatetime.
                                    // Example: paytimehour "2" with updatetime 30 minutes ago
                                    // gives 7200 - 1800 = 5400 seconds left; a deadline already
                                    // past gives a negative value.
                                    long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                    int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                    String s = ViewHolder.secToTime(shenyu);
                                    recLen = shenyu;
                                    // A TimerTask can be scheduled only once, so a later schedule
                                    // call throws IllegalStateException and the catch absorbs it.
                                    // recLen was already set, so a running countdown continues
                                    // from the new value, and the skipped setText below is filled
                                    // in by the next tick.
                                    timer.schedule(task, 1000, 1000);
                                    tradingDetailsTextTime.setText(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else if (MyApplication.getApplication().getId().equals(seller.getId() + "")) {
                                tradingDetailsBuySellInformation.setText("买家信息");
                                tradingDetailsBuySellName.setText(buyer.getTruename() + "");
                                tradingDetailsBuySellPhone.setText(buyer.getMobile());
                                tradingDetailsBuySellBank.setText(buyer.getBankname() + "");
                                tradingDetailsBuyCardNumber.setText(buyer.getBankaccount() + "");
                                tradingDetailsBuyAlipay.setText(buyer.getAlipay() + "");
                                tradingDetailsText.setText("剩余打款时间:");
                                try {
                                    long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                    int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                    String s = ViewHolder.secToTime(shenyu);
                                    recLen = shenyu;
                                    timer.schedule(task, 1000, 1000);

                                    tradingDetailsTextTime.setText(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Applies to both roles: hides the complaint link and turns the send
                            // button into a confirm-payment action.
                            tradingDetailsTextComplaint.setVisibility(View.GONE);
                            tradingDetailsTextSend.setText("确认支付");
                            tradingDetailsTextSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Requires url, which only a successful screenshot upload in
                                    // showupdateimg sets.
                                    if (url == null || url.equals("")) {
                                        ViewHolder.showToast(TradingDetailsActivity.this, "请先上传支付截图");
                                    } else {
                                        jiaZai();
                                        getP().uploadpayphoto(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id, url);
                                    }

                                }
                            });
                            tradingDetailsAdd.setVisibility(View.VISIBLE);
                            // The screenshot view is kept invisible rather than gone until
                            // showupdateimg shows the uploaded image.
                            tradingDetailsPaymentScreenshots.setVisibility(View.INVISIBLE);
                            tradingDetailsAdd.setOnClickListener(this);
                            // WarmPromptActivity is started on every showDate that reaches this
                            // point, including the refetch from onStart.
                            startActivity(new Intent(TradingDetailsActivity.this,WarmPromptActivity.class));
                        }
                        // Status 2 in type "2": the role branch sets the party fields and a
                        // pay-time countdown, then the code after it overrides the label and
                        // restarts the countdown from the send-coin hours.
                        if (coinorder.getStatusX() == 2) {
                            if (MyApplication.getApplication().getId().equals(buyer.getId() + "")) {
                                tradingDetailsBuySellName.setText(seller.getTruename() + "");
                                tradingDetailsBuySellPhone.setText(seller.getMobile());
                                tradingDetailsBuySellBank.setText(seller.getBankname() + "");
                                tradingDetailsBuyCardNumber.setText(seller.getBankaccount() + "");
                                tradingDetailsBuyAlipay.setText(seller.getAlipay() + "");
                                tradingDetailsText.setText("剩余打款时间:");
                                try {
                                    long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                    int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                    String s = ViewHolder.secToTime(shenyu);
                                    recLen = shenyu;
                                    timer.schedule(task, 1000, 1000);
                                    tradingDetailsTextTime.setText(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (MyApplication.getApplication().getId().equals(seller.getId() + "")) {
                                tradingDetailsBuySellInformation.setText("买家信息");
                                tradingDetailsBuySellName.setText(buyer.getTruename() + "");
                                tradingDetailsBuySellPhone.setText(buyer.getMobile());
                                tradingDetailsBuySellBank.setText(buyer.getBankname() + "");
                                tradingDetailsBuyCardNumber.setText(buyer.getBankaccount() + "");
                                tradingDetailsBuyAlipay.setText(buyer.getAlipay() + "");
                                tradingDetailsText.setText("剩余打款时间:");
                                try {
                                    long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                    int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                    String s = ViewHolder.secToTime(shenyu);
                                    recLen = shenyu;
                                    timer.schedule(task, 1000, 1000);
                                    tradingDetailsTextTime.setText(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // This label no longer equals the pay-time label, so when this
                            // countdown expires InnerHandler only hides the time instead of
                            // marking the order timed out.
                            tradingDetailsText.setText("等待卖家确认:");
                            tradingDetailsType.setText("已付款");
                            tradingDetailsTextSend.setVisibility(View.GONE);
                            tradingDetailsAdd.setVisibility(View.GONE);
                            try {
                                long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                // Because recLen is assigned before schedule, this send-coin value
                                // replaces the pay-time value set just above, even though the
                                // second schedule throws.
                                int shenyu = (int) ((Integer.parseInt(coinsale_sendcoinhour)) * 60 * 60 - mins);
                                String s = ViewHolder.secToTime(shenyu);
                                recLen = shenyu;
                                timer.schedule(task, 1000, 1000);
                                tradingDetailsTextTime.setText(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            tradingDetailsTextComplaint.setVisibility(View.GONE);
                            tradingDetailsPaymentScreenshots.setVisibility(View.VISIBLE);
                            tradingDetailsPaymentScreenshots.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            // Loads the order's stored tradescreenshot into the rounded view
                            // through getImage.
                            getImage(TradingDetailsActivity.this, tradingDetailsPaymentScreenshots, coinorder.getTradescreenshot());
                        }
                        // Completion and appeal are checked last, in this order, so an order that
                        // is both completed and under appeal shows "申诉中" here, while the type "1"
                        // branch checks them the other way round and shows "已完成".
                        if (coinorder.getStatusX() == 3) {
                            tradingDetailsType.setText("已完成");
                            tradingDetailsCompletedLayout.setVisibility(View.GONE);
                            tradingDetailsBottom.setVisibility(View.GONE);
                        }
                        if (coinorder.getAppealstatus() == 1) {
                            tradingDetailsType.setText("申诉中");
                            tradingDetailsBottom.setVisibility(View.GONE);
                        }
                    } else if (getIntent().getStringExtra("type").equals("1")) {
                        tradingDetailsType.setText("未付款");
                        tradingDetailsTextSend.setVisibility(View.GONE);
                        tradingDetailsTextComplaint.setVisibility(View.GONE);
                        tradingDetailsPaymentScreenshotsLayout.setVisibility(View.GONE);
                        if (MyApplication.getApplication().getId().equals(buyer.getId() + "")) {
                            tradingDetailsBuySellInformation.setText("卖家信息");
                            tradingDetailsBuySellName.setText(seller.getTruename() + "");
                            tradingDetailsBuySellPhone.setText(seller.getMobile());
                            tradingDetailsBuySellBank.setText(seller.getBankname() + "");
                            tradingDetailsBuyCardNumber.setText(seller.getBankaccount() + "");
                            tradingDetailsBuyAlipay.setText(seller.getAlipay() + "");
                            tradingDetailsText.setText("剩余打款时间:");
                            try {
                                long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                String s = ViewHolder.secToTime(shenyu);
                                recLen = shenyu;
                                timer.schedule(task, 1000, 1000);
                                tradingDetailsTextTime.setText(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (MyApplication.getApplication().getId().equals(seller.getId() + "")) {
                            tradingDetailsBuySellInformation.setText("买家信息");
                            tradingDetailsBuySellName.setText(buyer.getTruename() + "");
                            tradingDetailsBuySellPhone.setText(buyer.getMobile());
                            tradingDetailsBuySellBank.setText(buyer.getBankname() + "");
                            tradingDetailsBuyCardNumber.setText(buyer.getBankaccount() + "");
                            tradingDetailsBuyAlipay.setText(buyer.getAlipay() + "");
                            tradingDetailsText.setText("剩余打款时间:");
                            try {
                                long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                int shenyu = (int) ((Integer.parseInt(coinsale_paytimehour)) * 60 * 60 - mins);
                                String s = ViewHolder.secToTime(shenyu);
                                recLen = shenyu;
                                timer.schedule(task, 1000, 1000);
                                tradingDetailsTextTime.setText(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Status 2 in type "1": shows the uploaded screenshot, the complaint link
                        // and a send button whose confirmation comes back as request 99.
                        if (coinorder.getStatusX() == 2) {
                            tradingDetailsType.setText("已付款");

                            tradingDetailsPaymentScreenshotsLayout.setVisibility(View.VISIBLE);
                            tradingDetailsText.setText("等待确认:");
                            tradingDetailsTextSend.setText("发送闪点");
                            tradingDetailsTextSend.setVisibility(View.VISIBLE);
                            tradingDetailsTextSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // onActivityResult acts on this screen only when it returns
                                    // resultCode 100 for request 99, which leads to editstatus
                                    // "3".
                                    Intent intent1 = new Intent(TradingDetailsActivity.this, ClubDeleteActivity.class);
                                    intent1.putExtra("title", "确定发送闪点吗?");
                                    startActivityForResult(intent1, 99);
                                }
                            });
                            tradingDetailsTextComplaint.setVisibility(View.VISIBLE);
                            getImage(TradingDetailsActivity.this, tradingDetailsPaymentScreenshots, coinorder.getTradescreenshot());
                            tradingDetailsPaymentScreenshots.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            // The label is set back to the pay-time text, so expiry of this
                            // send-coin countdown does mark the order as timed out.
                            tradingDetailsText.setText("剩余打款时间:");
                            try {
                                long mins = (System.currentTimeMillis() - coinorder.getUpdatetime()) / 1000;
                                int shenyu = (int) ((Integer.parseInt(coinsale_sendcoinhour)) * 60 * 60 - mins);
                                String s = ViewHolder.secToTime(shenyu);
                                recLen = shenyu;
                                timer.schedule(task, 1000, 1000);
                                tradingDetailsTextTime.setText(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (coinorder.getAppealstatus() == 1) {
                            tradingDetailsType.setText("申诉中");
                            tradingDetailsBottom.setVisibility(View.GONE);
                        }
                        if (coinorder.getStatusX() == 3) {
                            tradingDetailsType.setText("已完成");
                            tradingDetailsCompletedLayout.setVisibility(View.GONE);
                            tradingDetailsBottom.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
    }

    /**
     * Creates the presenter type this activity is declared with.
     */
    @Override
    public TradingDetailsPresenter newP() {
        return new TradingDetailsPresenter();
    }

    /**
     * Puts plain text on the system clipboard through the setText of
     * android.content.ClipboardManager.
     */
    public static void CopyToClipboard(Context context, String content) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(content); // 复制
    }

    /**
     * Dispatches the clicks registered with this listener; the confirm and send buttons use their
     * own listeners set in showDate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trading_details_comeback:
                finish();
                break;
            case R.id.trading_details_text_complaint:
                // Set before leaving so the order is refetched on return; a resultCode 100 for
                // request 100 then opens ComplaintActivity.
                reloadOnStart=true;
                Intent intent = new Intent(TradingDetailsActivity.this, ClubDeleteActivity.class);
                intent.putExtra("title", "交换过程中,订单一旦匹配无法取消交换，只有在买家上传虚假截图，卖家未收到款的情况之下才可以提起申诉。申诉双方账号都会被冻结，卖家联系客服介入处理。或者在APP提交问题反馈。卖家收到款的情况下申述属于恶意申述，将永久冻结账号！");
                startActivityForResult(intent, 100);

                break;
            case R.id.trading_details_copy:
                // Copies whatever the alipay text view currently shows, and the toast appears even
                // when that text is empty.
                ViewHolder.showToast(TradingDetailsActivity.this, "复制支付宝成功");
                CopyToClipboard(TradingDetailsActivity.this, tradingDetailsBuyAlipay.getText().toString());

                break;
            case R.id.trading_details_add:
                // Camera permission gates both choices; without it, only a permission request with
                // code 1 is made and no chooser opens, so the user must tap again.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                        // The explanation dialog requests the permission again on ok; cancel does
                        // nothing.
                        new AlertDialog.Builder(TradingDetailsActivity.this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(TradingDetailsActivity.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        1);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();


                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TradingDetailsActivity.this);
                    // Item 0 launches the camera and item 1 the album, which runs its own storage
                    // permission check.
                    builder.setItems(new String[]{this.getResources().getString(R.string.photo_graph), this.getResources().getString(R.string.photo_album)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                //拍照
                                take_photo();
                            } else if (which == 1) {
                                //选择本地照片
                                select_photo();
                            }
                        }
                    });
                    builder.show();
                }

                break;
            // Reached once showupdateimg has set this listener on the shown screenshot, letting
            // the user pick a replacement image.
            case R.id.trading_details_payment_screenshots:
                AlertDialog.Builder builder = new AlertDialog.Builder(TradingDetailsActivity.this);
                builder.setItems(new String[]{this.getResources().getString(R.string.photo_graph), this.getResources().getString(R.string.photo_album)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //拍照
                            take_photo();
                        } else if (which == 1) {
                            //选择本地照片
                            select_photo();
                        }
                    }
                });
                builder.show();

                break;
            default:
                break;

        }
    }

    /**
     * Opens the album only when storage write permission is held; otherwise it requests that
     * permission with code 1 and returns without opening anything.
     */
    public void select_photo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    /**
     * Asks any image picker for content; the result arrives as request 200.
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    /**
     * Launches the camera as request 300. When external storage is present, the output file is
     * named by the pattern yyyy_MM_dd_HH_mm_ss plus ".jpg"; without it no output is passed, and
     * request 300 then uses whatever outputImagepath already held.
     */
    public void take_photo() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ViewHolder.hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            outputImagepath = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            if (currentapiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(outputImagepath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            } else {
                //兼容android7.0 通过MediaStore生成输出uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImagepath.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(intent, 300);
    }

    /**
     * Handles four request codes: 99 and 100 come back from ClubDeleteActivity and act only on
     * resultCode 100, 200 is the album and 300 is the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            // typeAll "1" tells showeditstatus to switch the screen to completed once the status 3
            // edit succeeds.
            typeAll = "1";
            jiaZai();
            getP().editstatus(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id, "3");
        }  if (requestCode == 100 && resultCode == 100) {
            Intent intent = new Intent(TradingDetailsActivity.this, ComplaintActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("orderno",orderno);
            intent.putExtra("unitprice",unitprice);
            intent.putExtra("time",time);
            intent.putExtra("allprice",allprice);
            intent.putExtra("cointotal",cointotal);
            startActivity(intent);
        }
        //相册选择图片
        if (requestCode == 200) {
            // The album result is processed whenever data is non-null, without checking
            // resultCode.
            if (data != null) {
                // 4.4及以上的系统使用这个方法处理图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImgeOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // The camera writes into outputImagepath, so its path, not the returned intent,
            // locates the photo; a null path makes displayImage show the failure toast.
            String fileUrl = outputImagepath == null ? null : outputImagepath.getAbsolutePath();
            displayImage(fileUrl);
        }
    }
    /**
     * Turns a file path into an upload: the image is scaled by ViewHolder.adjustImage, compressed
     * by comp into the bitmap field, then rotated and sent by ImgUpdateDirection. Any exception
     * stops the chain without a message; only a null or empty path shows a toast.
     */
    public void displayImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                Bitmap newbitmap = ViewHolder.adjustImage(TradingDetailsActivity.this, imagePath);
                bitmap = comp(newbitmap);
                ImgUpdateDirection(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, at quality 50 if quality 100 exceeds 1024 KB, and decodes it
     * back with a sample size that shrinks images wider than 480 or taller than 800. RGB_565 uses
     * two bytes per pixel instead of the four of ARGB_8888.
     */
    private Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the bitmap
        // it returns is null and is replaced below.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Example: 1920x1080 gives be = (int)(1920 / 480) = 4; 1080x1920 gives (int)(1920 / 800) =
        // 2; a square image matches neither branch and keeps 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // A fresh stream is needed because the bounds decode has consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * Reads the EXIF orientation from the original file, since the re-encoded bitmap carries none,
     * rotates the bitmap field upright, and uploads it as base64 through mylogo with the extension
     * "png". An IOException while reading EXIF skips the upload entirely.
     */
    private void ImgUpdateDirection(String picpath) {
        Log.i("tag", ">>>>>>>>>>>>>开始");
        ExifInterface exif = null;
        Log.i("tag", "》》》》》》》》》》》》》》》" + picpath);
        try {
            exif = new ExifInterface(picpath);
            Log.i("tag", "exif》》》》》》》》》》》》》》》" + exif);
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int digree = 0;
            // Only the 90, 180 and 270 tags rotate; normal, flipped or undefined orientations
            // leave digree at 0 and the bitmap unchanged.
            switch (tag) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
            if (digree != 0) {
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(digree);
                // createBitmap with the rotation matrix returns a new bitmap, whose width and
                // height are swapped for 90 or 270.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            if (bitmap != null) {

                // 上传图片
                String ba = ViewHolder.bitmapToBase64(bitmap);

                jiaZai();
                getP().mylogo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), ba, "png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * On success, hides tradingDetailsBottom, labels the order paid and requests editstatus "2";
     * since typeAll stays "-1" unless the send confirmation ran, showeditstatus changes no views
     * for that request. The screenshot listener is replaced with one that does nothing, so the
     * image can no longer be changed.
     */
    public void showImg(BaseModel model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(TradingDetailsActivity.this, model.getMessage());
            } else {
                tradingDetailsBottom.setVisibility(View.GONE);
                tradingDetailsType.setText("已付款");
                getP().editstatus(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id, "2");
                tradingDetailsPaymentScreenshots.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }
    /**
     * Set to "1" only when request 99 is confirmed; decides whether showeditstatus switches the
     * screen to completed.
     */
    String typeAll="-1";
    /**
     * After a successful status edit, shows the completed state only when typeAll is "1", hiding
     * the same layouts that showDate hides for status 3.
     */
    public void showeditstatus(BaseModel model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(TradingDetailsActivity.this, model.getMessage());
            } else {
                if (typeAll.equals("1")){
                    tradingDetailsType.setText("已完成");
                    tradingDetailsCompletedLayout.setVisibility(View.GONE);
                    tradingDetailsBottom.setVisibility(View.GONE);
                }

            }
        }
    }
    /**
     * Upload reply: on success, shows the bitmap built by displayImage and makes it tappable for
     * replacement, stores the server imgpath in url for the confirm button, and hides the add
     * button.
     */
    public void showupdateimg(BaseModel<IdentitiyInformationEntity> model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(TradingDetailsActivity.this, model.getMessage());
            } else {
                tradingDetailsPaymentScreenshots.setImageBitmap(bitmap);
                tradingDetailsPaymentScreenshots.setVisibility(View.VISIBLE);
                tradingDetailsPaymentScreenshots.setOnClickListener(this);
                url = model.getData().getImgpath();
                tradingDetailsAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the picked uri through its DATA column; if that yields no path, displayImage shows
     * the failure toast.
     */
    private void handleImageBeforeKitKat(Intent intent) {
        try {
            Uri uri = intent.getData();
            String imagePath = getImagePath(uri, null);
            displayImage(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a picked uri to a file path: media documents by an _id lookup, download documents
     * by id under public_downloads, and other content uris by a direct query. Anything else, or a
     * lookup that returns null, falls back to uri.getPath().
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImgeOnKitKat(Intent intent) {
        try {
            String imagePath = null;
            Uri uri = intent.getData();
            Log.d("uri=intent.getData :", uri + "");
            if (DocumentsContract.isDocumentUri(this, uri)) {
                // 如果是document类型的Uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                Log.d("getDocumentId(uri) :", docId + "");
                Log.d("uri.getAuthority() :", uri.getAuthority() + "");
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Example: a docId of "image:42" yields id "42" and the selection "_id=42".
                    String id = docId.split(":")[1]; // 解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The download docId must parse as a long; otherwise NumberFormatException is
                    // caught below and nothing is displayed.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是content类型的Uri，则使用普通方式处理
                imagePath = getImagePath(uri, null);
            }
            if (imagePath == null) {
                imagePath = uri.getPath();
            }
            displayImage(imagePath); // 根据图片路径显示图片
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows; the cursor is closed in finally even if reading throws.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trading_details;
    }

    /**
     * Supplies no PermissionsCheckerUtils; the permissions used here are requested directly in
     * onClick and select_photo.
     */
    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    /**
     * Cancelling the timer stops task from posting further ticks; messages already queued still
     * reach InnerHandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Seconds left: written by showDate, decremented on the Timer thread and read by InnerHandler.
     * The initial 11 is always replaced before task is first scheduled.
     */
    private int recLen = 11;
    /**
     * One Timer per activity; a cancelled Timer cannot schedule again, so an expired countdown
     * stays stopped even if showDate runs again.
     */
    Timer timer = new Timer();
    /**
     * Created on the thread that constructs the activity, so its messages run on that looper, the
     * main thread, where views may be touched.
     */
    private InnerHandler handler = new InnerHandler(this);

    /**
     * Runs off the main thread and only decrements and posts, leaving all view updates to the
     * handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            recLen--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Formats recLen on each tick. Once recLen drops below zero, it stops the timer and hides the
     * time; if the label is still the pay-time one, it also switches the order to timed out and
     * makes taps show a timeout toast.
     */
    private class InnerHandler extends Handler {
        public final WeakReference<TradingDetailsActivity> activity;

        public InnerHandler(TradingDetailsActivity activity) {
            this.activity = new WeakReference<TradingDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TradingDetailsActivity useractivity = activity.get();
            // The weak reference gives null once the activity is collected, and the tick is then
            // dropped; the views changed below are fields of the outer instance.
            if (useractivity != null) {
                if (msg.what == 1) {
                    String s = ViewHolder.secToTime(recLen);
                    tradingDetailsTextTime.setText("" + s);
                    // Example: starting at 2, the ticks show 1, 0 and -1; at -1 the timer stops
                    // and the time is hidden.
                    if (recLen < 0) {
                        timer.cancel();
                        tradingDetailsTextTime.setVisibility(View.INVISIBLE);
                        // Only a pay-time countdown leads to the timed-out state; the "等待卖家确认:"
                        // label from status 2 leaves the rest of the screen as it is.
                        if (tradingDetailsText.getText().toString().equals("剩余打款时间:")) {
                            tradingDetailsText.setText("订单已超时");

                            // Replacing these listeners makes the add and screenshot views show a
                            // timeout toast instead of opening the photo chooser.
                            tradingDetailsAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewHolder.showToast(TradingDetailsActivity.this, "订单已超时");
                                }
                            });
                            tradingDetailsType.setText("已超时");
                            tradingDetailsTextSend.setVisibility(View.GONE);
                            tradingDetailsPaymentScreenshots.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewHolder.showToast(TradingDetailsActivity.this, "订单已超时");
                                }
                            });
                        }
                    }
                }
            }
        }
    }
}
