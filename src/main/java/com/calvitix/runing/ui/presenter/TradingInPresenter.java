/*
 * Requests a page of trade orders filtered by status and type for TradingInFragment, passing the
 * reply to showDate or the NetError to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.TradingInEntity;
import com.calvitix.runing.ui.fragment.TradingInFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TradingInPresenter extends XPresent<TradingInFragment> {

    /**
     * status, type, page and pageSize go out in that order. Every parameter is a String, so
     * swapping them would still compile.
     */
    public void trading_in(String idcode,String token,String memberid,String status,String type,String page,String pageSize) {
        // The version name read from MyApplication is added after pageSize as the eighth argument,
        // so callers never pass it themselves.
        RetrofitManager.getApiService("https://api.example/")
                .trading_in(idcode, token, memberid, status, type,page,pageSize
                        , ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<TradingInEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TradingInEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<TradingInEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<TradingInEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<TradingInEntity>> value) {
                        getV().showDate(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures the subscriber reports arrive here as a NetError, whether they
                        // come from the network or from getApiTransformer rejecting the reply.
                        getV().showError(error);
                    }
                });
    }
}
