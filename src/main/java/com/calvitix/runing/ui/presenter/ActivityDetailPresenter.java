/*
 * Fetches one page of activity details for a member and hands the result to its
 * ActiveDetailsActivity view. The service call goes through the library's API transformer, which
 * can turn a response into a NetError, then the scheduler transformer, then a binding to the
 * view's lifecycle. The subscriber sends success to showDate and any error to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ActiveDetailsActivity;
import com.calvitix.runing.ui.entity.ActivityDetatilsEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ActivityDetailPresenter extends XPresent<ActiveDetailsActivity> {
    /**
     * page and pageSize are Strings passed on unchanged, with no check for empty or non-numeric
     * text, and the app version name is added as the service call's last argument.
     */
    public void activity_detils(String idcode, String token, String memberid, String page, String pageSize) {
        RetrofitManager.getApiService("https://www.sample-host.example/").activity_detils(idcode, token, memberid, page, pageSize, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ActivityDetatilsEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ActivityDetatilsEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ActivityDetatilsEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ActivityDetatilsEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ActivityDetatilsEntity>> entity) {
                        // The whole BaseModel goes to the view, not just its list, so the screen
                        // reads both status and data from it.
                        getV().showDate(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

}
