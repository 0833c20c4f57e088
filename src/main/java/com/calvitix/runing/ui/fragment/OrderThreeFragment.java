/*
 * Shows a paged list of orders fetched through OrderThreePresenter.orderlist with "2" as the third
 * argument. A pull-to-refresh replaces the list, and reaching the list's end appends the next
 * page. onRefresh and onLoad share one delayed Runnable in rb2, so a newer request within 100 ms
 * cancels the older one. The Runnable sets isLoadMore before calling the presenter, and showDate
 * reads that flag to choose between rebuilding the adapter and appending rows. Tapping a row opens
 * OrderDetailsActivity with that row's id.
 */
package com.calvitix.runing.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.activity.OrderDetailsActivity;
import com.calvitix.runing.ui.adapter.OrderThreeAdapter;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.ui.presenter.OrderThreePresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderThreeFragment extends BaseFragment<OrderThreePresenter> implements SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {

    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView myTeamListview;
    private OrderThreeAdapter adapter;
    /**
     * Holds every row shown so far. The adapter is built on this same list, so appending to it and
     * notifying the adapter updates the screen. Its size also sets the next page number.
     */
    private List<OrderOneEntity> list;
    /**
     * True only while the latest request sent was a next-page load; showDate uses it to append
     * instead of replace.
     */
    private boolean isLoadMore = false;
    Handler handler = new Handler();
    /**
     * The single pending request shared by refresh and load. Removing it before replacing it keeps
     * at most one of them waiting on the handler.
     */
    Runnable rb2;

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        myTeamListview.setDivider(new BitmapDrawable());
        myTeamListview.setLoadListener(this);
        // Requests page "1" with 20 rows right away. list and adapter stay null until showDate
        // handles a successful first reply.
        getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "2", "1", "20");
        myTeamListview.setOnItemClickListener(this);
    }

    @Override
    public OrderThreePresenter newP() {
        return new OrderThreePresenter();
    }

    @Override
    public void onRefresh() {
        // Cancelling the pending Runnable means repeated pulls, or a pull right after a scroll
        // load, within 100 ms send only the last request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {

            @Override
            public void run() {
                // The flag is reset here rather than in onRefresh, so it always matches the
                // request actually sent.
                isLoadMore = false;
                getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "2", "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);

    }

    @Override
    public void onLoad() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                // The page is derived from rows already held. For example, 40 rows give 40 / 20 +
                // 1 = 3.
                isLoadMore = true;
                // next page number, 20 items per page
                getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "2", list.size() / 20 + 1 + "", "20");

            }
        };
        handler.postDelayed(rb2, 100);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("type", "2");
        // position indexes list directly, so the adapter rows must stay in list order. The id goes
        // out as a string, next to the same "2" type used in the request.
        intent.putExtra("id", list.get(position).getId() + "");
        startActivity(intent);
    }

    /**
     * Clears the same indicators as showDate, so a failed request does not leave the spinner or
     * load footer running, then shows a fixed toast.
     */
    public void showError(NetError e) {
        close();
        myTeamListview.loadComplete();
        ViewHolder.showToast(getActivity(), "网络异常");
        trainSwiperefresh.setRefreshing(false);

    }

    public void showDate(BaseModel<List<OrderOneEntity>> listBaseModel) {
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
        close();
        // The reply's token is stored before any check, so it is saved even when the token is "1"
        // or the status is 0.
        MyApplication.getApplication().setToken(getActivity(), listBaseModel.getToken());
        // A token of "1" ends handling after the indicators are cleared, leaving the rows
        // unchanged.
        if (listBaseModel.getToken().equals("1")) {
            return;
        }
        // Status 0 shows the server's message and keeps the current rows.
        if (listBaseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(), listBaseModel.getMessage());
        } else {
            if (!isLoadMore) {
                // A null data list becomes empty, so later size checks, appends and the page
                // arithmetic work on it.
                list = listBaseModel.getDataList();
                if (list == null) {
                    list = new ArrayList<>();
                }

                adapter = new OrderThreeAdapter(getActivity(), list);

                if (myTeamListview != null) {
                    myTeamListview.setAdapter(adapter);
                }
                // Only a first page of exactly 20 rows calls initView; 0 to 19 rows leave it
                // uncalled.
                if (list.size() == 20) {
                    myTeamListview.initView();
                }
            } else {
                List<OrderOneEntity> more = listBaseModel.getDataList();
                if (more == null) {
                    more = new ArrayList<>();
                }
                list.addAll(more);
                adapter.notifyDataSetChanged();
                // A short page, including an empty or null one, calls remoView. For example, 20
                // rows followed by a 7-row page leaves 27 rows and calls remoView.
                if (more.size() != 20) {
                    myTeamListview.remoView();
                }
            }
        }
    }


}
