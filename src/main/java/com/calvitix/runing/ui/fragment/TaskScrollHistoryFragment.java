/*
 * Shows the records returned by the task_history_mytask request in a list with pull-to-refresh.
 * initData registers the refresh listener and sends the first request, and the presenter answers
 * through showDate or showError. Each successful showDate builds a new TaskScrollHistoryAdapter
 * over the returned list, so every refresh replaces the whole list. onRefresh delays its request
 * by 100 ms and cancels any request still waiting, so rapid pulls send only one.
 */
package com.calvitix.runing.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.TaskScrollHistoryAdapter;
import com.calvitix.runing.ui.entity.MyTaskHistoryEntity;
import com.calvitix.runing.ui.presenter.TaskScrollHistoryPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskScrollHistoryFragment extends BaseFragment<TaskScrollHistoryPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;

    }

    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView schoolBusinessVideoListview;
    @Override
    public TaskScrollHistoryPresenter newP() {
        return new TaskScrollHistoryPresenter();
    }

    Handler handler = new Handler();
    Runnable rb2;
    @Override
    public void onRefresh() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                getP().task_history_mytask(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        // An empty BitmapDrawable with no bitmap serves as the divider, so no separator line is
        // drawn between rows.
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        getP().task_history_mytask(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
    }

    /**
     * Only stops the spinner and shows a toast; the adapter already set stays, so the list keeps
     * its last contents.
     */
    public void showError(NetError error) {
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(getActivity(),"网络异常");
    }


    /**
     * The token is saved before the status check. Status 0 shows the server's message and keeps
     * the current adapter. A null data list becomes an empty one, so the adapter never gets null
     * and the list view is cleared instead of keeping old rows.
     */
    public void showDate(BaseModel<List<MyTaskHistoryEntity>> model) {
        trainSwiperefresh.setRefreshing(false);
        MyApplication.getApplication().setToken(getActivity(),model.getToken());
        if(model.getStatus()==0){
            ViewHolder.showToast(getActivity(),model.getMessage());
        }else{
            List<MyTaskHistoryEntity>  all =model.getDataList();
            if(all==null)
                all =new ArrayList<>();
            TaskScrollHistoryAdapter adapter = new TaskScrollHistoryAdapter(getActivity(),all);
            schoolBusinessVideoListview.setAdapter(adapter);
        }
    }
}
