/*
 * Fetches share data for MyTeamShareActivity with one request, sending the MyTeamShareEntity
 * result to showData and failures to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.MyTeamShareActivity;
import com.calvitix.runing.ui.entity.MyTeamShareEntity;
import com.calvitix.runing.util.ViewHolder;

/**
 * Holds no fields, so repeated share calls each start a separate request, and only the lifecycle
 * binding ends them.
 */
public class MyTeamSharePresenter extends XPresent<MyTeamShareActivity> {
    /**
     * Forwards idcode, token and memberid in that order, with the app's version name appended. A
     * successful MyTeamShareEntity result is passed to showData.
     */
    public void share(String idcode,String token,String memberid){
        // The transformer and scheduler come first and the lifecycle binding last, so the
        // subscription ends with the activity instead of delivering to it after it is gone.
        RetrofitManager.getApiService("https://www.service-host.example/").share(idcode,token,memberid, ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<MyTeamShareEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<MyTeamShareEntity>>getScheduler())
                .compose(getV().<BaseModel<MyTeamShareEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MyTeamShareEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<MyTeamShareEntity> myTeamShareEntityBaseModel) {
                        getV().showData(myTeamShareEntityBaseModel);
                    }
                });
    }
}
