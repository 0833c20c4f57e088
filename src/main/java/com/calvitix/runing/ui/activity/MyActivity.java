/*
 * Shows the signed-in user's profile screen. It fetches profile and star-rating data through the
 * presenter, renders it, and caches many profile fields in the application's SharedPreferences.
 * initData wires the click listeners, sends the first myinfo and myidentity requests, and
 * registers a receiver that repeats myinfo on a pay broadcast; onDestroy unregisters it. showData,
 * myidentity and update each take a BaseModel response: they store the returned token first, stop
 * when that token is "1", and toast the message when status is 0. onStart repaints the name, id,
 * logo, points and verification label from the cache, so last known values appear without waiting
 * for the network.
 */
package com.calvitix.runing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.MyEntity;
import com.calvitix.runing.ui.entity.RatingInformationEntity;
import com.calvitix.runing.ui.entity.VersionCodeEntity;
import com.calvitix.runing.ui.presenter.MyPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces itself, so one onClick switch and one onRefresh serve every
 * view wired in initData.
 */
public class MyActivity extends BaseActivity<MyPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_setting)
    ImageView mySetting;
    @BindView(R.id.my_logo)
    RoundedImageView myLogo;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_membership_grade)
    TextView myMembershipGrade;
    @BindView(R.id.my_activity)
    TextView myActivity;
    @BindView(R.id.my_contribution_value)
    TextView myContributionValue;
    @BindView(R.id.my_total_flash_point)
    TextView myTotalFlashPoint;
    @BindView(R.id.my_wallet_address)
    TextView myWalletAddress;
    @BindView(R.id.my_wallet_address_copy)
    ImageView myWalletAddressCopy;
    @BindView(R.id.my_partner)
    View myPartner;
    @BindView(R.id.my_team)
    View myTeam;
    @BindView(R.id.my_trading)
    View myTrading;
    @BindView(R.id.my_version_layout)
    View my_version_layout;
    @BindView(R.id.my_problem_feedback_lin)
    TextView myProblemFeedbackLin;

    @BindView(R.id.my_contribution_value_layout)
    View myContributionValueLayout;

    @BindView(R.id.my_activity_layout)
    View myActivityLayout;

    @BindView(R.id.my_membership_grade_layout)
    View myMembershipGradeLayout;

    @BindView(R.id.my_total_flash_point_lay)
    View myTotalFlashPointLay;
    @BindView(R.id.my_task)
    View myTask;
    @BindView(R.id.my_identity_information)
    View myIdentityInformation;


    @BindView(R.id.my_version)
    TextView my_version;
    @BindView(R.id.my_identity_information_value)
    TextView my_identity_information_value;

    @BindView(R.id.my_problem_feedback)
    View myProblemFeedback;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;

    @BindView(R.id.my_identity_info)
    View myIdentityInfo;

    @BindView(R.id.talent_show_star_layout)
    View talentShowStarLayout;

    @BindView(R.id.my_star_one)
    ImageView my_star_one;
    @BindView(R.id.my_star_two)
    ImageView my_star_two;
    @BindView(R.id.my_star_three)
    ImageView my_star_three;
    @BindView(R.id.my_star_four)
    ImageView my_star_four;

    @BindView(R.id.my_payment)
    View myPayment;
    @BindView(R.id.my_evaluate)
    View myEvaluate;
    @BindView(R.id.has_been_shipped)
    View hasBeenShipped;
    @BindView(R.id.after_sales)
    View afterSales;
    @BindView(R.id.my_order)
    View myOrder;

    @BindView(R.id.my_customer_address)
    View my_customer_address;

    @BindView(R.id.my_customer_shopping_cart)
    View myCustomerShoppingCart;

    /**
     * Customer-service entries from the last successful showData. onClick passes them to
     * CustomerServiceActivity and substitutes an empty list when no profile response has filled
     * the field yet.
     */
    List<MyEntity.CustomerListBean> customerListBeans;

    @BindView(R.id.my_customer_service)
    View myCustomerService;

    @Override
    public void initData(Bundle savedInstanceState) {
        myPartner.setOnClickListener(this);
        myIdentityInformation.setOnClickListener(this);
        myLogo.setOnClickListener(this);
        myTeam.setOnClickListener(this);
        myTrading.setOnClickListener(this);
        mySetting.setOnClickListener(this);
        myActivityLayout.setOnClickListener(this);
        MyApplication.getInstanceActivity().add(this);
        myContributionValueLayout.setOnClickListener(this);
        // Both initial requests use the id code, token and id read from MyApplication at call
        // time. The receiver and onRefresh repeat the same calls, so they pick up any token a
        // later response stored through setToken.
        getP().myinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
        getP().myidentity(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
        trainSwiperefresh.setOnRefreshListener(this);
        myTask.setOnClickListener(this);
        myBro = new MyBro();
        // The receiver is assigned before it is registered, so onDestroy's null check finds it set
        // whenever this line has run.
        registerReceiver(myBro, new IntentFilter("com.shanbu.myactivity.pay"));//收到广播后刷新我的界面
        myMembershipGradeLayout.setOnClickListener(this);
        myTotalFlashPointLay.setOnClickListener(this);
        myCustomerService.setOnClickListener(this);
        myIdentityInfo.setOnClickListener(this);
        talentShowStarLayout.setOnClickListener(this);
        my_version_layout.setOnClickListener(this);
        // The label shows the installed version name, the same value update() compares against the
        // server's version.
        my_version.setText(ViewHolder.getVersionName(this));
        myPayment.setOnClickListener(this);
        myEvaluate.setOnClickListener(this);
        hasBeenShipped.setOnClickListener(this);
        afterSales.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        my_customer_address.setOnClickListener(this);
        myCustomerShoppingCart.setOnClickListener(this);
        myProblemFeedback.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so the call is skipped when initData never created one.
        if(myBro!=null){
            unregisterReceiver(myBro);
        }
    }

    /**
     * An inner class, so it can reach getP(). It ignores the intent's contents and only repeats
     * the profile request.
     */
    class MyBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getP().myinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
        }
    }

    private MyBro myBro;
    /**
     * 网络失败
     *
     * @param error
     */
    public void showError(NetError error) {
        // Failure path: it calls close(), shows a toast and stops the pull-to-refresh spinner so
        // the gesture can be repeated.
        close();
        ViewHolder.showToast(MyActivity.this, "网络异常");
        trainSwiperefresh.setRefreshing(false);
    }

    @Override
    public MyPresenter newP() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing. Most cases just
        // open another screen.
        switch (v.getId()) {
            case R.id.my_setting:
                startActivity(new Intent(MyActivity.this, SettingActivity.class));
                break;
            case R.id.my_logo:
                startActivity(new Intent(MyActivity.this, IdentityInformationActivity.class));
                break;

            case R.id.my_partner:
                startActivity(new Intent(MyActivity.this, CityPartnerActivity.class));

                break;
            case R.id.my_team:
                startActivity(new Intent(MyActivity.this, MyTeamActivity.class));
                break;
            case R.id.my_trading:
                startActivity(new Intent(MyActivity.this, MyTradingActivity.class));
                break;
            case R.id.my_activity_layout:
                startActivity(new Intent(this, ActiveDetailsActivity.class));
                break;
            case R.id.my_contribution_value_layout:
                startActivity(new Intent(this, ContributionValueActivity.class));
                break;

            case R.id.my_task:
                startActivity(new Intent(this, MyTaskActivity.class));
                break;
            case R.id.my_membership_grade_layout:
                startActivity(new Intent(this, MembershipGradeActivity.class));
                break;
            case R.id.my_total_flash_point_lay:
                startActivity(new Intent(this, PointSubsidiaryActivity.class));
                break;
            case R.id.my_identity_information:
                startActivity(new Intent(this, VerifiedActivity.class));
                break;
            case R.id.my_version_layout:
                // jiaZai() runs before the version request, and update() calls close() when it
                // handles the version response.
                jiaZai();
                getP().update(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken());
                break;

            case R.id.my_problem_feedback:
                startActivity(new Intent(this, ProblemFeedbackHistoryActivity.class));
                break;
            case R.id.my_identity_info:
                startActivity(new Intent(this, IdentityInformationActivity.class));
                break;
            case R.id.talent_show_star_layout:
                startActivity(new Intent(this, RatingInformationActivity.class));
                break;
            case R.id.my_customer_address:
                Intent intentAdd = new Intent(this, ShipingAddressActivity.class);
                startActivity(intentAdd);
                break;
            case R.id.my_customer_shopping_cart:
                Intent intentQuo = new Intent(this, ShoppingCartActivity.class);
                startActivity(intentQuo);
                break;
            case R.id.my_customer_service:
                Intent intent = new Intent(this, CustomerServiceActivity.class);
                // Guards the click before any profile response has arrived, so the extra is never
                // null.
                if (customerListBeans == null) {
                    customerListBeans = new ArrayList<>();
                }
                // The list is passed under the key "list" as an ArrayList extra.
                intent.putExtra("list", (ArrayList) customerListBeans);
                startActivity(intent);
                break;
            case R.id.my_payment://付款
                Intent payIntent = new Intent(this, OrderActivity.class);
                // OrderActivity receives its order type as a String extra, not an int: "0" for all
                // orders, "1" for payment and "2" for evaluation, as the case comments mark.
                payIntent.putExtra("type", "1");
                startActivity(payIntent);
                break;
            case R.id.my_evaluate://待评价
                Intent evaluateIntent = new Intent(this, OrderActivity.class);
                evaluateIntent.putExtra("type", "2");
                startActivity(evaluateIntent);
                break;
            case R.id.has_been_shipped:
                Intent shippedIntent = new Intent(this, OrderActivity.class);
                shippedIntent.putExtra("type", "3");
                startActivity(shippedIntent);
                break;
            case R.id.after_sales:
                Intent afterSalesIntent = new Intent(this, OrderActivity.class);
                afterSalesIntent.putExtra("type", "3");
                startActivity(afterSalesIntent);
                break;
            case R.id.my_order://全部订单
                Intent allOrdersIntent = new Intent(this, OrderActivity.class);
                allOrdersIntent.putExtra("type", "0");
                startActivity(allOrdersIntent);
                break;
        }
    }

    /**
     * 版本信息
     *
     * @param data
     */
    public void update(BaseModel<VersionCodeEntity> data) {
        // Clears the loading state and the refresh spinner before any early return, so neither
        // stays on screen whatever the response holds.
        close();
        trainSwiperefresh.setRefreshing(false);
        // The token is saved before it is checked, so even a "1" token replaces the stored one,
        // and the later requests send it.
        MyApplication.getApplication().setToken(MyActivity.this, data.getToken());
        if (data.getToken().equals("1")) {

            return;
        }
        if (data.getStatus() == 0) {
            ViewHolder.showToast(MyActivity.this, data.getMessage());
        } else {
            VersionCodeEntity versionCodeEntity = data.getData();
            versionCodeEntity.getText();
            String url = versionCodeEntity.getUrl();
            String ver = versionCodeEntity.getVer();
            // A missing version, or the literal text "null", ends the check without a toast.
            if (ver == null || "null".equals(ver)) {
                return;
            }
            // This is an exact string match. For example, a server value "1.2" against an
            // installed "1.2.0" counts as different and opens CloseActivity with the download url.
            if (ver.equals(ViewHolder.getVersionName(MyActivity.this) + "")) {
                ViewHolder.showToast(MyActivity.this, "已经是最新版本");
            } else {
                Intent intent = new Intent(MyActivity.this, CloseActivity.class);
                intent.putExtra("title", "请更新至:" + ver);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }


    /**
     * 获取到我的信息
     */
    public void showData(BaseModel<MyEntity> data) {
        // Same opening as update(): close, stop the spinner, store the token, stop on token "1",
        // then toast the message on status 0.
        close();
        trainSwiperefresh.setRefreshing(false);
        MyApplication.getApplication().setToken(MyActivity.this, data.getToken());
        if (data.getToken().equals("1")) {
            return;
        }
        if (data.getStatus() == 0) {
            ViewHolder.showToast(MyActivity.this, data.getMessage());
        } else {
            if (data == null) {
                return;
            }
            if (data.getData() == null) {
                return;
            }
            MyEntity myEntity = data.getData();
            // The logo is loaded only when it is non-null, not the text "null" and not empty, so a
            // bad value keeps whatever onStart drew.
            if (myEntity.getLogo() != null && myEntity.getLogo() != null && !myEntity.getLogo().equals("null") && !myEntity.getLogo().equals("")) {
                getImage(this, myLogo, myEntity.getLogo());
            }
            myName.setText(myEntity.getNikename());
            myId.setText(myEntity.getInviter());
            myMembershipGrade.setText(myEntity.getMemberlevel());
            // Shows activity and its increment joined by a plus sign; for example, activity 120
            // and activityadd 5 display as "120+5".
            myActivity.setText(myEntity.getActivity() + "+" + myEntity.getActivityadd());
            myContributionValue.setText(myEntity.getContributionvalue() + "");
            myTotalFlashPoint.setText(myEntity.getCointotal() + "");
            // The keys written below are read elsewhere, and onStart reads inviter, nikname, logo,
            // getIsrealauth and getCointotal back, so renaming a key breaks those reads.
            SharedPreferences.Editor edit = MyApplication.getApplication().mSp.edit();
            edit.putString("inviter", myEntity.getInviter() + "");
            edit.putString("getPayTypeSign", myEntity.getPayTypeSign() + "");
            edit.putString("logo", myEntity.getLogo());
            // Null or the text "null" are stored as an empty string, so readers never see "null"
            // for the WeChat pay field.
            if (myEntity.getWxpay() == null || myEntity.getWxpay().equals(null) || myEntity.getWxpay().equals("null")) {
                edit.putString("wxpay", "");
            } else {
                edit.putString("wxpay", myEntity.getWxpay() + "");
            }
            edit.putString("Memberlevel", myEntity.getMemberlevel());
            edit.putString("isbind", myEntity.getIsbind() + "");//用户是否绑定
            edit.putString("braceletid", myEntity.getBraceletid() + "");//手环编码
            edit.putString("getActivityadd", myEntity.getActivityadd() + "");//活跃度
            edit.putString("getActivity", myEntity.getActivity() + "");//活跃度

            edit.putString("getContributionvalue", myEntity.getContributionvalue() + "");//贡献值
            // Stores the points as a parsed double. If getCointotal() prints as "12", the cache
            // holds "12.0", and onStart shows that form. A value that prints as "null" makes
            // parseDouble throw NumberFormatException.
            edit.putString("getCointotal", Double.parseDouble(myEntity.getCointotal() + "") + "");//积分
            edit.putString("third_transferIn", myEntity.getThird_transferIn() + "");

            edit.putString("getOnlinemobile", myEntity.getOnlinemobile() + "");//在线客服电话
            edit.putString("onlineid", myEntity.getOnlineid() + "");//在线客服id
            myWalletAddress.setText(myEntity.getMywallet() + "");
            edit.putString("getMywallet", myEntity.getMywallet() + "");//getMywallet
            if (myEntity.getNikename() == null || myEntity.getNikename().equals(null) || myEntity.getNikename().equals("null")) {
                edit.putString("nikname", "");
            } else {
                edit.putString("nikname", myEntity.getNikename() + "");//用户昵称
            }

            edit.putString("sex", myEntity.getSex() + "");//用户性别

            edit.putString("tradecharge", myEntity.getTradecharge() + "");

            edit.putString("getIsrealauth", myEntity.getIsrealauth() + "");//是否实名   0 未实名  1 已实名  2 冻结  3已提交  4已拒绝 5永久冻结

            // A code outside 0 to 5 leaves the label as it was, for example as set by onStart.
            if ("0".equals(myEntity.getIsrealauth() + "")) {//是否实名   0 未实名  1 已实名  2 冻结  3已提交  4已拒绝 5永久冻结
                my_identity_information_value.setText("未认证");
            } else if ("1".equals(myEntity.getIsrealauth() + "")) {
                my_identity_information_value.setText("已认证");
            } else if ("2".equals(myEntity.getIsrealauth() + "")) {
                my_identity_information_value.setText("冻结");
            } else if ("3".equals(myEntity.getIsrealauth() + "")) {
                my_identity_information_value.setText("已提交实名");
            } else if ("4".equals(myEntity.getIsrealauth() + "")) {
                my_identity_information_value.setText("已拒绝实名");
            } else if ("5".equals(myEntity.getIsrealauth() + "")) {
                my_identity_information_value.setText("永久冻结");
            }

            // Hides both feedback views when isWorkorder is "0". No branch makes them visible
            // again while this activity lives.
            if ("0".equals(myEntity.getIsWorkorder())) {
                myProblemFeedbackLin.setVisibility(View.GONE);
                myProblemFeedback.setVisibility(View.GONE);
            }

            // Refreshes the list onClick sends to customer service, replacing null with an empty
            // list.
            customerListBeans = myEntity.getCustomerList();
            if (customerListBeans == null) {
                customerListBeans = new ArrayList<>();
            }
            // commit() writes the edits before the broadcast is sent, so the new values are
            // already stored when it goes out.
            edit.commit();
            // This action differs from the one this activity registers for, so the broadcast does
            // not send this screen back into another myinfo request.
            sendBroadcast(new Intent("com.shanbu.mytaskactivity.pay"));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A logo cached as empty or as "null" is passed to getImage as "", which keeps the cached
        // value from being used as an image address.
        if (MyApplication.getApplication().mSp.getString("logo", "").equals("null") || MyApplication.getApplication().mSp.getString("logo", "").equals("")) {
            getImage(this, myLogo, "");
        } else {
            getImage(this, myLogo, MyApplication.getApplication().mSp.getString("logo", ""));
        }

        myId.setText(MyApplication.getApplication().mSp.getString("inviter", ""));
        myName.setText(MyApplication.getApplication().mSp.getString("nikname", ""));
        // Only the verified code "1" changes the label here; the default "-1" applies when nothing
        // has been cached yet. Other codes wait for showData.
        if (MyApplication.getApplication().mSp.getString("getIsrealauth", "-1").equals("1")) {
            my_identity_information_value.setText("已认证");
        }
        // Shows the points in the parsed-double form that showData cached.
        myTotalFlashPoint.setText(MyApplication.getApplication().mSp.getString("getCointotal", ""));
    }

    //刷新组件
    Runnable refreshRunnable;
    /**
     * Created during field initialization, so it posts to the looper of the thread that builds the
     * activity, and the delayed requests run there.
     */
    Handler handler = new Handler();

    /**
     * 下拉刷新，延迟后重新请求星级和我的信息
     */
    @Override
    public void onRefresh() {
        // Cancels a pending run, so several pulls within the delay produce a single pair of
        // requests.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                getP().myidentity(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
                getP().myinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId());
            }
        };
        // The requests run 100 ms after the pull, in the same order as in the runnable: star
        // rating first, then profile.
        handler.postDelayed(refreshRunnable, 100);
    }

    /**
     * 星级信息
     *
     * @param data
     */
    public void myidentity(BaseModel<RatingInformationEntity> data) {
        // Stops the spinner as soon as this response arrives, even if it then returns early.
        trainSwiperefresh.setRefreshing(false);
        MyApplication.getApplication().setToken(MyActivity.this, data.getToken());
        if (data.getToken().equals("1")) {
            return;
        }
        if (data.getStatus() == 0) {
            ViewHolder.showToast(MyActivity.this, data.getMessage());
        } else {
            RatingInformationEntity myidentityEntity = data.getData();
            if (myidentityEntity == null) {
                return;
            }
            if (myidentityEntity.getStarlevel() == null) {
                return;
            }
            // The star level is read as text and parsed into a double; a non-numeric value makes
            // parseDouble throw NumberFormatException.
            double starlevel = Double.parseDouble(myidentityEntity.getStarlevel() + "");
            // Clears all four icons first, so a lower rating than before does not leave earlier
            // stars showing.
            my_star_one.setImageDrawable(null);
            my_star_two.setImageDrawable(null);
            my_star_three.setImageDrawable(null);
            my_star_four.setImageDrawable(null);

            // The lit icons follow these ranges. For example, 0.7 gives the my_team_yes_two image
            // on the first star, 2.5 lights two stars and 5.9 lights four. Below 0.5, from 6 up to
            // but not including 8, and above 8 show none. Exactly 8.0 gives my_team_yes_two on the
            // first star.
            if (starlevel >= 0.5 && starlevel < 1.0) {
                String str = "" + "小小达人 ";
                my_star_one.setImageResource(R.mipmap.my_team_yes_two);
            } else if (starlevel >= 1 && starlevel < 2) {
                my_star_one.setImageResource(R.mipmap.my_team_yes);
            } else if (starlevel >= 2 && starlevel < 3) {
                my_star_one.setImageResource(R.mipmap.my_team_yes);
                my_star_two.setImageResource(R.mipmap.my_team_yes);
            } else if (starlevel >= 3 && starlevel < 4) {
                my_star_one.setImageResource(R.mipmap.my_team_yes);
                my_star_two.setImageResource(R.mipmap.my_team_yes);
                my_star_three.setImageResource(R.mipmap.my_team_yes);
            } else if (starlevel >= 4 && starlevel < 6) {
                my_star_one.setImageResource(R.mipmap.my_team_yes);
                my_star_two.setImageResource(R.mipmap.my_team_yes);
                my_star_three.setImageResource(R.mipmap.my_team_yes);
                my_star_four.setImageResource(R.mipmap.my_team_yes);
            } else if (starlevel == 8.0 || starlevel == 8.0) {
                my_star_one.setImageResource(R.mipmap.my_team_yes_two);
            }

        }
    }
}
