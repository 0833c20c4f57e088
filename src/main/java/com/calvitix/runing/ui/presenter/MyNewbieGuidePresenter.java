package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.MyNewbieGuideActivity;
import com.calvitix.runing.util.ViewHolder;

public class MyNewbieGuidePresenter extends XPresent<MyNewbieGuideActivity> {
/**
 * Requests a page of the help list for memberid, with the arguments forwarded in order and the app's
 * version name last. The untyped BaseModel result goes to showData, so the view gets no payload
 * entity.
 */
public void mynewbieguide(String idcode,String token,String memberid,String page,String pageSize){
    RetrofitManager.getApiService("https://www.service-host.example/").mynewbieguide(idcode,token,memberid, page,pageSize,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .compose(getV().<BaseModel>bindToLifecycle())
            .subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                protected void onFail(NetError error) {
                    getV().showError(error);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    getV().showData(baseModel);
                }
            });
}
}
