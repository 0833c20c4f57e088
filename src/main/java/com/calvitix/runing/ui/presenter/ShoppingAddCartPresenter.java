/*
 * Adds a product to the cart for ShoppingAddCartActivity and reports the typed ProductEntity reply
 * to addSCart, or the failure to showError. Unlike the search presenters, it reads idcode and
 * token from MyApplication instead of taking them as arguments.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ShoppingAddCartActivity;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.util.ViewHolder;

public class ShoppingAddCartPresenter extends XPresent<ShoppingAddCartActivity> {


    /**
     * The idcode and token held by MyApplication at the moment of the call are sent as they are.
     * For example, addCartOnBuy(7, 2) asks for product 7 with quantity 2. Nothing here rejects a
     * zero or negative num.
     */
    public void addCartOnBuy(int productId, int num) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallAddCart(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), productId, num,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ProductEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ProductEntity>>getScheduler())
                .compose(getV().<BaseModel<ProductEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProductEntity>>() {
                    @Override
                    public void onNext(BaseModel<ProductEntity> data) {
                        // The reply is typed as a ProductEntity, so the view receives product data
                        // in response to adding it.
                        getV().addSCart(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }

}
