/*
 * Requests an SMS code for a phone number and submits a registration, each on the default API
 * service with the version name appended. Both streams pass the XApi error transformer, the XApi
 * scheduler and the activity's lifecycle binding. Replies go to different RegisterActivity
 * methods, but both failures land in showError, so that method alone cannot tell which request
 * failed.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.RegisterActivity;
import com.calvitix.runing.util.ViewHolder;

public class RegisterPresenter extends XPresent<RegisterActivity> {
    /**
     * The reply is an untyped BaseModel passed to showData, and nothing here limits how often a
     * code is requested.
     */
    public void sms(String phone) {
        RetrofitManager.getApiService( "https://api.example/" ).sms( phone,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( getV().<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        getV().showData( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error );
                    }
                } );
    }
    /**
     * Nine string fields, including location and region values, go out in this order before the
     * version name. The untyped reply is routed to showUnbundling.
     */
    public void register(String mobile, String loginpwd, String smscode, String inviter, String regX, String regY, String regProid, String regCityid, String regAreaid) {
        RetrofitManager.getApiService( "https://api.example/" ).register( mobile, loginpwd, smscode, inviter, regX, regY, regProid, regCityid, regAreaid,ViewHolder.getVersionName( MyApplication.getApplication()))
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( getV().<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        getV().showUnbundling( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error );
                    }
                } );
    }
}
