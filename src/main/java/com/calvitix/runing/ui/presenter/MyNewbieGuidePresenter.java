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
 * Submits true_name and id_card for uc_id, with the arguments forwarded in order and the app's
 * version name last. The untyped BaseModel result goes to showData, so the view gets no payload
 * entity.
 */
public void mynewbieguide(String uc_id,String true_name,String id_card,String token,String clientType){
    RetrofitManager.getApiService("https://www.service-host.example/").mynewbieguide(uc_id,true_name,id_card, token,clientType,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel>getApiTransformer())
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
