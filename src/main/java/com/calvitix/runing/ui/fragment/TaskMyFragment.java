/*
 * Shows the user's tasks in pages of 20, fetched through TaskMyFragmentPresenter.mytask with the
 * id code, token and user id from MyApplication. Pull-to-refresh reloads page 1, and scrolling to
 * the end requests the page after the rows held. Both go through one Runnable delayed 100 ms, so
 * the latest trigger wins. That Runnable sets isLoadMore, which showDate uses to either rebuild
 * the adapter or append rows. Unlike the order lists, rows are not clickable, showDate has no
 * token "1" check, and close is never called.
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
import com.calvitix.runing.ui.adapter.TaskMyAdapter;
import com.calvitix.runing.ui.entity.MyTaskEntity;
import com.calvitix.runing.ui.presenter.TaskMyFragmentPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskMyFragment extends BaseFragment<TaskMyFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {


    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView schoolBusinessVideoListview;
    Handler handler = new Handler();
    /**
     * The only pending request. onRefresh and onLoad each remove it before posting a new one.
     */
    Runnable rb2;
    private TaskMyAdapter adapter;
    /**
     * Rows shown so far. The adapter wraps this list, and its size gives the next page number.
     */
    List<MyTaskEntity> list;
    private boolean isLoadMore = false;


    @Override
    public void onRefresh() {
        // Cancelling the queued Runnable collapses triggers within 100 ms into the last one.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                // Set at send time so showDate replaces the rows for this reply.
                isLoadMore = false;
                getP().mytask(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        // Page "1" of 20 is requested before the load listener is attached. list stays null until
        // a successful reply.
        getP().mytask(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
        schoolBusinessVideoListview.setLoadListener(this);
    }

    /**
     * Clears the refresh spinner and load footer, then shows a fixed toast. The rows stay
     * unchanged.
     */
    public void showError(NetError e) {

        trainSwiperefresh.setRefreshing(false);
        schoolBusinessVideoListview.loadComplete();

        ViewHolder.showToast(getActivity(), "网络异常");
    }

    public void showDate(BaseModel<List<MyTaskEntity>> listBaseModel) {
        trainSwiperefresh.setRefreshing(false);
        schoolBusinessVideoListview.loadComplete();
        // The reply's token is stored whatever the status. No reply token stops handling here.
        MyApplication.getApplication().setToken(getActivity(), listBaseModel.getToken());
        // Status 0 shows the server's message instead of changing the list.
        if (listBaseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(), listBaseModel.getMessage());
        } else {
            if (!isLoadMore) {
                // A null data list becomes empty, so size checks and later appends work.
                list = listBaseModel.getDataList();
                if (list == null) {
                    list = new ArrayList<>();
                }

                adapter = new TaskMyAdapter(getActivity(), list);

                schoolBusinessVideoListview.setAdapter(adapter);
                // Only a first page of exactly 20 rows calls initView.
                if (list.size() == 20) {
                    schoolBusinessVideoListview.initView();
                }
            } else {
                List<MyTaskEntity> more = listBaseModel.getDataList();
                if (more == null) {
                    more = new ArrayList<>();
                }
                list.addAll(more);
                adapter.notifyDataSetChanged();
                // A page of other than 20 rows calls remoView, including an empty or null one. For
                // example, 20 rows plus 12 more makes 32 rows.
                if (more.size() != 20) {
                    schoolBusinessVideoListview.remoView();
                }
            }
        }
    }

    @Override
    public TaskMyFragmentPresenter newP() {
        return new TaskMyFragmentPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    @Override
    public void onLoad() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                // For example, 20 rows held give 20 / 20 + 1 = 2 as the next page.
                isLoadMore = true;
                // next page number, 20 items per page
                getP().mytask(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), list.size() / 20 + 1 + "", "20");

            }
        };
        handler.postDelayed(rb2, 100);
    }
}
