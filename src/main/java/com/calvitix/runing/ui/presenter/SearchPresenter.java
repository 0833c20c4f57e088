/*
 * Sends three exchange requests for SearchActivity and routes each reply back to it: a paged and
 * filtered list, a request keyed by coinmysaleid, and a request carrying amounts and a trade
 * password. Each method builds the same chain. It gets the API service for the fixed base URL and
 * calls the endpoint with the caller's arguments plus the app version name. It then passes the
 * result through XApi's API transformer and scheduler, binds it to the activity's lifecycle and
 * subscribes. Success goes to a per-call method on the view, and every failure goes to the shared
 * showError. The presenter keeps no state of its own, so the three calls are independent.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.SearchActivity;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class SearchPresenter extends XPresent<SearchActivity> {
    /**
     * All paging values and range bounds arrive as strings and are forwarded untouched. The
     * presenter does no parsing or checking, so an empty value or an inverted range (for example,
     * beginprice "50" with endprice "10") reaches the server exactly as given.
     */
    public void ecchange_pay_list(String idcode , String token, String memberid, String type, String  page, String pageSize, String beginprice, String endprice, String beginnums, String endnums, String endId){
        // getV() is called while the chain is being built, so a view must already be attached when
        // this method runs. Binding to its lifecycle means results stop being delivered once that
        // view goes away.
        RetrofitManager.getApiService("https://www.app-server.example/").ecchange_pay_list(idcode, token, memberid, type, page, pageSize, beginprice, endprice, beginnums, endnums, endId, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ExchangePayEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ExchangePayEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ExchangePayEntity>> data) {
                        // The whole BaseModel wrapper is handed over, not just the list, so any
                        // unwrapping is left to the view.
                        getV().showPayList(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }
    /**
     * Only coinmysaleid identifies the target; the untyped BaseModel reply is passed to
     * showCencle.
     */
    public void exchange_cencle(String idcode , String token , String memberid , String coinmysaleid){
        RetrofitManager.getApiService("https://www.app-server.example/").exchange_cencle(idcode,token,memberid,coinmysaleid,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().showCencle(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }

    /**
     * The caller's appversion is sent, and the version name from ViewHolder is appended as well,
     * so the endpoint receives both values. Nothing here compares them.
     */
    public void exchange_add(String idcode, String token, String memberid, String coinmysaleid, String appversion, String cointotal, String handlingfee, String tradepwd){
        RetrofitManager.getApiService("https://www.app-server.example/")
                .exchange_add(idcode, token, memberid, coinmysaleid, appversion, cointotal, handlingfee, tradepwd,ViewHolder.getVersionName(MyApplication.getApplication())
                )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().showAdd(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors from all three requests end in the same showError, so the view
                        // cannot tell from the call which request failed.
                        getV().showError(error);
                    }

                });

    }


}
