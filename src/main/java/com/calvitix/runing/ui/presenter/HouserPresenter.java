/*
 * Issues four home-screen requests for HouserActivity, each built the same way: get the API
 * service from RetrofitManager, pass the caller's strings plus the app's version name, then
 * compose the API transformer, the scheduler and the view's lifecycle binding before subscribing.
 * Each success goes to a different view method (showData, showTwo, addwallet, update), while every
 * failure goes to the shared showError. The presenter keeps no state between calls, so requests
 * can be issued in any order and each response is handled on its own.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.HouserActivity;
import com.calvitix.runing.ui.entity.HouseOneEntity;
import com.calvitix.runing.ui.entity.HouseThreeEntity;
import com.calvitix.runing.ui.entity.HouseTwoEntity;
import com.calvitix.runing.ui.entity.VersionCodeEntity;
import com.calvitix.runing.util.ViewHolder;

/**
 * Typed to HouserActivity, so getV() reaches that activity's handler methods directly.
 */
public class HouserPresenter extends XPresent<HouserActivity> {

    /**
     * The five strings are forwarded in this order: idcode, token, cityName, then x and y.
     */
    public void indexFlsh(String idcode, String token, String cityName, String x, String y) {
        // The version name is read again on every call. The lifecycle binding is composed last so
        // it wraps the whole chain, including the scheduler.
        RetrofitManager.getApiService("https://www.service-host.example/").indexFlsh(idcode, token, cityName, x, y, ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<HouseOneEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<HouseOneEntity>>getScheduler())
                .compose(getV().<BaseModel<HouseOneEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<HouseOneEntity>>() {
                    // Errors reach the view only through showError, and nothing is retried.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<HouseOneEntity> houseOneEntityBaseModel) {
                        // The whole BaseModel wrapper is handed over, so unwrapping the
                        // HouseOneEntity is left to showData.
                        getV().showData(houseOneEntityBaseModel);
                    }
                });
    }

    /**
     * Sends only idcode and token plus the version name, with no city or coordinates, and the
     * result goes to showTwo.
     */
    public void indexInfo(String idcode, String token) {
        RetrofitManager.getApiService("https://www.service-host.example/").index_info(idcode, token, ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<HouseTwoEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<HouseTwoEntity>>getScheduler())
                .compose(getV().<BaseModel<HouseTwoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<HouseTwoEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<HouseTwoEntity> houseTwoEntityBaseModel) {
                        getV().showTwo(houseTwoEntityBaseModel);
                    }
                });
    }

    /**
     * The mobile pair comes before the bracelet pair, and addtimes follows them. All are forwarded
     * unchanged as strings, so swapping two of them would still compile but would mislabel the
     * data.
     */
    public void wallet(String idcode, String token, String mobile_steps, String mobile_distanse, String bracelet_steps, String bracelet_distanse, String addtimes) {
        RetrofitManager.getApiService("https://www.service-host.example/").wallet(idcode, token, mobile_steps, mobile_distanse, bracelet_steps, bracelet_distanse, addtimes, ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<HouseThreeEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<HouseThreeEntity>>getScheduler())
                .compose(getV().<BaseModel<HouseThreeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<HouseThreeEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<HouseThreeEntity> houseThreeEntityBaseModel) {
                        // Success calls addwallet rather than showData, which keeps this response
                        // apart from the indexFlsh result.
                        getV().addwallet(houseThreeEntityBaseModel);
                    }
                });

    }

    /**
     * The type is fixed to "android", so only idcode and token come from
     * the caller. The result goes to the view's update handler.
     */
    public void update(String idcode, String token) {
        // The literal "android" sits between token and the version name, and the service's
        // parameter order must match that position.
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
