/*
 * Submits a password change for LoginPasswordActivity and passes the untyped BaseModel reply to
 * showData, or the error to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.LoginPasswordActivity;
import com.calvitix.runing.util.ViewHolder;

public class LoginPasswordPresenter extends XPresent<LoginPasswordActivity> {
    /**
     * Calls update_trad_pwd with oldpwd, pwd and the caller's type for memberid. The reply carries
     * no typed payload, so the view gets only the BaseModel itself.
     */
    public void login_password(String idcode,String token,String memberid,String oldpwd,String pwd,String type){
        RetrofitManager.getApiService("https://www.service-host.example/").update_trad_pwd(idcode,token,memberid,oldpwd,pwd,type,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The raw reply is passed on, and any check of its result is left to
                        // showData.
                        getV().showData(baseModel);
                    }
                });

    }
}
