/*
 * Requests an SMS code for a mobile number and unbinds with that code, reporting to
 * BindingDeviceActivity. The presenter keeps no state between the two calls, so the view must pass
 * the code the user received into unbundling itself. Both requests go through the API transformer,
 * the scheduler transformer and the view's lifecycle binding before their callbacks run.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.BindingDeviceActivity;
import com.calvitix.runing.util.ViewHolder;

public class BindingDevicePresenter extends XPresent<BindingDeviceActivity> {
    /**
     * Unlike most calls in these presenters, no idcode, token or memberid is sent, only the number
     * and the version name.
     */
    public void sms(String mobileno) {
        RetrofitManager.getApiService("https://www.sample-host.example/").sms(mobileno, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // showData receives only the BaseModel of the send request.
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Unbinds with mobile, loginpwd and smscode. Success goes to showUnbundling, apart from the
     * SMS result in showData, while both share showError.
     */
    public void unbundling(String mobile, String loginpwd, String smscode) {
        // mobile, loginpwd and smscode are sent in that order with no check here, so an empty
        // smscode still makes the request.
        RetrofitManager.getApiService("https://www.sample-host.example/").unbundling(mobile, loginpwd, smscode, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().showUnbundling(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
