/*
 * Uploads an image and submits a problem report, both against the second API service, returning
 * each reply to ProblemFeedbackActivity. Each request appends the version name and goes through
 * the XApi error transformer, the XApi scheduler and the activity's lifecycle binding. The two
 * methods share no state, so the activity decides their order and itself passes any value from one
 * reply into the other call.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.ProblemFeedbackActivity;
import com.calvitix.runing.ui.entity.ImageEntity;
import com.calvitix.runing.util.ViewHolder;

public class ProblemFeedBackPresenter extends XPresent<ProblemFeedbackActivity> {
    /**
     * base64 and doc are forwarded as given, with no size or format check, and the ImageEntity
     * reply goes to showDate.
     */
    public void workorderUploadimg(String idcode, String token, String memberid, String base64, String doc) {
        RetrofitManager.getApiServiceTwo( "http://203.0.113.10:10880" ).workorderUploadimg( idcode, token, memberid, base64, doc, ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<ImageEntity>>getApiTransformer() )
                .compose( XApi.<BaseModel<ImageEntity>>getScheduler() )
                .compose( (getV()).<BaseModel<ImageEntity>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<ImageEntity>>() {
                    @Override
                    public void onNext(BaseModel<ImageEntity> m) {
                        (getV()).showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }

    /**
     * Nine caller values go out in this order, followed by the version name. The reply is an
     * untyped BaseModel, so showSumbit receives only the wrapper with no typed payload.
     */
    public void workorderSumbit(String idcode, String token, String memberid, String logo, String type, String idcarde, String mobile, String nikename, String content) {
        RetrofitManager.getApiServiceTwo( "http://203.0.113.10:10880" ).workorderSumbit( idcode, token, memberid, logo, type, idcarde, mobile, nikename, content, ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel>getApiTransformer() )
                .compose( XApi.<BaseModel>getScheduler() )
                .compose( (getV()).<BaseModel>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel m) {
                        (getV()).showSumbit( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        (getV()).showError( error );
                    }
                } );
    }
}
