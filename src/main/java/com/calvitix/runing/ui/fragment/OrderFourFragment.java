/*
 * Shows a paged list of orders of type "3", 20 rows per page, using the same scheme as the other
 * order lists. Pull-to-refresh reloads page one, and reaching the list bottom loads the next page.
 * Each gesture schedules its request 100 ms later through the shared handler and rb2, replacing
 * any pending one. isLoadMore lets showDate choose between replacing and appending. jiaZai() runs
 * before the first request, and close() runs on every response or error. Tapping a row opens
 * OrderDetailsActivity with type "3" and that row's id.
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
import com.calvitix.runing.ui.adapter.OrderFourAdapter;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.ui.presenter.OrderFourPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderFourFragment extends BaseFragment<OrderFourPresenter> implements SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {

    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView myTeamListview;

    private List<OrderOneEntity> list;
    private OrderFourAdapter adapter;
    private boolean isLoadMore = false;

    Handler handler = new Handler();
    Runnable rb2;

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        myTeamListview.setDivider(new BitmapDrawable());
        myTeamListview.setLoadListener(this);
        myTeamListview.setOnItemClickListener(this);
        // jiaZai() is called before the first request; close() in showDate and showError follows
        // it when the answer arrives.
        jiaZai();
        // Order type "3", page 1, page size 20; the first load is sent at once without the 100 ms
        // delay.
        getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "3", "1", "" + 20);
    }

    @Override
    public OrderFourPresenter newP() {
        return new OrderFourPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    @Override
    public void onRefresh() {
        // Removing the pending runnable means only the latest gesture's request is sent.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "3", "1", "" + 20);
                // Cleared so the response replaces list instead of appending.
                isLoadMore = false;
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
                isLoadMore = true;
                // Next page from rows held, e.g. 20 rows gives 20 / 20 + 1 = 2; list must have
                // been set by an earlier showDate.
                getP().orderlist(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "3", (list.size() / 20) + 1 + "", "" + 20);
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("type", "3");
        // The id is passed as a String built by concatenation, and the type extra matches this
        // list's order type.
        intent.putExtra("id", "" + list.get(position).getId());
        startActivity(intent);
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(getActivity(), "网络异常");
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
    }

    public void showDate(BaseModel<List<OrderOneEntity>> baseModel) {
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
        close();
        // The token is stored before any other check, so it is saved even when the response is
        // otherwise ignored.
        MyApplication.getApplication().setToken(getActivity(), baseModel.getToken());
        // A token of "1" ends handling here, leaving the list as it was.
        if (baseModel.getToken().equals("1")) {

        } else {
            // Status 0 shows the server message and leaves the list unchanged.
            if (baseModel.getStatus() == 0) {
                ViewHolder.showToast(getActivity(), baseModel.getMessage());
            } else {
                if (!isLoadMore) {
                    list = baseModel.getDataList();
                    if (list == null) {
                        // A null page becomes an empty list so later size() and addAll calls work.
                        list = new ArrayList<>();
                    }
                    adapter = new OrderFourAdapter(getActivity(), list);
                    if (myTeamListview != null) {
                        myTeamListview.setAdapter(adapter);
                    }

                    // Only a full first page of 20 rows calls initView.
                    if (list.size() == 20) {
                        myTeamListview.initView();
                    }
                } else {
                    List<OrderOneEntity> more = baseModel.getDataList();
                    if (more == null) {
                        more = new ArrayList<>();
                    }
                    list.addAll(more);
                    adapter.notifyDataSetChanged();
                    // A page shorter than 20, e.g. 5 rows, calls remoView as the last page.
                    if (more.size() != 20) {
                        myTeamListview.remoView();
                    }
                }
            }
        }
    }
}
