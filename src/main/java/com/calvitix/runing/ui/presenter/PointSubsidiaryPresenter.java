/*
 * Loads one page of a member's coin log for PointSubsidiaryActivity. The request goes to the
 * default API service with the version name appended and passes the XApi error transformer and
 * scheduler and the activity's lifecycle binding. It ends in showDate on success or showError on
 * failure.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.PointSubsidiaryActivity;
import com.calvitix.runing.ui.entity.PointSubsidiaryEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class PointSubsidiaryPresenter extends XPresent<PointSubsidiaryActivity> {
    /**
     * memberid picks whose log is fetched, and page with pageSize choose the slice. All are
     * strings sent unchanged, and no paging position is kept, so the activity must track the next
     * page.
     */
    public void coinloglist(String idcode, String token, String memberid, String page, String pageSize) {
        RetrofitManager.getApiService( "https://api.example/" ).coinloglist( idcode, token, memberid, page, pageSize,ViewHolder.getVersionName( MyApplication.getApplication()))
                .compose( XApi.<BaseModel<List<PointSubsidiaryEntity>>>getApiTransformer() )
                .compose( XApi.<BaseModel<List<PointSubsidiaryEntity>>>getScheduler() )
                .compose( getV().<BaseModel<List<PointSubsidiaryEntity>>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<List<PointSubsidiaryEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<PointSubsidiaryEntity>> m) {
                        getV().showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error );
                    }
                } );
    }
}
