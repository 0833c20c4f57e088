/*
 * Loads one product by the "pid" extra and offers three actions: buy now, open the add-to-cart
 * screen, and open the cart. ShoppingDetailsPresenter loads the product, and setProduct stores the
 * accepted result in pEntity. The buy and add actions do nothing until that has happened. Buying
 * first sends an add-to-cart request through the presenter, and goBuy opens the cart once that
 * reply is accepted.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.presenter.ShoppingDetailsPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

public class ShoppingDetailsActivity extends BaseActivity<ShoppingDetailsPresenter> {


    /**
     * Stays null until an accepted reply reaches setProduct; entityIsExist checks it.
     */
    private ProductEntity pEntity;//商品详情

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_buy, R.id.tv_add_sc, R.id.tv_shopping_cart})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Shows the loading state and sends the add-to-cart request for the loaded
                // product's id.
                if (entityIsExist()) {
                    jiaZai();
                    getP().addCartOnBuy(pEntity.getId());
                }
                break;
            case R.id.tv_add_sc:
                if (entityIsExist()) {
                    Intent intent = new Intent(this, ShoppingAddCartActivity.class);
                    // The whole ProductEntity travels as the "entity" extra.
                    intent.putExtra("entity", pEntity);
                    startActivity(intent);
                }
                break;
            case R.id.tv_shopping_cart:
                // Opens the cart even before the product has loaded.
                startActivity(new Intent(this,ShoppingCartActivity.class ));
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "pid" extra is a String parsed to int; a missing or non-numeric value makes parseInt
        // throw NumberFormatException during initData.
        getP().loadProductDetails(Integer.parseInt(getIntent().getStringExtra("pid")));
    }

    @Override
    public ShoppingDetailsPresenter newP() {
        return new ShoppingDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_details;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    public void setProduct(BaseModel<ProductEntity> data) {
        close();
        // On a rejected reply, pEntity keeps its previous value, which is null on the first load.
        if (showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            pEntity = data.getData();
        }
    }

    public void goBuy(BaseModel<ProductEntity> data) {
        close();
        if (showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            // Opens the cart only after showCencle accepts the add-to-cart reply.
            startActivity(new Intent(this,ShoppingCartActivity.class ));
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    /**
     * 对象是否存在
     *
     * @return 商品详情已加载时为 true
     */
    public boolean entityIsExist() {
        boolean flag = false;
        if (pEntity != null) {
            flag = true;
        }
        return flag;
    }


}
