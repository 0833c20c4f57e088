/*
 * Serves TradingDetailsActivity: one call loads an order's details, and others upload a payment
 * screenshot, send base64 data with a doc value, and change an order's status. Each method sends
 * idcode, token and memberid first and the version name last. Each also sends its reply to its own
 * view callback, while every failure goes to the shared showError. No fields are kept, so the
 * activity supplies the identifiers on every call. The activity also decides itself whether to
 * reload the details after an upload or a status change.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.entity.TradingDetailsEntity;
import com.calvitix.runing.util.ViewHolder;

public class TradingDetailsPresenter extends XPresent<TradingDetailsActivity> {

    /**
     * The version name is appended after coinorderid. Every other call in this class does the same.
     */
    public void trading_details(String idcode,String token,String memberid,String coinorderid) {
        // The reply is a single TradingDetailsEntity rather than a list, so each compose step and
        // the subscriber use BaseModel<TradingDetailsEntity>. Changing the type in one step but
        // not the others would not compile.
        RetrofitManager.getApiService("https://api.example/")
                .trading_details(idcode,token,memberid,coinorderid, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<TradingDetailsEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<TradingDetailsEntity>>getScheduler())
                .compose(getV().<BaseModel<TradingDetailsEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<TradingDetailsEntity>>() {
                    @Override
                    public void onNext(BaseModel<TradingDetailsEntity> value) {
                        getV().showDate(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    /**
     * The screenshot is forwarded as the String tradescreenshot.
     */
    public void uploadpayphoto(String idcode,String token,String memberid,String coinorderid,String tradescreenshot) {
        // The reply carries no entity, so the subscriber and every compose step use the raw
        // BaseModel type.
        RetrofitManager.getApiService("https://api.example/")
                .uploadpayphoto(idcode,token,memberid,coinorderid,tradescreenshot, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        // Only showImg learns the outcome. The order details already shown are not
                        // reloaded by this call.
                        getV().showImg(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Starts with the same idcode, token and memberid as uploadpayphoto. The response carries an
     * IdentitiyInformationEntity and goes to showupdateimg instead of showImg.
     */
    public void mylogo(String idcode,String token,String memberid,String base64,String doc) {
        // base64 and doc are forwarded as given, after the three identifiers. No size or format
        // check happens here.
        RetrofitManager.getApiService("https://api.example/")
                .mylogo(idcode,token,memberid,base64,doc, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<IdentitiyInformationEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<IdentitiyInformationEntity>>getScheduler())
                .compose(getV().<BaseModel<IdentitiyInformationEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<IdentitiyInformationEntity>>() {
                    @Override
                    public void onNext(BaseModel<IdentitiyInformationEntity> value) {
                        getV().showupdateimg(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    /**
     * Sends the new status for coinorderid as raw text. Nothing here limits its value, and the
     * server's reply goes to showeditstatus.
     */
    public void editstatus(String idcode,String token,String memberid,String coinorderid,String status) {
        RetrofitManager.getApiService("https://api.example/")
                .editstatus(idcode,token,memberid,coinorderid,status, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        // showeditstatus is the only callback for this request, so the activity
                        // must fetch the details again itself to see the new status.
                        getV().showeditstatus(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
