/*
 * Loads the mall's category list for HomePageActivity, using the idcode and token that
 * MyApplication holds when the call is made. The result passes through the library's API
 * transformer, the scheduler transformer and the view's lifecycle binding. Then setTitles receives
 * the categories, or showError receives the failure.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.HomePageActivity;
import com.calvitix.runing.ui.entity.MallCateEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * 商城
 */
public class HomePagePresenter extends XPresent<HomePageActivity> {

    /**
     * Takes no arguments, because the session values and the version name are all read from the
     * application.
     */
    public void loadTitleData() {
        RetrofitManager.getApiService("https://www.sample-host.example/").mallCateLists(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<MallCateEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MallCateEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<MallCateEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<MallCateEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<MallCateEntity>> data) {
                        // setTitles is handed the whole BaseModel, not just the category list.
                        getV().setTitles(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
