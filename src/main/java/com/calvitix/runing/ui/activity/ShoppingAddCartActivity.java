/*
 * Shows one product, passed in as the Parcelable extra "entity", with its name, intro, image and
 * price, and lets the user choose a quantity before adding it to the cart. Quantity changes go
 * through MyHandler messages (1 adds, 2 subtracts). These messages also keep the minus button's
 * image and listener, and the number label, in step with pNumber. The buy button reads the
 * quantity back from the label and sends it with the product id to ShoppingAddCartPresenter, and
 * addSCart and showError handle the outcome.
 */
package com.calvitix.runing.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.presenter.ShoppingAddCartPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

/**
 * 加入购物车
 */
public class ShoppingAddCartActivity extends BaseActivity<ShoppingAddCartPresenter> {

    @BindView(R.id.item_im_minus)
    ImageView item_im_minus;
    @BindView(R.id.item_tv_number)
    TextView item_tv_number;
    @BindView(R.id.im_product_img)
    ImageView im_product_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_symbol)
    TextView tv_price_symbol;

    /**
     * The generated view binding routes clicks on the add, buy and finish views here. Buy does
     * nothing when no product arrived in the intent. Otherwise the quantity is parsed from the
     * label text, which MyHandler keeps equal to pNumber.
     */
    @OnClick({R.id.item_im_add, R.id.tv_buy, R.id.tvFinish})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.item_im_add:
                MyHandler.sendEmptyMessage(1);
                break;

            case R.id.tv_buy://加入购物车
                if (entityIsExist()) {
                    jiaZai();
                    getP().addCartOnBuy(pEntity.getId(), Integer.parseInt(item_tv_number.getText().toString()));
                }
                break;

            case R.id.tvFinish:
                finish();
                break;
        }
    }

    private ProductEntity pEntity;
    /**
     * Chosen quantity, starting at 1. Only MyHandler changes it.
     */
    private int pNumber = 1;

    @SuppressLint("HandlerLeak")
    Handler MyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pNumber++;
                    break;

                case 2:
                    pNumber--;
                    break;
            }

            // At 1 the minus view gets the disabled image and its listener is removed. For any
            // other value, a listener that sends message 2 is attached. Example: from 1, one add
            // gives 2 and enables minus, and one minus returns to 1 and disables it again. Until
            // the first message is handled, this class sets no listener on the minus view.
            if (pNumber == 1) {
                item_im_minus.setImageResource(R.mipmap.shop_card_minus_no);
                item_im_minus.setOnClickListener(null);
            } else {
                item_im_minus.setImageResource(R.mipmap.shop_card_minus);
                item_im_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyHandler.sendEmptyMessage(2);
                    }
                });
            }
            item_tv_number.setText(pNumber + "");
        }
    };

    /**
     * Closes the activity with a success toast only when showCencle accepts the response's token,
     * status and message. Otherwise the activity stays open.
     */
    public void addSCart(BaseModel<ProductEntity> bModel) {
        close();
        if (showCencle(bModel.getToken(), bModel.getStatus(), bModel.getMessage())) {
            ViewHolder.showToast(this, "加入购物车成功");
            finish();
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        pEntity = getIntent().getParcelableExtra("entity");
        if (entityIsExist()) {
            tv_name.setText(pEntity.getName());
            tv_tip.setText(pEntity.getIntro());
            getImage(ShoppingAddCartActivity.this, im_product_img, pEntity.getLogo());
            // Zero counts as unset in every test. With no price and no benefit price, only coins
            // are shown (benifitCoinqty if set, otherwise currentCoinPrice) and the ¥ view is
            // hidden. Otherwise ¥ is shown with the benefit price when set, else the price. Then a
            // nonzero currentCoinPrice, or failing that a nonzero benifitCoinqty, replaces the
            // text with a base amount, "+", the formatted coins and 闪点. The base is the benefit
            // price when there is no price, and the price otherwise. Example: price 20, benefit 15
            // and both coin values 0 shows 15; with currentCoinPrice 5 it shows 20, "+", formatted
            // 5, 闪点.
            if (pEntity.getPrice() == 0 || pEntity.getPrice() == 0) {
                if (pEntity.getBenifitPrice() == 0 || pEntity.getBenifitPrice() == 0) {
                    if (pEntity.getBenifitCoinqty() == 0 || pEntity.getBenifitCoinqty() == 0) {
                        tv_price.setText(StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                        tv_price_symbol.setVisibility(View.GONE);
                    } else {
                        tv_price.setText(StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                        tv_price_symbol.setVisibility(View.GONE);
                    }
                } else {
                    tv_price_symbol.setText("¥");
                    tv_price.setText(pEntity.getBenifitPrice() + "");
                    if (pEntity.getCurrentCoinPrice() == 0 || pEntity.getCurrentCoinPrice() == 0) {
                        if (pEntity.getBenifitCoinqty() == 0 || pEntity.getBenifitCoinqty() == 0) {
                        } else {
                            tv_price.setText(pEntity.getBenifitPrice() + "+" + StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                        }
                    } else {
                        tv_price.setText(pEntity.getBenifitPrice() + "+" + StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                    }

                }
            } else {
                tv_price_symbol.setText("¥");
                tv_price.setText(pEntity.getPrice() + "");
                if (pEntity.getBenifitPrice() != 0)
                    tv_price.setText(pEntity.getBenifitPrice() + "");
                if (pEntity.getCurrentCoinPrice() == 0 || pEntity.getCurrentCoinPrice() == 0) {
                    if (pEntity.getBenifitCoinqty() == 0 || pEntity.getBenifitCoinqty() == 0) {
                    } else {
                        tv_price.setText(pEntity.getPrice() + "+" + StringTools.doubleToString2(pEntity.getBenifitCoinqty()) + "闪点");
                    }
                } else {
                    tv_price.setText(pEntity.getPrice() + "+" + StringTools.doubleToString2(pEntity.getCurrentCoinPrice()) + "闪点");
                }
            }
        }
        // This runs even when no entity arrived, so the label starts at the initial quantity that
        // the buy button parses.
        item_tv_number.setText(pNumber + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_add_cart;
    }

    @Override
    public ShoppingAddCartPresenter newP() {
        return new ShoppingAddCartPresenter();
    }

    /**
     * Guards both the display in initData and the buy request against a missing "entity" extra.
     */
    public boolean entityIsExist() {
        if (pEntity == null)
            return false;
        return true;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
