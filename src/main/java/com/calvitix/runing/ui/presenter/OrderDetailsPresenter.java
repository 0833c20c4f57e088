/*
 * Fetches a single order's details and submits a status change for it, returning each reply to the
 * attached OrderDetailsActivity. Both requests go to the default API service with the app's
 * version name appended as the last argument. They then pass through the XApi error transformer,
 * the XApi scheduler and the activity's lifecycle binding before subscription. Replies go to a
 * different activity method per request, but failures from either request go to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.OrderDetailsActivity;
import com.calvitix.runing.ui.entity.OrderDetailsEntity;
import com.calvitix.runing.ui.entity.ShoppingOrderEntity;
import com.calvitix.runing.util.ViewHolder;

public class OrderDetailsPresenter extends XPresent<OrderDetailsActivity> {
    /**
     * Arguments are forwarded in the order idcode, token, orderid. No state is kept, so repeated
     * calls start independent requests.
     */
    public void orderdetails(String idcode, String token, String orderid) {
        // The version name is read from the application on each call rather than cached.
        RetrofitManager.getApiService( "https://api.example/" ).orderdetails( idcode, token, orderid,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<OrderDetailsEntity>>getApiTransformer() )
                .compose( XApi.<BaseModel<OrderDetailsEntity>>getScheduler() )
                .compose( getV().<BaseModel<OrderDetailsEntity>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<OrderDetailsEntity>>() {
                    @Override
                    public void onNext(BaseModel<OrderDetailsEntity> m) {
                        // The whole BaseModel reaches showDate, leaving any status checks on the
                        // wrapper to the activity.
                        getV().showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error );
                    }
                } );
    }
    public void orderdetailspay(String token, String order_id, String uid, String status) {
        // The reply is typed as ShoppingOrderEntity, not OrderDetailsEntity, and lands in
        // showDatepay rather than showDate.
        RetrofitManager.getApiService( "https://api.example/" ).orderdetailspay( token, order_id, uid, status,"","",ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<ShoppingOrderEntity>>getApiTransformer() )
                .compose( XApi.<BaseModel<ShoppingOrderEntity>>getScheduler() )
                .compose( ((OrderDetailsActivity) getV()).<BaseModel<ShoppingOrderEntity>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<ShoppingOrderEntity>>() {
                    @Override
                    public void onNext(BaseModel<ShoppingOrderEntity> m) {
                        ((OrderDetailsActivity) getV()).showDatepay( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((OrderDetailsActivity) getV()).showError( error );
                    }
                } );
    }
}
