package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.PointSubsidiaryActivity;
import com.calvitix.runing.ui.entity.PointSubsidiaryEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class PointSubsidiaryPresenter extends XPresent<PointSubsidiaryActivity> {
    public void coinloglist(String token, String uid, String limit, String page, String type) {
        RetrofitManager.getApiService( "https://api.example/" ).coinloglist( token, uid, limit, page, type,ViewHolder.getVersionName( MyApplication.getApplication()))
                .compose( XApi.<BaseModel<List<PointSubsidiaryEntity>>>getApiTransformer() )
                .compose( XApi.<BaseModel<List<PointSubsidiaryEntity>>>getScheduler() )
                .compose( ((PointSubsidiaryActivity) getV()).<BaseModel<List<PointSubsidiaryEntity>>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<List<PointSubsidiaryEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<PointSubsidiaryEntity>> m) {
                        ((PointSubsidiaryActivity) getV()).showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((PointSubsidiaryActivity) getV()).showError( error );
                    }
                } );
    }
}
