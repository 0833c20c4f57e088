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

/**
 * Each method issues one request and sends its result to its own view callback. Every failure goes
 * to showError.
 */
public class TradingDetailsPresenter extends XPresent<TradingDetailsActivity> {

    /**
     * The version name is appended after catagoryid. Every other call in this class does the same.
     */
    public void trading_details(String userid,String userphone,String tradingid,String catagoryid) {
        RetrofitManager.getApiService("https://api.example/")
                .trading_details(userid,userphone,tradingid,catagoryid, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<TradingDetailsEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<TradingDetailsEntity>>getScheduler())
                .compose(getV().<BaseModel<TradingDetailsEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<TradingDetailsEntity>>() {
                    // The API transformer sends responses it rejects to onFail as a NetError, so
                    // onNext only sees accepted models.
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
     * catagoryid comes before tradingid here and userphone after it, unlike trading_details. head
     * is forwarded as a String.
     */
    public void uploadpayphoto(String userid,String catagoryid,String tradingid,String userphone,String head) {
        RetrofitManager.getApiService("https://api.example/")
                .uploadpayphoto(userid,catagoryid,tradingid,userphone,head, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().showImg(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Takes the same five arguments in the same order as uploadpayphoto. The response carries an
     * IdentitiyInformationEntity and goes to showupdateimg instead of showImg.
     */
    public void mylogo(String userid,String catagoryid,String tradingid,String userphone,String head) {
        RetrofitManager.getApiService("https://api.example/")
                .mylogo(userid,catagoryid,tradingid,userphone,head, ViewHolder.getVersionName(MyApplication.getApplication()))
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
     * status is passed through unchanged. The view receives the untyped BaseModel in
     * showeditstatus.
     */
    public void editstatus(String userid,String userphone,String catagoryid,String tradingid,String status) {
        RetrofitManager.getApiService("https://api.example/")
                .editstatus(userid,userphone,catagoryid,tradingid,status, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().showeditstatus(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
