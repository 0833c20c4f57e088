/*
 * Loads one page of the member's task history for TaskScrollHistoryFragment. It uses the same
 * chain as the other presenters, sending the reply to showDate and any failure to showError. It
 * has the same argument list as TaskMyFragmentPresenter.mytask but calls the task_history_mytask
 * endpoint and returns MyTaskHistoryEntity items.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.MyTaskHistoryEntity;
import com.calvitix.runing.ui.fragment.TaskScrollHistoryFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TaskScrollHistoryPresenter extends XPresent<TaskScrollHistoryFragment> {
    /**
     * Every value, including the credentials, comes from the caller as a string. Paging state
     * lives in the fragment, which must pass the next page number itself.
     */
    public void task_history_mytask(String idcode, String token , String memberid, String page, String pageSize){
        RetrofitManager.getApiService("https://www.app-server.example/").task_history_mytask(idcode, token, memberid, page, pageSize,
                ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<MyTaskHistoryEntity>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MyTaskHistoryEntity>>>getScheduler())
                .compose(getV().<BaseModel<List<MyTaskHistoryEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<MyTaskHistoryEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<MyTaskHistoryEntity>> data) {
                        // The wrapped list is passed whole, so an empty page arrives as a success,
                        // not as an error.
                        getV().showDate(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });

    }
}
