package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.entity.ExchangeOneEntity;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * Exchange screen presenter with one query, one list, and pay, cancel and add actions. Each action
 * reports to its own view callback, and all failures go to showError.
 */
public class ExchangePresenter extends XPresent<ExchangeActivity> {
    public void exchange_select(String idcode, String token, String flag) {
        // This query returns a single ExchangeOneEntity, not a list.
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_select(idcode, token, flag, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ExchangeOneEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ExchangeOneEntity>>getScheduler())
                .compose(getV().<BaseModel<ExchangeOneEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ExchangeOneEntity>>() {
                    @Override
                    public void onNext(BaseModel<ExchangeOneEntity> entity) {
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * amount, fee_list, price and num pass through as Strings untouched. Nothing here parses them
     * or checks their range, so the caller must send what the server expects.
     */
    public void exchange_pay(String idcode, String token, String pagenum, String orderno, String amount, String fee_list, String price, String num, String type, String flag) {
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_pay(idcode, token, pagenum, orderno, amount, fee_list, price, num, type, flag, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().showPay(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void ecchange_pay_list(String idcode, String token, String pagenum, String pagesize, String orderno, String start_amount, String end_amount, String start_price, String end_price, String exchange_price, String type) {
        // The start_ and end_ bounds go out untouched, and nothing here checks that a start is not
        // above its end. Eleven String arguments must stay in the service method's order.
        RetrofitManager.getApiService("https://www.sample-host.example/").ecchange_pay_list(idcode, token, pagenum, pagesize, orderno, start_amount, end_amount, start_price, end_price, exchange_price, type, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ExchangePayEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ExchangePayEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ExchangePayEntity>> entity) {
                        getV().showPayList(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    //取消兑换
    public void exchange_cencle(String idcode,String token,String orderno,String blecode){
        // Cancelling needs both orderno and blecode. Its result goes to showCencle, not to
        // showPay.
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_cencle(idcode,token, orderno,blecode, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().showCencle(entity);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    public void exchange_add(String idcode,String token,String flag,String amount,String fee,String cateflag,String price,String num){
        // Where exchange_pay has fee_list and type, this call has fee and cateflag. Keep them
        // apart when editing either.
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_add(idcode,token,flag,amount,fee,cateflag,price,num,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().showAdd(entity);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
