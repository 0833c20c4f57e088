/*
 * Loads pages of contribution values for a member. Each page goes to ContributionValueActivity
 * through showDate, or the error through showError. The request passes through the library's API
 * transformer, the scheduler transformer and the view's lifecycle binding, in that order.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ContributionValueActivity;
import com.calvitix.runing.ui.entity.ContributionValueEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ContributionValuePresenter extends XPresent<ContributionValueActivity> {
    /**
     * Loads one page of contribution values. page and pageSize go out as given, with no check
     * here for empty or non-numeric text.
     */
    public void contribution_value(String idcode, String token, String memberid, String page, String pageSize) {
        // The app version name is read on every call and sent last, after the paging values.
        RetrofitManager.getApiService("https://www.sample-host.example/").contribution_value(idcode, token, memberid, page, pageSize, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ContributionValueEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ContributionValueEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ContributionValueEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ContributionValueEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ContributionValueEntity>> entity) {
                        // Each page arrives on its own, and merging pages into one list is left to
                        // the view.
                        getV().showDate(entity);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
