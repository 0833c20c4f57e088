/*
 * Loads three things for MyActivity: the member's info (myinfo, to showData), their identity
 * rating (myidentity, to the view's myidentity) and the update check (update, to the view's
 * update). Each call forwards its strings with the app's version name appended. Each runs through
 * the API transformer, scheduler and lifecycle binding before subscribing. All three share
 * showError for failures, and because the calls are independent their responses may arrive in any
 * order.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.MyActivity;
import com.calvitix.runing.ui.entity.MyEntity;
import com.calvitix.runing.ui.entity.RatingInformationEntity;
import com.calvitix.runing.ui.entity.VersionCodeEntity;
import com.calvitix.runing.util.ViewHolder;

/**
 * getV() returns MyActivity, so each handler must exist on that activity with the matching
 * BaseModel type.
 */
public class MyPresenter extends XPresent<MyActivity> {
    /**
     * idcode, token and memberid are forwarded in that order, followed by the app's version name.
     */
    public void myinfo(String idcode, String token, String memberid) {
        RetrofitManager.getApiService("https://www.service-host.example/").myinfo(idcode, token, memberid,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<MyEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<MyEntity>>getScheduler())
                .compose(getV().<BaseModel<MyEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MyEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Each request has its own ApiSubscriber, so this handler covers only
                        // myinfo failures.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<MyEntity> myEntityBaseModel) {
                        getV().showData(myEntityBaseModel);
                    }
                });
    }
    /**
     * Takes the same arguments as myinfo but returns a RatingInformationEntity, which goes to the
     * view's myidentity method.
     */
    public void myidentity(String idcode,String token,String memberid){
        RetrofitManager.getApiService("https://www.service-host.example/").myidentity(idcode,token, memberid,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<RatingInformationEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<RatingInformationEntity>>getScheduler())
                .compose(getV().<BaseModel<RatingInformationEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<RatingInformationEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<RatingInformationEntity> ratingInformationEntityBaseModel) {
                        // The view method shares this presenter method's name but receives the
                        // response, not the request arguments.
                        getV().myidentity(ratingInformationEntityBaseModel);
                    }
                });

    }

    /**
     * Same request as HouserPresenter.update. The type is fixed to "android", so only
     * idcode and token vary.
     */
    public void update(String idcode, String token) {
        // The literal "android" goes third, before the version name, matching the argument order
        // this service call expects.
        RetrofitManager.getApiService("https://www.service-host.example/").update(idcode, token,"android", ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<VersionCodeEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<VersionCodeEntity>>getScheduler())
                .compose(getV().<BaseModel<VersionCodeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VersionCodeEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<VersionCodeEntity> versionCodeEntityBaseModel) {
                        getV().update(versionCodeEntityBaseModel);
                    }
                });

    }
}
