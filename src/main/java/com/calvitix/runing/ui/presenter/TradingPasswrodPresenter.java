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

/**
 * Both methods report success through the same showData callback.
 */
public class TradingPasswrodPresenter extends XPresent<TradingPasswordActivity> {

    /**
     * Six strings go to update_trad_pwd in declaration order, followed by the version name. The
     * callback alone does not tell the view whether this request or rest_password finished.
     */
    public void trading_password(String token, String userid, String oldpassword, String newpassword, String back,String type) {
        RetrofitManager.getApiService("https://api.example/")
                .update_trad_pwd(token, userid, oldpassword, newpassword, back,type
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
     * res_trad_pwd takes no token and no old password, only userid, password and backstr plus the
     * version name.
     */
    public void rest_password(String userid, String password,String backstr) {
        RetrofitManager.getApiService("https://api.example/")
                .res_trad_pwd(userid, password,backstr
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
}
