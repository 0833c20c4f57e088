/*
 * Requests one page of the member's team list for MyTeamAllFragment. It forwards seven strings
 * plus the app's version name and passes the List of MyTeamEntity, wrapped in BaseModel, to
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
import com.calvitix.runing.ui.fragment.MyTeamAllFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * Bound to MyTeamAllFragment, so results land in that fragment's showData and showError.
 */
public class MyTeamPresenter extends XPresent<MyTeamAllFragment> {
    /**
     * All seven arguments are forwarded in order, with the app's version name appended. page and
     * pageSize stay strings, and the list result goes to showData.
     */
    public void myteam(String idcode,String token,String memberid,String page,String pageSize,String regimesort,String isrealauth){
        // regimesort and isrealauth come after the paging pair. All seven are Strings, so a
        // reordered call still compiles but sends values to the wrong fields.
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
                        getV().showData(listBaseModel);
                    }
                });
    }
}
