/*
 * Loads the product list and the banner slides for HomePageBaseItemFragment. Both requests read
 * idcode and token from MyApplication when they start, so they use whatever session is current at
 * that moment. Product pages come back through showData together with the page that was asked for.
 * Banners come back through setBanner, and any failure through showError. Each chain runs the API
 * transformer, the scheduler transformer and the view's lifecycle binding before its callbacks.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.HouseOneEntity;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.fragment.HomePageBaseItemFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class HomePageFragmengPresenter extends XPresent<HomePageBaseItemFragment> {
    /**
     * The value of page goes into the request and comes back through showData, so the fragment can
     * tell which load a response answers.
     */
    public void loadGoodsDatas(final int page, final int cateid) {
        // idcode and token are read from the application at call time, not taken from the caller.
        // The fixed 10 and 0 sit between page and cateid.
        RetrofitManager.getApiService("https://www.sample-host.example/").mallGoodsLists(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), page, 10, 0, cateid, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<ProductEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ProductEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<ProductEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ProductEntity>>>() {
                    // page is final so this subscriber can capture it.
                    @Override
                    public void onNext(BaseModel<List<ProductEntity>> entity) {
                        // Each subscriber reports its own page. For example, a call for page 3
                        // ends in showData(3, entity) even if a later call for page 4 has already
                        // started.
                        getV().showData(page, entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Product and banner failures share this callback, so the fragment cannot
                        // tell which load failed from the callback alone.
                        getV().showError(error);
                    }
                });
    }

    /**
     * cityName is sent as given, so an empty city still makes the request. The banners arrive as
     * the FlashListBean type nested in HouseOneEntity.
     */
    public void loadHomeBanner(String cityName) {
        RetrofitManager.getApiService("https://www.sample-host.example/").mallflash(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), cityName, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<HouseOneEntity.FlashListBean>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<HouseOneEntity.FlashListBean>>>getScheduler())
                .compose(getV().<BaseModel<List<HouseOneEntity.FlashListBean>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<HouseOneEntity.FlashListBean>>>() {

                    @Override
                    public void onNext(BaseModel<List<HouseOneEntity.FlashListBean>> data) {
                        // setBanner receives the BaseModel wrapper, not the bare list.
                        getV().setBanner(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
