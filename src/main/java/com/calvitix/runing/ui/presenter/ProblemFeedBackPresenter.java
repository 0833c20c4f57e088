package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ProblemFeedbackActivity;
import com.calvitix.runing.ui.entity.ImageEntity;
import com.calvitix.runing.util.ViewHolder;

public class ProblemFeedBackPresenter extends XPresent<ProblemFeedbackActivity> {
    public void workorderUploadimg(String type, String accessToken, String secret, String userToken, String fileimg) {
        RetrofitManager.getApiServiceTwo( "http://203.0.113.10:10880" ).workorderUploadimg( type, accessToken, secret, userToken, fileimg, ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<ImageEntity>>getApiTransformer() )
                .compose( XApi.<BaseModel<ImageEntity>>getScheduler() )
                .compose( (getV()).<BaseModel<ImageEntity>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<ImageEntity>>() {
                    @Override
                    public void onNext(BaseModel<ImageEntity> m) {
                        (getV()).showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }

    public void workorderSumbit(String type, String userToken, String accessToken, String secret, String phone, String rate, String img, String info, String origin) {
        RetrofitManager.getApiServiceTwo( "http://203.0.113.10:10880" ).workorderSumbit( type, userToken, accessToken, secret, phone, rate, img, info, origin, ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( (getV()).<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        (getV()).showSumbit( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }
}
