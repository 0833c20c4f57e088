/*
 * Shows trade records fetched through trading_in in a pull-to-refresh list, and opens
 * TradingDetailsActivity with the tapped row's id and type. initView binds the views and requests
 * page 1 of 20 with fixed arguments; a pull refresh repeats that request after a 100 ms delay. The
 * reply reaches showDate, which stores its token in MyApplication and, on a nonzero status,
 * replaces list and the list's adapter. onItemClick reads that same list, so taps resolve against
 * the most recent reply.
 */
package com.calvitix.runing.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.calvitix.runing.ui.adapter.TradingInAdapter;
import com.calvitix.runing.ui.entity.TradingInEntity;
import com.calvitix.runing.ui.presenter.TradingInPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TradingInFragment extends BaseFragment<TradingInPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {

    private MyListView schoolBusinessVideoListview;
    private MySwipeRefreshLayout trainSwiperefresh;
    private boolean isLoadMore = false;

    private TradingInAdapter adapter;

    List<TradingInEntity> list;

    Handler handler = new Handler();

    /**
     * The views are bound before the first request so the reply handlers can reach them when it
     * returns.
     */
    protected void initView(View view) {
        trainSwiperefresh = (MySwipeRefreshLayout) view.findViewById(R.id.train_swiperefresh);
        trainSwiperefresh.setOnRefreshListener(this);
        schoolBusinessVideoListview = (MyListView) view.findViewById(R.id.school_business_video_listview);
        // A BitmapDrawable with no bitmap draws nothing, so no divider line appears between rows.
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        getP().trading_in(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(), "10", "", "1","20");
        schoolBusinessVideoListview.setOnItemClickListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        initView(getView());
    }

    @Override
    public TradingInPresenter newP() {
        return new TradingInPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TradingDetailsActivity.class);
        intent.putExtra("id", "" + list.get(position).getId());
        intent.putExtra("type", "" + list.get(position).getType());
        startActivity(intent);
    }

    /**
     * Single pending slot shared by refresh and load; scheduling either removes the other's task
     * if it has not run yet.
     */
    Runnable rb2;

    @Override
    public void onRefresh() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            public void run() {
                isLoadMore=false;
                getP().trading_in(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(), "10", "", "1","20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    /**
     * Ends the refresh spinner so a failed pull does not spin forever, then shows a network-error
     * toast.
     */
    public void showError(NetError error) {
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(getActivity(), "网络异常");
    }


    /**
     * Replaces, never appends: each successful reply builds a new adapter around its own list.
     */
    public void showDate(BaseModel<List<TradingInEntity>> baseModel) {
        trainSwiperefresh.setRefreshing(false);
        Log.i("aaaa", "----------" + baseModel);
        // The token is saved before the status is checked, so a rejected reply still updates the
        // token for later requests.
        MyApplication.getApplication().setToken(getActivity(), baseModel.getToken());
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(), baseModel.getMessage());
        } else {
            list = baseModel.getDataList();
            // A missing data list becomes an empty one, leaving the list blank rather than passing
            // null to the adapter.
            if (list == null) {
                list = new ArrayList<TradingInEntity>();
            }
            TradingInAdapter adapter = new TradingInAdapter(getActivity(), list);
            if (schoolBusinessVideoListview != null) {
                schoolBusinessVideoListview.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onLoad() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            public void run() {
                isLoadMore = true;
            }
        };
        handler.postDelayed(rb2, 100);
    }
}
