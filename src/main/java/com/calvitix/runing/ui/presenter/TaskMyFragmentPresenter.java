/*
 * Fetches one page of the member's tasks for TaskMyFragment and hands the wrapped list to
 * showDate, or the NetError to showError. It follows the shared chain: fixed base URL, appended
 * version name, XApi transformer and scheduler, and binding to the fragment's lifecycle.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.MyTaskEntity;
import com.calvitix.runing.ui.fragment.TaskMyFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TaskMyFragmentPresenter extends XPresent<TaskMyFragment> {
    /**
     * The credentials and paging values come from the caller, not from MyApplication. page and
     * pageSize are strings passed through unchanged, so the fragment tracks which page it is on.
     */
    public void mytask(String idcode, String token , String memberid, String page, String pageSize){
        RetrofitManager.getApiService("https://www.app-server.example/").task_mytask(idcode, token, memberid, page, pageSize,
                ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<List<MyTaskEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MyTaskEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<MyTaskEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<MyTaskEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<MyTaskEntity>> data) {
                        // Each page is delivered separately; the view decides whether to append it
                        // or replace what it already shows.
                        getV().showDate(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }
}
