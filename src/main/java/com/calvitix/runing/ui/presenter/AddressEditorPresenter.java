/*
 * Sends requests to add, update and delete a member's address and reports each outcome to
 * AddressEditorActivity. All three methods build the same chain: the service call with the app
 * version name added last, then the API transformer, the scheduler transformer and the binding to
 * the view's lifecycle. Add and update both report success through showData, so the callback alone
 * does not tell them apart. Delete reports through del, and every failure goes to showError.
 */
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
     * The ten Strings go out in this order, untouched, and nothing here checks for empty values.
     * isdefault is passed exactly as the caller gives it.
     */
    public void addAddress(String idcode, String token, String memberid, String name, String mobile, String address, String proid, String cityid, String areaid, String isdefault) {
        RetrofitManager.getApiService("https://www.sample-host.example/").addAddress(idcode, token, memberid, name, mobile, address, proid, cityid, areaid, isdefault, ViewHolder.getVersionName(MyApplication.getApplication()))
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
    /**
     * Same fields as addAddress, then the address id. The argument order must match updateaddress
     * on the service.
     */
    public void updateaddress( String idcode,String token, String memberid, String name, String mobile, String address, String proid, String cityid, String areaid, String isdefault, String id) {
        // The version name still follows id as the final argument, one place later than in
        // addAddress.
        RetrofitManager.getApiService("https://www.sample-host.example/").updateaddress(idcode,token, memberid, name, mobile, address, proid, cityid, areaid, isdefault, id, ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // This is the same showData callback that addAddress uses, so a view that
                        // must react differently has to track which request it sent.
                        getV().showData(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    //删除
    public void detele(String idcode,String token,String memberid,String id) {
        // Only the member's credentials and the address id are sent, because no other address
        // field is needed to delete.
        RetrofitManager.getApiService("https://www.sample-host.example/").deleteaddress(idcode,token,memberid,id,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel entity) {
                        // Delete success goes to del rather than showData, which keeps it apart
                        // from save results.
                        getV().del(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // All three requests share showError, so the error alone does not say
                        // which action failed.
                        getV().showError(error);
                    }
                });
    }
}
