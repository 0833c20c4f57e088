/*
 * Loads a filtered, paged list of candy sell offers for TradingCandyBuyFragment and cancels an
 * offer by its coinmysaleid. Each method builds a RetrofitManager request with the app's version
 * name added last and runs it through the same XApi transformer, scheduler and lifecycle steps.
 * Each method then subscribes with an ApiSubscriber that passes a successful reply to one view
 * method and a NetError to showError. No fields are kept, so each call stands alone, and the
 * fragment decides when to reload the list after a cancel.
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
import com.calvitix.runing.ui.fragment.TradingCandyBuyFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TradingCandyBuyPresenter extends XPresent<TradingCandyBuyFragment> {

    /**
     * Calls the same trading_sell_candy endpoint, with the same ten arguments in the same order,
     * as TradingSellCandyPresenter.trading_sell_candy. Only the receiving view differs.
     */
    public void trading_sell_candy(String idcode, String token, String memberid
            , String type, String beginprice, String endprice
            , String page, String pageSize, String beginnums, String endnums) {
        // getApiTransformer checks the reply and turns a rejected one into a NetError, and
        // getScheduler sets the threads the request runs and returns on. bindToLifecycle ties the
        // subscription to the fragment's lifecycle, so callbacks stop once that lifecycle ends.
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
                        getV().showData(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    /**
     * coinmysaleid comes last, after idcode, token and memberid. Every parameter is
     * a String, so a swapped order would still compile.
     */
    public void exchange_cencle(String idcode,String token,String memberid,String coinmysaleid) {
        RetrofitManager.getApiService("https://api.example/").exchange_cencle(idcode,token,memberid,coinmysaleid,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        // showCencle gets the bare BaseModel with no entity inside. The list shown
                        // by the fragment is not refreshed here.
                        getV().showCencle(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
