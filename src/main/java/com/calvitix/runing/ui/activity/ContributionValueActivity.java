/*
 * Shows the user's contribution value and a paged list of contribution records loaded through
 * ContributionValuePresenter. initData fills the header from the stored getContributionvalue
 * preference and asks for page 1 with 20 rows. Pull-to-refresh and loading at the bottom of the
 * list both post a delayed request through the shared rb2 runnable. showDate and showError take
 * the results, and showDate uses isLoadMore to decide whether a response replaces the list and
 * adapter or is appended to them.
 */
package com.calvitix.runing.ui.activity;

import android.graphics.drawable.BitmapDrawable;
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
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.ContributionValueAdapter;
import com.calvitix.runing.ui.entity.ContributionValueEntity;
import com.calvitix.runing.ui.presenter.ContributionValuePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContributionValueActivity extends BaseActivity<ContributionValuePresenter>implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,MyListView.ILoadListener{
    @BindView(R.id.activity_details_comeback)
    ImageView activityDetailsComeback;
    @BindView(R.id.activity_details_value)
    TextView activityDetailsValue;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.active_listview)
    MyListView activeListview;
    ContributionValueAdapter adapter;

    /**
     * Created with the activity, so the posted runnables run on the UI thread; rb2 holds the one
     * pending delayed request.
     */
    Handler handler=new Handler();
    Runnable rb2;

    /**
     * False means the next showDate result replaces the list; true means it is appended. Only the
     * posted runnables set it, so it changes when a request is sent, not when the gesture happens.
     */
    private boolean isLoadMore = false;
    /**
     * Shared with the adapter: null until the first successful showDate. Later pages are appended
     * to this same instance, so notifyDataSetChanged shows them.
     */
    List<ContributionValueEntity>list;

    @Override
    public int getLayoutId() {
        return R.layout.contribution_value;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activityDetailsComeback.setOnClickListener(this);
        // Shows an empty text when the preference was never stored.
        activityDetailsValue.setText(MyApplication.getApplication().mSp.getString("getContributionvalue",""));

        activeListview.setLoadListener(this);
        // Replaces the default divider with an empty BitmapDrawable that has no bitmap to draw.
        activeListview.setDivider(new BitmapDrawable());

        trainSwiperefresh.setOnRefreshListener(this);
        jiaZai();
        // The page size "20" must match the 20 used by the page arithmetic in onLoad and the
        // full-page checks in showDate.
        getP().contribution_value(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(),
                "1",
                "20");
    }

    @Override
    public ContributionValuePresenter newP() {
        return new ContributionValuePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_details_comeback:
                finish();
                break;
        }
    }

    @Override
    public void onLoad() {
        // Removing the pending runnable first collapses gestures that arrive within 100 ms into
        // one request. onRefresh shares rb2, so either one can cancel the other.
        if(rb2!=null){
            handler.removeCallbacks(rb2);
        }
        // The page is computed when the runnable runs, not when onLoad is called; with 40 rows
        // loaded it asks for 40 / 20 + 1 = 3.
        rb2=new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
                // next page number, derived from the items already loaded (20 per page)
                getP().contribution_value(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),
                        (list.size() / 20 + 1) + "", "20");
            }
        };
        handler.postDelayed(rb2,100);
    }

    @Override
    public void onRefresh() {
        if(rb2!=null){
            handler.removeCallbacks(rb2);
        }
        rb2=new Runnable() {
            @Override
            public void run() {
                // Page 1 with isLoadMore false makes showDate rebuild the adapter instead of
                // appending.
                isLoadMore=false;
                getP().contribution_value(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),
                        "1",
                        "20");
            }
        };
        handler.postDelayed(rb2,100);
    }

    /**
     * Stops both the refresh spinner and the list's loading state so another pull or load can
     * start, then shows a network-error toast.
     */
    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        ViewHolder.showToast(this,"网络异常");
    }

    public void showDate(BaseModel<List<ContributionValueEntity>>modek){
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        // The returned token is stored before any check; when it equals "1" nothing else is done
        // with the response.
        MyApplication.getApplication().setToken(this,modek.getToken());
        if(modek.getToken().equals("1")){
            return ;
        }
        // Status 0 shows the server message and leaves the current list untouched.
        if(modek.getStatus()==0){
            ViewHolder.showToast(this,modek.getMessage());
        }else {
            if(!isLoadMore){
                 // A null data list becomes an empty one, so the adapter and the size checks never
                 // see null.
                 list=modek.getDataList();
                if (list==null){
                    list=new ArrayList<>();
                }
                adapter=new ContributionValueAdapter(this,list);
                activeListview.setAdapter(adapter);
                // initView is called only when the first page came back with exactly 20 rows.
                if(list.size()==20){
                    activeListview.initView() ;
                }
            }else {
                List<ContributionValueEntity> page=modek.getDataList();
                if (page==null){
                    page=new ArrayList<>();
                }
                list.addAll(page);
                adapter.notifyDataSetChanged();
                // A page whose size is not 20 (for example 7 rows, or none) calls remoView. A page
                // of exactly 20 leaves the list as it is, so a later onLoad can ask for the next
                // page.
                if(page.size()!=20){
                    activeListview.remoView();
                }
            }
        }
    }

    /**
     * No permissions checker is supplied for this screen.
     */
    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
