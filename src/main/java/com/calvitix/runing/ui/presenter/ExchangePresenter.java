/*
 * Drives a coin exchange screen for ExchangeActivity: it loads exchange info, lists offers with
 * price and amount filters, pays, cancels and adds. Each of the five methods sends its Strings to
 * the service with the app version name added last. Each then passes the result through the API
 * transformer, the scheduler transformer and the view's lifecycle binding, and sends success to
 * its own view callback. Every failure goes to the single showError, so the error alone does not
 * show which request failed. The presenter keeps no fields, and the view carries ids such as
 * coinmysaleid between calls.
 */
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

public class ExchangePresenter extends XPresent<ExchangeActivity> {
    /**
     * Loads a single ExchangeOneEntity for the member, not a list.
     */
    public void exchange_select(String idcode, String token, String memberid) {
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_select(idcode, token, memberid, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ExchangeOneEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ExchangeOneEntity>>getScheduler())
                .compose(getV().<BaseModel<ExchangeOneEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ExchangeOneEntity>>() {
                    @Override
                    public void onNext(BaseModel<ExchangeOneEntity> entity) {
                        // showData is used only for this info object, while the other requests use
                        // showPay, showPayList, showCencle and showAdd.
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * cointotal, unitprice, handlingfee and smscode pass through as Strings untouched. Nothing here
     * parses them or checks their range, so the caller must send what the server expects.
     */
    public void exchange_pay(String idcode, String token, String memberid, String type, String cointotal, String unitprice, String handlingfee, String smscode, String appversion, String tradepwd) {
        // The caller's appversion goes into its own slot, and the version name from ViewHolder
        // still goes last, so two version values reach the service.
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_pay(idcode, token, memberid, type, cointotal, unitprice, handlingfee, smscode, appversion, tradepwd, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // The pay result has no typed payload, and the view gets the bare
                        // BaseModel.
                        getV().showPay(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Each call fetches one page of ExchangePayEntity, and the view keeps earlier pages itself
     * because nothing here accumulates them.
     */
    public void ecchange_pay_list(String idcode, String token, String memberid, String type, String page, String pageSize, String beginprice, String endprice, String beginnums, String endnums, String endId) {
        // The begin and end bounds go out untouched, and nothing here checks that a begin is not
        // above its end. Eleven String arguments must stay in the service method's order.
        RetrofitManager.getApiService("https://www.sample-host.example/").ecchange_pay_list(idcode, token, memberid, type, page, pageSize, beginprice, endprice, beginnums, endnums, endId, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ExchangePayEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ExchangePayEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ExchangePayEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ExchangePayEntity>> entity) {
                        // The list result goes to showPayList, apart from the info object that
                        // showData receives.
                        getV().showPayList(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    //取消兑换
    public void exchange_cencle(String idcode,String token,String memberid,String coinmysaleid){
        // Cancelling needs both memberid and coinmysaleid. Its result goes to showCencle, not to
        // showPay.
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_cencle(idcode,token, memberid,coinmysaleid, ViewHolder.getVersionName(MyApplication.getApplication()))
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
    /**
     * Takes coinmysaleid as exchange_cencle does. Like exchange_pay, it sends the caller's
     * appversion as well as the trailing version name, and cointotal, handlingfee and tradepwd
     * pass through unchecked.
     */
    public void exchange_add(String idcode,String token,String memberid,String coinmysaleid,String appversion,String cointotal,String handlingfee,String tradepwd){
        RetrofitManager.getApiService("https://www.sample-host.example/").exchange_add(idcode,token,memberid,coinmysaleid,appversion,cointotal,handlingfee,tradepwd,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // Success goes to showAdd, and no amount is read back here.
                        getV().showAdd(entity);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
