/*
 * Runs the identity-verification and payment requests for VerifiedActivity: a card check, an auth
 * submission with card images and a bank card, and several payment calls keyed by openid values.
 * It also sends a callback request with invite data and a four request with account, amount, token
 * and userid. Unlike the trading presenters, these methods send no idcode or memberid; each takes
 * its identifiers directly and adds only the version name. Five of the nine methods report to the
 * same pay callback, and every failure goes to showError.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.http.RetrofitManager;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.activity.VerifiedActivity;
import com.calvitix.runing.ui.entity.VerifiedOne;
import com.calvitix.runing.ui.entity.VerifiedPay;
import com.calvitix.runing.ui.entity.VerifiedTwo;
import com.calvitix.runing.util.ViewHolder;

public class VerifiedPresenter extends XPresent<VerifiedActivity> {

    /**
     * Sends userId, checktype and cardno, and the VerifiedOne reply goes to showData. No other
     * method in this class uses showData.
     */
    public void verifiedinfo(String userId,String checktype,String cardno) {
        // The same three compose steps run here as in every method of this class: the reply is
        // checked, the threads are set, and the subscription is bound to the activity's lifecycle.
        RetrofitManager.getApiService("https://api.example/").verifiedinfo(userId,checktype,cardno
                                                                    ,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<VerifiedOne>>getApiTransformer())
                .compose(XApi.<BaseModel<VerifiedOne>>getScheduler())
                .compose(getV().<BaseModel<VerifiedOne>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VerifiedOne>>() {
                    @Override
                    public void onNext(BaseModel<VerifiedOne> value) {
                        getV().showData(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void verauth(String userId,String username,String cardno,String cardwithimg,String cardbackimg,String bankcard,String userphone
            ,String checkType) {
        // The reply is typed VerifiedTwo and goes to update, not to showData.
        RetrofitManager.getApiService("https://api.example/").verauth(userId,username,cardno,cardwithimg,cardbackimg,bankcard
                ,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<VerifiedTwo>>getApiTransformer())
                .compose(XApi.<BaseModel<VerifiedTwo>>getScheduler())
                .compose(getV().<BaseModel<VerifiedTwo>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VerifiedTwo>>() {
                    @Override
                    public void onNext(BaseModel<VerifiedTwo> value) {
                        getV().update(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Takes only an openid, and the VerifiedPay reply goes to the shared pay callback.
     */
    public void pay(String openid) {
        RetrofitManager.getApiService("https://api.example/").pay(openid,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<VerifiedPay>>getApiTransformer())
                .compose(XApi.<BaseModel<VerifiedPay>>getScheduler())
                .compose(getV().<BaseModel<VerifiedPay>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VerifiedPay>>() {
                    @Override
                    public void onNext(BaseModel<VerifiedPay> value) {
                        getV().pay(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * payOne and payTwo expect an untyped BaseModel, so getV().pay must accept both this raw type
     * and the BaseModel<VerifiedPay> sent by pay, payThree and payfour.
     */
    public void payOne(String openid,String real_name) {
        RetrofitManager.getApiService("https://api.example/").payOne(openid,real_name,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().pay(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * l_openid goes first and r_openid second. Both are Strings, so swapping them would still
     * compile.
     */
    public void payTwo(String l_openid,String r_openid) {
        RetrofitManager.getApiService("https://api.example/").payTwo(l_openid,r_openid,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().pay(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * invitectype goes after openid, and the reply is typed VerifiedPay, the same as in pay.
     */
    public void payThree(String openid,String invitectype) {
        RetrofitManager.getApiService("https://api.example/").payThree(openid,invitectype,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<VerifiedPay>>getApiTransformer())
                .compose(XApi.<BaseModel<VerifiedPay>>getScheduler())
                .compose(getV().<BaseModel<VerifiedPay>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VerifiedPay>>() {
                    @Override
                    public void onNext(BaseModel<VerifiedPay> value) {
                        getV().pay(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void payfour(String six,String three,String four) {
        RetrofitManager.getApiService("https://api.example/").payfour(six,four,three,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel<VerifiedPay>>getApiTransformer())
                .compose(XApi.<BaseModel<VerifiedPay>>getScheduler())
                .compose(getV().<BaseModel<VerifiedPay>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VerifiedPay>>() {
                    @Override
                    public void onNext(BaseModel<VerifiedPay> value) {
                        // Ends at the same pay callback as pay, payOne, payTwo and payThree, so
                        // the callback alone does not show which of these requests answered.
                        getV().pay(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Forwards the five caller values in declared order. The untyped reply goes to the activity's
     * callback method, which shares only its name with this presenter method.
     */
    public void callback(String userid,String invitectype,String invitedcode,String usertype,String cardnum) {
        RetrofitManager.getApiService("https://api.example/").callback(userid,invitectype,invitedcode,usertype,cardnum,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        getV().callback(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Seven caller values go out in declared order, with token and userid last before the version
     * name rather than first as in the trading presenters.
     */
    public void four(String oopenid,String r_openid,String account,String beizhu,String totoalamount,String token,String userid) {
        RetrofitManager.getApiService("https://api.example/").four(oopenid,r_openid,account,beizhu,totoalamount,token,userid,ViewHolder.getVersionName(MyApplication.getApplication()))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel value) {
                        // The untyped reply goes to the activity's four method, whose name matches
                        // this one. Failures still go to showError like every other request here.
                        getV().four(value);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
