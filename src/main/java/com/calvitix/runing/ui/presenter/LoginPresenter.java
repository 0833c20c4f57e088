/*
 * Drives LoginActivity's two requests. login posts credentials and returns a LoginEntity to
 * showData. pay takes no arguments and hands an untyped BaseModel to the view's pay method. Both
 * use the same transformer, scheduler and lifecycle chain and share showError for failures.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.LoginActivity;
import com.calvitix.runing.ui.entity.LoginEntity;
import com.calvitix.runing.util.ViewHolder;

public class LoginPresenter extends XPresent<LoginActivity> {
    /**
     * ip and bindmobile come from the caller; nothing here derives or checks them.
     */
    public void login(String mobile,String loginpwd,String ip,String bindmobile){
        // The service takes these in a different order from this method: bindmobile, ip,
        // loginpwd, mobile. When either signature changes, keep the two orders in step.
        RetrofitManager.getApiService("https://www.service-host.example/").login(bindmobile,ip,loginpwd,mobile,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<LoginEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<LoginEntity>>getScheduler())
                .compose(getV().<BaseModel<LoginEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LoginEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<LoginEntity> loginEntityBaseModel) {
                    getV().showData(loginEntityBaseModel);
                    }
                });

    }

    public void pay(){
        // This is the only call in the presenter that sends no arguments at all, not even the
        // version name.
        RetrofitManager.getApiService("https://www.service-host.example/").pay().compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The result goes to the view's pay handler, not showData, so a payment
                        // reply never reaches the login handler.
                        getV().pay(baseModel);
                    }
                });

    }


}
