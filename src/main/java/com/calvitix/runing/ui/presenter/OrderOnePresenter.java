/*
 * Requests a page of the order list for OrderOneFragment and delivers the wrapped list to
 * showDate, or the NetError to showError. The call uses the default API service with the app
 * version name added last. It is composed with XApi's transformer and scheduler and then the
 * fragment's lifecycle binding.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.ui.fragment.OrderOneFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class OrderOnePresenter extends XPresent<OrderOneFragment> {
    /**
     * All five arguments are strings passed through unchanged and unchecked. With no stored page,
     * the fragment chooses which page each call loads.
     */
    public void orderlist(String idcode, String token, String status, String page, String pageSize) {
        RetrofitManager.getApiService( "https://api.example/" ).orderlist( idcode, token, status, page, pageSize ,ViewHolder.getVersionName( MyApplication.getApplication()))
                .compose( XApi.<BaseModel<List<OrderOneEntity>>>getApiTransformer() )
                .compose( XApi.<BaseModel<List<OrderOneEntity>>>getScheduler() )
                .compose( getV().<BaseModel<List<OrderOneEntity>>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<List<OrderOneEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<OrderOneEntity>> m) {
                        getV().showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error );
                    }
                } );
    }
}
