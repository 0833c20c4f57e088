/*
 * Shows one product's details. It reads the "pid" extra and asks ShoppingDetailsPresenter to load
 * that product, then setProduct fills in the title, intro, stock, price line, logo and an HTML
 * description WebView. The buy button asks the presenter to add the product to the cart, and goBuy
 * opens the cart when the result succeeds. The add-to-cart button hands the loaded entity to
 * ShoppingAddCartActivity instead. setProduct, addSCart and goBuy each call close() first, store
 * the returned token, stop when the token is "1", and show the server message as a toast when the
 * status is 0.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.presenter.ShoppingDetailsPresenter;
import com.calvitix.runing.util.HtmlUtil;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

public class GoodsDetailsActivity extends BaseActivity<ShoppingDetailsPresenter> implements View.OnClickListener {

    @BindView(R.id.productActivityDetailsWebView)
    WebView productActivityDetailsWebView;
    @BindView(R.id.task_comeback)//返回
            ImageView task_comeback;
    @BindView(R.id.good_details_title)//商品标题
            TextView good_details_title;
    @BindView(R.id.good_details_value)//商品介绍
            TextView good_details_value;
    @BindView(R.id.good_details_logo)//商品图片
            ImageView good_details_logo;
    @BindView(R.id.good_details_new_money)//现价
            TextView good_details_new_money;
    @BindView(R.id.good_details_symbol)//现价的符号
            TextView good_details_symbol;
    @BindView(R.id.good_details_inventory)//库存
            TextView good_details_inventory;
    @BindView(R.id.good_details_old_money)//原有价格
            TextView good_details_old_money;
    @BindView(R.id.good_details_buy_now)//立即购买
            TextView good_details_buy_now;
    @BindView(R.id.add_shopping_cart)//加入购物车
            TextView add_shopping_cart;
    @BindView(R.id.shopping_cart)//购物车
            View shopping_cart;
    @BindView(R.id.contact_customer_service)//在线客服
            View contact_customer_service;

    /**
     * The loaded product. It stays null until setProduct receives a non-null entity, and the buy
     * and add-to-cart clicks do nothing while it is null.
     */
    private ProductEntity pEntity = null;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Adds the strike-through flag to the existing paint flags.
        good_details_old_money.getPaint().setFlags(good_details_old_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        task_comeback.setOnClickListener(this);
        add_shopping_cart.setOnClickListener(this);
        good_details_buy_now.setOnClickListener(this);
        shopping_cart.setOnClickListener(this);
        contact_customer_service.setOnClickListener(this);

        jiaZai();
        String id = getIntent().getStringExtra("pid");
        // Integer.parseInt throws NumberFormatException if the "pid" extra is missing or is not a
        // whole number.
        getP().loadProductDetails(Integer.parseInt(id));

        productActivityDetailsWebView = findViewById(R.id.productActivityDetailsWebView);
        WebSettings settings = productActivityDetailsWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setUseWideViewPort(true); // 设置是否支持ViewPort属性,是否根据宽度自适应屏幕
        settings.setBuiltInZoomControls(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Replaces the NARROW_COLUMNS algorithm set above, because the last call decides the
        // layout.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Uses a cached copy whenever one exists, even if it is expired, and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }


    @Override
    public ShoppingDetailsPresenter newP() {
        return new ShoppingDetailsPresenter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.task_comeback://返回
                finish();
                break;
            case R.id.good_details_buy_now://立即购买
                // Ignored until the product has loaded. The same guard applies to add-to-cart
                // below.
                if (pEntity == null) {
                    break;
                }
                jiaZai();
                getP().addCartOnBuy(pEntity.getId());
                break;
            case R.id.add_shopping_cart://加入购物车
                if (pEntity == null) {
                    break;
                }
                Intent intent = new Intent(this, ShoppingAddCartActivity.class);
                // The whole entity travels as the "entity" extra. putExtra accepts it only because
                // ProductEntity is Serializable or Parcelable.
                intent.putExtra("entity", pEntity);
                startActivity(intent);
                break;
            case R.id.shopping_cart://购物车
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.contact_customer_service://在线客服
                Intent intentCutomer = new Intent(this, WebCustomerServiceActivity.class);
                intentCutomer.putExtra("url", "http://api.pop800.com/chat/YOUR_CHAT_ID");
                startActivity(intentCutomer);
                break;
        }
    }

    public void setProduct(BaseModel<ProductEntity> entity) {
        close();
        // The token is stored before any check, so even a result whose token is "1" updates it
        // before returning.
        MyApplication.getApplication().setToken(this, entity.getToken());
        if (entity.getToken().equals("1")) {
            return;
        }
        // A status of 0 shows the server's message and leaves the displayed product unchanged.
        if (entity.getStatus() == 0) {
            ViewHolder.showToast(GoodsDetailsActivity.this, entity.getMessage());
        } else {

            pEntity = entity.getData();

            if (pEntity == null) {
                return;
            }
            getImage(this, good_details_logo, pEntity.getLogo());
            // Treats null, the literal text "null" and an empty string all as no name, and shows a
            // blank title.
            if (pEntity.getName() == null || pEntity.getName().equals("null")
                    || pEntity.getName().equals("")) {
                good_details_title.setText("");
            } else {
                good_details_title.setText("" + pEntity.getName());
            }
            good_details_value.setText("" + pEntity.getIntro());
            good_details_inventory.setText("" + pEntity.getQty());
            // Later setText calls overwrite earlier ones, so a price plus coin line beats the
            // discount, which beats the plain price. For example, price 99 with benifitPrice 80
            // and benifitCoinqty 10 ends as the price, then "+", the formatted coin amount and 闪点,
            // and the 80 never shows.
            if (pEntity.getPrice() != 0 && pEntity.getPrice() != 0.0) { //有实际金额
                good_details_symbol.setText("¥");
                good_details_new_money.setText("" + pEntity.getPrice());
                if (pEntity.getBenifitPrice() != 0) {    //有优惠(有实际金额优惠)
                    good_details_new_money.setText("" + pEntity.getBenifitPrice());
                }
                if (pEntity.getCurrentCoinPrice() != 0 && pEntity.getCurrentCoinPrice() != 0.0) {//有实际金额有闪点兑换
                    good_details_new_money.setText(pEntity.getPrice() + "+" + StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                } else if (pEntity.getBenifitCoinqty() != 0 && pEntity.getBenifitCoinqty() != 0.0) {//有闪点兑换(闪点优惠)
                    good_details_new_money.setText(pEntity.getPrice() + "+" + StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                }

            } else if (pEntity.getBenifitPrice() != 0 && pEntity.getBenifitPrice() != 0.0) { //没有实际金额，有优惠
                good_details_symbol.setText("¥");
                good_details_new_money.setText("" + pEntity.getBenifitPrice());
                if (pEntity.getCurrentCoinPrice() != 0 && pEntity.getCurrentCoinPrice() != 0.0) {//有优惠有闪点兑换
                    good_details_new_money.setText(pEntity.getBenifitPrice() + "+" + StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                } else if (pEntity.getBenifitCoinqty() != 0 && pEntity.getBenifitCoinqty() != 0.0) {
                    good_details_new_money.setText(pEntity.getBenifitPrice() + "+" + StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                }
            } else if (pEntity.getBenifitCoinqty() != 0 && pEntity.getBenifitCoinqty() != 0.0) { //没有实际金额，没有优惠，有闪点兑换
                good_details_new_money.setText(StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                good_details_symbol.setVisibility(View.GONE);
            } else {                               //没有实际金额，没有优惠，没有闪点兑换
                // The fallback uses currentCoinPrice even when it is 0, so a product with no
                // amount of any kind shows a zero coin figure.
                good_details_new_money.setText(StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                good_details_symbol.setVisibility(View.GONE);
            }

            String content = "";
            // Null, the text "null" and empty content all load as an empty description.
            if (pEntity.getContent() == null || pEntity.getContent().equals("null")
                    || pEntity.getContent().equals("")) {
                content = "";
            } else {
                content = pEntity.getContent();
            }
            content = HtmlUtil.htmlContect(this, content, "qubukeji_business.css");
            // Adds an inline style to every img tag so that images shrink to the WebView width and
            // keep their aspect ratio.
            content = content.replace("<img", "<img style=max-width:100%;height:auto");

            // With a null base URL the page loads as about:blank, so relative paths in the content
            // have no site to resolve against.
            productActivityDetailsWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
        }
    }

    /**
     * Handles the add-to-cart result. A status of 0 shows the server message, and any other status
     * shows a fixed success toast.
     */
    public void addSCart(BaseModel<ProductEntity> entity) {
        close();
        MyApplication.getApplication().setToken(this, entity.getToken());
        if (entity.getToken().equals("1")) {
            return;
        }
        if (entity.getStatus() == 0) {
            ViewHolder.showToast(GoodsDetailsActivity.this, entity.getMessage());
        } else {
            ViewHolder.showToast(GoodsDetailsActivity.this, "加入成功");
        }
    }

    /**
     * Handles the buy-now result. On any status other than 0 it opens ShoppingCartActivity, and
     * the product screen stays in the back stack.
     */
    public void goBuy(BaseModel<ProductEntity> entity) {
        close();
        MyApplication.getApplication().setToken(this, entity.getToken());
        if (entity.getToken().equals("1")) {
            return;
        }
        if (entity.getStatus() == 0) {
            ViewHolder.showToast(GoodsDetailsActivity.this, entity.getMessage());
        } else {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
    }

    /**
     * Every network error gives the same generic toast, after close() ends the waiting state
     * started by jiaZai().
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.good_details;
    }
}
