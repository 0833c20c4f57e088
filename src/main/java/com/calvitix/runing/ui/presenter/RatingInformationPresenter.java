/*
 * Requests the RatingInformationEntity for one member and hands the reply to
 * RatingInformationActivity. The call is built on the default API service with the version name
 * appended. It then passes the XApi error transformer, the XApi scheduler and the activity's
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
import com.calvitix.runing.ui.activity.RatingInformationActivity;
import com.calvitix.runing.ui.entity.RatingInformationEntity;
import com.calvitix.runing.util.ViewHolder;

public class RatingInformationPresenter extends XPresent<RatingInformationActivity> {
    /**
     * idcode, token and memberid are sent unchanged. Success goes to showData with the BaseModel
     * wrapper intact, and failure goes to showError.
     */
    public void myidentity(String idcode, String token, String memberid) {
        RetrofitManager.getApiService( "https://api.example/" ).myidentity( idcode, token, memberid,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<RatingInformationEntity>>getApiTransformer() )
                .compose( XApi.<BaseModel<RatingInformationEntity>>getScheduler() )
                .compose( (getV()).<BaseModel<RatingInformationEntity>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<RatingInformationEntity>>() {
                    @Override
                    public void onNext(BaseModel<RatingInformationEntity> m) {
                        (getV()).showData( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }
}
