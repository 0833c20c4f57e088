/*
 * Backs the cart screen with three requests: list the cart, change one item's quantity, and delete
 * one item. Each reads idcode and token from MyApplication at call time and appends the version
 * name. Each runs through the XApi transformer and scheduler and is bound to the activity's
 * lifecycle. The update and delete calls carry a list position that is never sent to the server.
 * The anonymous subscriber captures it and gives it back to the view, so the view can match the
 * reply to a row.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;
import com.calvitix.runing.ui.entity.ShoppingCartEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ShoppingCartPresenter extends XPresent<ShoppingCartActivity> {

    /**
     * No arguments are taken: the whole cart for the current credentials is requested, and the
     * wrapped list goes to setShoppingCart.
     */
    public void loadCartList() {
        RetrofitManager.getApiService("https://www.app-server.example/").mallCartLists(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<List<ShoppingCartEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ShoppingCartEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ShoppingCartEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ShoppingCartEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ShoppingCartEntity>> data) {
                        getV().setShoppingCart(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }

    /**
     * Only id and num go to the server; position stays local. For example, updateCart(42, 3, 0)
     * sends item 42 with quantity 3 and, on success, calls updated(data, 0, 3). If the list
     * changes before the reply arrives, that position may no longer point at the same row.
     */
    public void updateCart(int id, int num, int position) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallUpdateCart(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), id, num,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ShoppingCartEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ShoppingCartEntity>>getScheduler())
                .compose(getV().<BaseModel<ShoppingCartEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShoppingCartEntity>>() {
                    @Override
                    public void onNext(BaseModel<ShoppingCartEntity> data) {
                        getV().updated(data, position, num);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure, position and num are dropped, so the view is not told which
                        // row's update failed.
                        getV().showError(error);
                    }

                });
    }

    /**
     * Sends only the item id. position is captured so that deleteCart on the view receives it
     * along with the reply; the server never sees it.
     */
    public void deleteCart(int id, int position) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallDeleteCart(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), id,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ShoppingCartEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ShoppingCartEntity>>getScheduler())
                .compose(getV().<BaseModel<ShoppingCartEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShoppingCartEntity>>() {
                    @Override
                    public void onNext(BaseModel<ShoppingCartEntity> data) {
                        getV().deleteCart(data, position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // As with updates, a failed delete reaches showError without its position.
                        getV().showError(error);
                    }

                });
    }

}
