/*
 * Loads one page of notices for TitleActivity and passes the wrapped list to showdata, or the
 * NetError to showError. It uses the shared chain: fixed base URL, appended version name, XApi
 * transformer and scheduler, and a lifecycle binding.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.TitleActivity;
import com.calvitix.runing.ui.entity.TitleEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TitlePresenter extends XPresent<TitleActivity> {
    /**
     * Unlike the cart presenters, it takes idcode and token as arguments rather than reading them
     * from MyApplication. The string page and pageSize values are forwarded unchanged, so the
     * activity tracks which page to load next.
     */
    public void noticeList(String idcode , String token, String page, String pageSize){
        RetrofitManager.getApiService("https://www.app-server.example/").noticeList(idcode, token, page, pageSize,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<TitleEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TitleEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<TitleEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<TitleEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<TitleEntity>> data) {
                        getV().showdata(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }
}
