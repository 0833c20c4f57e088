/*
 * Serves TaskScrollFragment with two requests. One loads a page of tasks; the other sends a taskid
 * with a trade password. Both take every credential from the caller as a string, append the
 * version name, and run through the XApi transformer, scheduler and binding to the fragment's
 * lifecycle. Their replies go to different view methods, showDate and showPay, while both failures
 * share showError. The two calls are not linked here, so the fragment picks the taskid, typically
 * from a loaded page.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.TaskScrollEntitit;
import com.calvitix.runing.ui.fragment.TaskScrollFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class TaskScrollPresenter extends XPresent<TaskScrollFragment> {

    /**
     * Loads one page of the task list, which goes to showDate.
     */
    public void task_scroll(String idcode , String token, String memberid, String page, String pageSize){
        // page and pageSize are forwarded as given. For example, page "2" with pageSize "10" asks
        // the server for that page, and the fragment keeps count.
        RetrofitManager.getApiService("https://www.app-server.example/").task_scroll(idcode, token, memberid, page, pageSize,
                ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<List<TaskScrollEntitit>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TaskScrollEntitit>>>getScheduler())
                .compose(getV().<BaseModel<List<TaskScrollEntitit>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<TaskScrollEntitit>>>() {
                    @Override
                    public void onNext(BaseModel<List<TaskScrollEntitit>> data) {
                        getV().showDate(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure while loading a page and a failure of task_pay both end here,
                        // with nothing to tell them apart.
                        getV().showError(error);
                    }

                });
    }


    /**
     * Keyed by taskid. The response has no typed payload, so showPay receives the raw BaseModel.
     */
    public void task_pay(String idcode, String token, String memberid, String taskid, String tradepwd){
        // tradepwd is forwarded untouched with the other arguments; nothing in this presenter
        // checks or transforms it.
        RetrofitManager.getApiService("https://www.app-server.example/")
                .task_pay(idcode, token, memberid, taskid, tradepwd,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().showPay(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure, taskid is not passed back, so the view must keep track of
                        // which task it tried.
                        getV().showError(error);
                    }

                });

    }
}
