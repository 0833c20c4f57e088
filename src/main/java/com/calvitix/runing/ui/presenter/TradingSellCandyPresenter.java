/*
 * Loads a filtered, paged list of candy sell offers for TradingSellCandyFragment and cancels an
 * offer by its coinmysaleid. Both methods build a Retrofit call with the version name added last.
 * Both pass it through the XApi transformer, the scheduler and the lifecycle binding, then forward
 * the result to showData or showCencle. Every failure is sent to showError. The presenter holds no
 * state, so after a cancel the fragment must call trading_sell_candy again if the list should
 * change.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.TradingSellCandyEntity;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TradingSellCandyPresenter extends XPresent<TradingSellCandyFragment> {
    /**
     * The price and count bounds are sent as strings. No number parsing or range check happens
     * here, so whatever text the view supplies is forwarded.
     */
    public void trading_sell_candy(String idcode, String token, String memberid
            , String type, String beginprice, String endprice
            , String page, String pageSize, String beginnums, String endnums) {
        // The caller's ten values go out in declared order: type, the price bounds, page and
        // pageSize, then the count bounds, followed by the version name. TradingCandyBuyPresenter
        // uses the same order for the same endpoint.
        RetrofitManager.getApiService("https://api.example/").trading_sell_candy(idcode, token, memberid
                , type, beginprice, endprice
                , page, pageSize, beginnums, endnums
                , ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<TradingSellCandyEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TradingSellCandyEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<TradingSellCandyEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<TradingSellCandyEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<TradingSellCandyEntity>> value) {
                        // The fragment receives the BaseModel wrapper around the List of
                        // TradingSellCandyEntity, not the list alone.
                        getV().showData(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * exchange_cencle sends coinmysaleid after idcode, token and memberid.
     * The outcome goes to showCencle and failures go to showError.
     */
    public void exchange_cencle(String idcode, String token, String memberid, String coinmysaleid) {
        // Runs as its own subscription, apart from any list request, so a cancel and a list load
        // may finish in either order.
        RetrofitManager.getApiService("https://api.example/").exchange_cencle(idcode, token, memberid, coinmysaleid, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().showCencle(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
