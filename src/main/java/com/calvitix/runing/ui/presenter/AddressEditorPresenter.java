package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.AddressEditorActivity;
import com.calvitix.runing.util.ViewHolder;

/**
 * 编辑
 */
public class AddressEditorPresenter extends XPresent<AddressEditorActivity> {
    /**
     * Creates an address. All ten fields are Strings, so swapping two of them still compiles. Keep
     * the order of the service method.
     */
    public void addAddress(String idcode, String token, String user, String tel, String province, String city, String county, String address, String cateflag, String edittype) {
        RetrofitManager.getApiService("https://www.sample-host.example/").addAddress(idcode, token, user, tel, province, city, county, address, cateflag, edittype, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // Add and update both report to showData, so this callback alone cannot
                        // tell the view which one finished.
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    /**
     * Same fields as addAddress with flag put first. The argument order must match updateaddress
     * on the service.
     */
    public void updateaddress( String flag,String idcode, String token, String user, String tel, String province, String city, String county, String address, String cateflag, String edittype) {
        RetrofitManager.getApiService("https://www.sample-host.example/").updateaddress(flag,idcode, token, user, tel, province, city, county, address, cateflag, edittype, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    //删除
    public void detele(String idcode,String token,String flag,String edittype) {
        // Delete answers through del instead of showData, which keeps its result apart from add
        // and update.
        RetrofitManager.getApiService("https://www.sample-host.example/").deleteaddress(idcode,token,flag,edittype,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        getV().del(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // All three address calls send failures to the same showError.
                        getV().showError(error);
                    }
                });
    }
}
