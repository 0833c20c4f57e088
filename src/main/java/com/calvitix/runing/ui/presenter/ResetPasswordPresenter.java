/*
 * Requests an SMS code and resets a forgotten password for ResetPasswordActivity, both on the
 * default API service with the version name appended. Each stream passes the XApi error
 * transformer, the XApi scheduler and the activity's lifecycle binding. The two replies reach
 * different methods, while both failures reach showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ResetPasswordActivity;
import com.calvitix.runing.util.ViewHolder;

public class ResetPasswordPresenter extends XPresent<ResetPasswordActivity> {
    /**
     * Sends the same sms request as the registration flow and passes the untyped reply to
     * showData.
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
     * phone, password and code are sent unchanged, and the code is not checked locally. The
     * outcome arrives either in showUnbundling as a BaseModel or in showError as a NetError.
     */
    public void forgetpassword(String phone, String password, String code) {
        RetrofitManager.getApiService( "https://api.example/" ).forgetpassword( phone, password, code,ViewHolder.getVersionName( MyApplication.getApplication()))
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
