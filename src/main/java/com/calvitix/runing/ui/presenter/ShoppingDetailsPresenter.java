/*
 * Serves GoodsDetailsActivity with two requests: one loads a product's details and one adds that
 * product to the cart. Both read the credentials from MyApplication, append the version name and
 * run through the XApi transformer, scheduler and lifecycle binding. Both replies are typed as
 * ProductEntity, but they go to different view methods, setProduct and goBuy.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.util.ViewHolder;

public class ShoppingDetailsPresenter extends XPresent<GoodsDetailsActivity> {

    /**
     * The product id is sent as the only request argument besides the credentials and version
     * name. The reply fills the screen through setProduct.
     */
    public void loadProductDetails(int id) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallDetail(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), id,ViewHolder.getVersionName(MyApplication.getApplication())).compose(XApi.<BaseModel<ProductEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ProductEntity>>getScheduler())
                .compose(getV().<BaseModel<ProductEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProductEntity>>() {
                    @Override
                    public void onNext(BaseModel<ProductEntity> data) {
                        getV().setProduct(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }


    /**
     * The quantity is fixed at 1, unlike ShoppingAddCartPresenter.addCartOnBuy, which lets the
     * caller choose num. It calls the same mallAddCart endpoint.
     */
    public void addCartOnBuy(int id) {
        RetrofitManager.getApiService("https://www.app-server.example/").mallAddCart(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), id, 1,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<ProductEntity>>getApiTransformer())
                .compose(XApi.<BaseModel<ProductEntity>>getScheduler())
                .compose(getV().<BaseModel<ProductEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProductEntity>>() {
                    @Override
                    public void onNext(BaseModel<ProductEntity> data) {
                        // Success continues to goBuy rather than a plain cart update, so this path
                        // leads straight on to buying.
                        getV().goBuy(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                });
    }

}
