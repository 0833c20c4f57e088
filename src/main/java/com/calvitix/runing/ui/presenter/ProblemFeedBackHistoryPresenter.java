/*
 * Fetches one page of a member's earlier problem reports for ProblemFeedbackHistoryActivity.
 * Unlike the order presenters, it uses the second API service from RetrofitManager. It still
 * appends the version name and applies the XApi transformer, the XApi scheduler and the activity's
 * lifecycle binding.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ProblemFeedbackHistoryActivity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ProblemFeedBackHistoryPresenter extends XPresent<ProblemFeedbackHistoryActivity> {
    /**
     * The reply is typed as a list of ProblemFeedBackHistoryEntity. idcode, token, memberid, page
     * and pageSize pass through unchanged, and no paging state is kept here.
     */
    public void problemHistory(String idcode, String token, String memberid, String page, String pageSize) {
        RetrofitManager.getApiServiceTwo( "http://203.0.113.10:10880" ).problemHistory( idcode, token, memberid, page, pageSize,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<List<ProblemFeedBackHistoryEntity>>>getApiTransformer() )
                .compose( XApi.<BaseModel<List<ProblemFeedBackHistoryEntity>>>getScheduler() )
                .compose( (getV()).<BaseModel<List<ProblemFeedBackHistoryEntity>>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<List<ProblemFeedBackHistoryEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ProblemFeedBackHistoryEntity>> m) {
                        (getV()).showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }
}
