/*
 * Drives the payment screen: it fetches the default delivery address, then submits the order
 * through one of two endpoints. The submit methods take the same three string arguments but differ
 * in their reply. One returns a typed ShoppingOrderEntity to orderSuccess, and the other returns
 * an untyped BaseModel to orderSuccessTwo. The credentials come from MyApplication on each call.
 * Nothing here enforces loading the address before submitting, so the caller decides which
 * deliveryid to send.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ShoppingPayActivity;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.ui.entity.ShoppingOrderEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ShoppingPayPresenter extends XPresent<ShoppingPayActivity> {


    /**
     * The default address arrives as a list, so the view has to choose from it and handle the case
     * where it is empty.
     */
    public void addressDefault() {
        RetrofitManager.getApiService("https://www.app-server.example/").addressDefault(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<List<AddressEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<AddressEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<AddressEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<AddressEntity>>>() {

                    @Override
                    public void onNext(BaseModel<List<AddressEntity>> data) {
                        // The wrapper is passed whole to addressSuccess. No deliveryid is
                        // extracted or stored here.
                        getV().addressSuccess(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }

    /**
     * deliveryid, cardids and paytype are each sent as one string, so any joining of several ids is
     * up to the caller. The typed ShoppingOrderEntity response goes to orderSuccess.
     */
    public void mallOrderSubmit(String deliveryid, String cardids, String paytype) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallOrderSubmit(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), deliveryid, cardids, paytype, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ShoppingOrderEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ShoppingOrderEntity>>getScheduler())
                .compose(getV().<BaseModel<ShoppingOrderEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShoppingOrderEntity>>() {
                    @Override
                    public void onNext(BaseModel<ShoppingOrderEntity> data) {
                        getV().orderSuccess(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }


    /**
     * Sends the same arguments as mallOrderSubmit to the mallOrderSubmitTwo endpoint. The reply is
     * not typed, so the view gets only the BaseModel status.
     */
    public void mallOrderSubmitTwo(String deliveryid, String cardids, String paytype) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallOrderSubmitTwo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), deliveryid, cardids, paytype, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().orderSuccessTwo(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Both submit paths and the address lookup share this one error handler.
                        getV().showError(error);
                    }

                });
    }


}
