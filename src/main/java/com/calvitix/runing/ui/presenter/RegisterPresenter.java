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
    public void sms(String phone) {
        RetrofitManager.getApiService( "https://api.example/" ).sms( phone,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( ((RegisterActivity) getV()).<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        ((RegisterActivity) getV()).showData( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((RegisterActivity) getV()).showError( error );
                    }
                } );
    }
    public void register(String username, String phone, String password, String nickname, String invite_person, String code, String province, String city, String area) {
        RetrofitManager.getApiService( "https://api.example/" ).register( username, phone, password, nickname, invite_person, code, province, city, area,ViewHolder.getVersionName( MyApplication.getApplication()))
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( ((RegisterActivity) getV()).<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        ((RegisterActivity) getV()).showUnbundling( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((RegisterActivity) getV()).showError( error );
                    }
                } );
    }
}
