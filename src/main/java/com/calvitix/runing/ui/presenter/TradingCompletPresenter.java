/*
 * Fetches a page of trade orders for TradingCompletFragment through the trading_in endpoint,
 * passing the reply to showDate and any NetError to showError.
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
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TradingCompletPresenter  extends XPresent<TradingCompletFragment> {

    /**
     * Calls the same trading_in endpoint, with the same argument order, as
     * TradingInPresenter.trading_in. status, page and pageSize travel as unparsed strings.
     */
    public void  trading_complet(String idcode,String token,String memberid,String status,String type,String page,String pageSize) {
        // The endpoint is shared with TradingInPresenter, so which orders come back depends only
        // on the status and type values the caller passes. This method adds nothing but the
        // version name.
        RetrofitManager.getApiService("https://api.example/")
                .trading_in(idcode, token, memberid, status, type,page,pageSize
                        , ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<TradingInEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TradingInEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<TradingInEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<TradingInEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<TradingInEntity>> value) {
                        // The fragment gets the whole BaseModel wrapper rather than the unwrapped
                        // list of TradingInEntity.
                        getV().showDate(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
