/*
 * Shows a paged list of activity-detail records fetched through ActivityDetailPresenter, twenty
 * rows per page. initData wires the listeners and requests page one; pull-to-refresh and the
 * list's load-more callback each post a delayed request through the shared handler and rb2. The
 * presenter answers with showDate or showError. The isLoadMore flag, set when a request fires,
 * tells showDate whether to replace the list or append to it.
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
import com.calvitix.runing.ui.adapter.ActiveAdapter;
import com.calvitix.runing.ui.entity.ActivityDetatilsEntity;
import com.calvitix.runing.ui.presenter.ActivityDetailPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailsActivity extends BaseActivity<ActivityDetailPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {
    @BindView(R.id.activity_details_comeback)
    ImageView activityDetailsComeback;
    @BindView(R.id.activity_details_value)
    TextView activityDetailsValue;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.active_listview)
    MyListView activeListview;
    /**
     * Owned by the adapter built in showDate; load-more pages are appended here, and its size sets
     * the next page number.
     */
    List<ActivityDetatilsEntity> list;
    ActiveAdapter adapter;
    Handler handler = new Handler();
    /**
     * Holds the one pending delayed request, so a new refresh or load can cancel one not yet run.
     */
    Runnable rb2;
    private boolean isLoadMore = false;
@Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        activityDetailsComeback.setOnClickListener(this);
        // The header joins two stored preference strings with a literal "+"; each falls back to an
        // empty string.
        activityDetailsValue.setText(MyApplication.getApplication().mSp.getString("getActivity","")+"+"+MyApplication.getApplication().mSp.getString("getActivityadd",""));
        activeListview.setDivider(new BitmapDrawable());
        trainSwiperefresh.setOnRefreshListener(this);
        activeListview.setLoadListener(this);
        jiaZai();
        // Requests page "1" with a page size of "20", the same size that showDate uses to detect a
        // full page.
        getP().activity_detils(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(),"1","20");
    }

    @Override
    public ActivityDetailPresenter newP() {
        return new ActivityDetailPresenter();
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
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Cancelling the pending runnable first means triggers less than 100 ms apart send only
        // the last request.
        if (rb2!=null){
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                // The flag is set only when the request actually fires, so a cancelled load-more
                // cannot leave it true.
                isLoadMore = false;
                getP().activity_detils(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),"1","20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    /**
     * Like showDate, this stops the refresh spinner and the list's loading state, so neither stays
     * active after a failure.
     */
    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        ViewHolder.showToast(this,"网络异常");

    }
    public void showDate(BaseModel<List<ActivityDetatilsEntity>> datas){
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        MyApplication.getApplication().setToken(this,datas.getToken());
        if (datas.getToken().equals("1")){

        }else
        if (datas.getStatus()==0){
            ViewHolder.showToast(this,datas.getMessage());
        }else {
            // Refresh or first load builds a new adapter over the returned rows, with a null list
            // treated as empty.
            if (!isLoadMore){
                list=datas.getDataList();
                if (list==null){
                    list=new ArrayList<>();
                }
                adapter=new ActiveAdapter(this,list);
                activeListview.setAdapter(adapter);
                // initView is called only when the first page comes back exactly full (20 rows).
                if (list.size()==20){
                    activeListview.initView();
                }
            }else {
                List<ActivityDetatilsEntity> page=datas.getDataList();
                if (page==null){
                    page=new ArrayList<>();
                }
                list.addAll(page);
                adapter.notifyDataSetChanged();
                // A page shorter than 20 rows, for example 7, calls remoView.
                if (page.size()!=20){
                    activeListview.remoView();
                }
            }

        }
    }

    @Override
    public void onLoad() {
        if (rb2 != null){
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
                getP().activity_detils(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),( list.size()/20+1)+"","20");
            }
        };
        handler.postDelayed(rb2,100);
    }}
