package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.ui.fragment.OrderTwoFragment;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class OrderTwoPresenter extends XPresent<OrderTwoFragment> {
    public void orderlist(String token, String uid, String limit, String page,String status) {
        RetrofitManager.getApiService( "https://api.example/" ).orderlist( token, uid, limit, page,status,ViewHolder.getVersionName( MyApplication.getApplication()) )
                .compose( XApi.<BaseModel<List<OrderOneEntity>>>getApiTransformer() )
                .compose( XApi.<BaseModel<List<OrderOneEntity>>>getScheduler() )
                .compose( ((OrderTwoFragment) getV()).<BaseModel<List<OrderOneEntity>>>bindToLifecycle() )
                .subscribe( new ApiSubscriber<BaseModel<List<OrderOneEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<OrderOneEntity>> m) {
                        ((OrderTwoFragment) getV()).showDate( m );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((OrderTwoFragment) getV()).showError( error );
                    }
                } );
    }
}
