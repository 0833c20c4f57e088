/*
 * Requests one page of the member's team list for MyTeamRealNameFragment. It forwards seven
 * strings plus the app's version name and passes the wrapped List of MyTeamEntity to showData, or
 * the error to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.MyTeamEntity;
import com.calvitix.runing.ui.fragment.MyTeamRealNameFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class MyTeamRealNamePresenter extends XPresent<MyTeamRealNameFragment> {
    /**
     * Identical to the other myteam methods apart from the target fragment. regimesort and
     * isrealauth are passed through without defaults, so the fragment chooses their values.
     */
    public void myteam(String idcode,String token,String memberid,String page,String pageSize,String regimesort,String isrealauth){
        RetrofitManager.getApiService("https://www.service-host.example/").myteam(idcode,token,memberid,page,pageSize,regimesort,isrealauth,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<List<MyTeamEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MyTeamEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<MyTeamEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<MyTeamEntity>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseModel<List<MyTeamEntity>> listBaseModel) {
                        // The BaseModel wrapper is passed whole. This presenter keeps no paging
                        // state, so the next page number must come from the caller.
                        getV().showData(listBaseModel);
                    }
                });
    }
}
