/*
 * Loads one page of addresses and passes the wrapped list to the activity's showDate, or the
 * NetError to showError. It uses the shared pattern of fixed base URL, appended version name, XApi
 * transformer and scheduler, and a lifecycle binding.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ShipingAddressActivity;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * Presenter for ShipingAddressActivity that loads the address list. The caller supplies the paging
 * values as strings.
 */
public class ShipingAddressPresenter extends XPresent<ShipingAddressActivity> {
    /**
     * The page number is not tracked here. To load further pages, the caller must advance page
     * itself and call again, and each reply is delivered separately to showDate.
     */
    public void addAddressList(String idcode , String token, String page, String pageSize){
        RetrofitManager.getApiService("https://www.app-server.example/").addAddressList(idcode, token, page, pageSize,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<AddressEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<AddressEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<AddressEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<AddressEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<AddressEntity>> data) {
                        // The wrapper is passed whole, so an empty list arrives as a normal
                        // success rather than as an error.
                        getV().showDate(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }
}
