/*
 * Sends two profile writes for IdentityInformationActivity: an image upload through mylogo and a
 * field update through updateinfo. Both forward the caller's strings unchanged with the app's
 * version name appended. Both run through the same transformer, scheduler and lifecycle chain and
 * send errors to showError. Successes go to showData and showInfo respectively, and the two calls
 * share no state.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.IdentityInformationActivity;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.entity.IdentityInformationTwoEntity;
import com.calvitix.runing.util.ViewHolder;

public class IdentitiyInformationPresenter extends XPresent<IdentityInformationActivity> {
/**
 * The image arrives as a base64 string next to doc and memberid. No encoding or size check happens
 * here, so the caller must pass data that is already encoded.
 */
public void mylogo(String idcode,String token,String memberid, String base64,String doc){
    RetrofitManager.getApiService("https://www.service-host.example/").mylogo(idcode,token, memberid, base64, doc,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<IdentitiyInformationEntity>>getApiTransformer())
            .compose(XApi.<BaseModel<IdentitiyInformationEntity>>getScheduler())
            .compose(getV().<BaseModel<IdentitiyInformationEntity>>bindToLifecycle())
            .subscribe(new ApiSubscriber<BaseModel<IdentitiyInformationEntity>>() {
                @Override
                protected void onFail(NetError error) {
                    getV().showError(error);
                }

                @Override
                public void onNext(BaseModel<IdentitiyInformationEntity> identitiyInformationEntityBaseModel) {
                    // Only the upload response reaches showData. The updateinfo result goes to
                    // showInfo instead.
                    getV().showData(identitiyInformationEntityBaseModel);
                }
            });

}

    /**
     * Sends the profile fields for memberid. No client version is taken here, so the app's
     * version name is the only version value sent. A success goes to showInfo.
     */
    public void updateinfo(String idcode, String token, String memberid, String sex, String nikename, String username, String logo, String wxpay) {
        // Field order must match the service: sex, nikename, username, logo, wxpay. Each is a
        // String, so a swap would still compile.
        RetrofitManager.getApiService("https://www.service-host.example/").updateinfo(idcode, token, memberid, sex, nikename, username, logo, wxpay,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<IdentityInformationTwoEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<IdentityInformationTwoEntity>>getScheduler())
                .compose(getV().<BaseModel<IdentityInformationTwoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<IdentityInformationTwoEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<IdentityInformationTwoEntity> identityInformationTwoEntityBaseModel) {
                        getV().showInfo(identityInformationTwoEntityBaseModel);
                    }
                });
    }
}
