/*
 * Changes or resets the trading password for TradingPasswordActivity through the update_trad_pwd
 * and res_trad_pwd endpoints. Both methods end in the same showData callback, so the callback
 * alone does not tell the activity which request answered. If both requests are in flight,
 * showData runs twice, in the order the replies arrive.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.TradingPasswordActivity;
import com.calvitix.runing.util.ViewHolder;

public class TradingPasswrodPresenter extends XPresent<TradingPasswordActivity> {

    /**
     * Maps to update_trad_pwd with oldpwd, pwd and type in that order after the three identifiers.
     * The passwords are forwarded as given, with no check here that they are non-empty or differ.
     */
    public void trading_password(String idcode, String token, String memberid, String oldpwd, String pwd,String type) {
        // getScheduler runs the request off the calling thread and delivers the reply on the main
        // thread, so showData and showError can update views directly.
        RetrofitManager.getApiService("https://api.example/")
                .update_trad_pwd(idcode, token, memberid, oldpwd, pwd,type
                        , ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().showData(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * res_trad_pwd takes no password, only idcode, token and memberid plus the
     * version name.
     */
    public void rest_password(String idcode, String token,String memberid) {
        RetrofitManager.getApiService("https://api.example/")
                .res_trad_pwd(idcode, token,memberid
                        , ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        // Shares showData with trading_password, so the activity has to remember
                        // which request it made in order to read this reply.
                        getV().showData(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
