/*
 * Requests one page of the member's team list for MyTeamNonRealNameFragment. It forwards seven
 * strings plus the app's version name and hands the List of MyTeamEntity, wrapped in BaseModel, to
 * showData, or the error to showError.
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
import com.calvitix.runing.ui.fragment.MyTeamNonRealNameFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * Uses the same myteam call as the other team presenters; only the fragment receiving the result
 * differs. Any difference in the returned list comes from the regimesort and isrealauth values the
 * fragment passes.
 */
public class MyTeamNonRealNamePresenter extends XPresent<MyTeamNonRealNameFragment> {
    /**
     * page and pageSize are sent as strings exactly as given. The team list arrives wrapped in
     * BaseModel and goes to showData.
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
                        // The list is neither unwrapped nor checked for emptiness here, so an
                        // empty page reaches showData like any other.
                        getV().showData(listBaseModel);
                    }
                });
    }
}
