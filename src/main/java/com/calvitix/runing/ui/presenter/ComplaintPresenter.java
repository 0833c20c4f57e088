/*
 * Uploads an image as base64 text and submits an appeal for a coin order, reporting both to
 * ComplaintActivity. The upload's typed IdentitiyInformationEntity comes back through
 * showupdateimg, and the appeal's untyped result comes back through showSuccess. The presenter
 * passes nothing from the upload to the appeal, so the view supplies appealphoto itself. Both
 * chains use the API transformer, then the scheduler transformer, then the view's lifecycle
 * binding, and both send failures to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ComplaintActivity;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.util.ViewHolder;

public class ComplaintPresenter extends XPresent<ComplaintActivity> {
    /**
     * base64 carries the whole encoded image as one String, so the request grows with the image
     * size. doc is sent beside it untouched.
     */
    public void mylogo(String idcode, String token, String memberid, String base64,String doc) {
        RetrofitManager.getApiService("https://www.sample-host.example/").mylogo(idcode, token, memberid, base64,doc, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<IdentitiyInformationEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<IdentitiyInformationEntity>>getScheduler())
                .compose(getV().<BaseModel<IdentitiyInformationEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<IdentitiyInformationEntity>>() {
                    @Override
                    public void onNext(BaseModel<IdentitiyInformationEntity> entity) {
                        // Upload success is kept on its own callback, separate from the appeal's
                        // showSuccess.
                        getV().showupdateimg(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Every argument is a String, so appealremark and appealphoto can be swapped without a compile
     * error. Keep the service method's order.
     */
    public void editstatusByAppeal(String idcode, String token, String memberid, String coinorderid, String appealremark, String appealphoto) {
        RetrofitManager.getApiService("https://www.sample-host.example/").editstatusByAppeal(idcode, token, memberid, coinorderid, appealremark, appealphoto, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // The appeal response has no typed payload, unlike the upload's.
                        getV().showSuccess(entity);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Upload and appeal failures both land in showError.
                        getV().showError(error);
                    }
                });
    }
}
