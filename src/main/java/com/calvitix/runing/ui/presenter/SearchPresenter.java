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

/**
 * Presenter for SearchActivity. Every request appends the app's version name as its last argument,
 * and every result goes back through getV().
 */
public class SearchPresenter extends XPresent<SearchActivity> {
    /**
     * The filters are forwarded exactly as given, so empty or null strings reach the server
     * unchanged. The list goes to showPayList and failures go to showError.
     */
    public void ecchange_pay_list(String token , String keywords, String price_min, String price_max, String  module, String latest, String update, String brand_id, String protype, String p, String city){
        // The lifecycle binding is composed last so it covers the whole chain. Once the activity
        // is destroyed, neither onNext nor onFail reaches getV().
        RetrofitManager.getApiService("https://www.app-server.example/").ecchange_pay_list(token, keywords, price_min, price_max, module, latest, update, brand_id, protype, p, city, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ExchangePayEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ExchangePayEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ExchangePayEntity>> data) {
                        getV().showPayList(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }
    /**
     * The response has no typed payload, so showCencle receives only the raw BaseModel.
     */
    public void exchange_cencle(String token , String p , String fid , String num){
        RetrofitManager.getApiService("https://www.app-server.example/").exchange_cencle(token,p,fid,num,ViewHolder.getVersionName(MyApplication.getApplication()))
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
     * All eight fields are Strings, so swapping two arguments still compiles but sends the wrong
     * values. Keep the order in step with exchange_add.
     */
    public void exchange_add(String token, String choose_logistics, String options, String text, String fid, String num, String linkman, String wxpay){
        RetrofitManager.getApiService("https://www.app-server.example/")
                .exchange_add(token, choose_logistics, options, text, fid, num, linkman, wxpay,ViewHolder.getVersionName(MyApplication.getApplication())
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
                        getV().showError(error);
                    }

                });

    }


}
