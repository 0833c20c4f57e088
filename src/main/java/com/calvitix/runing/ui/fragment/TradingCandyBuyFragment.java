/*
 * Shows one page of trade records fetched through trading_sell_candy (first argument "1") in a
 * pull-to-refresh list, and can send a cancellation when a child activity reports one. initView
 * asks the presenter for page 1 of 20 records, using the user's id code, token and id from
 * MyApplication. The reply reaches showData, or showError on failure. A pull refresh repeats the
 * same request after 100 ms. A cancellation started in onActivityResult is answered in showCencle,
 * which reloads the first page on success.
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
import com.calvitix.runing.ui.adapter.TradingCandyBuyAdapter;
import com.calvitix.runing.ui.entity.TradingSellCandyEntity;
import com.calvitix.runing.ui.presenter.TradingCandyBuyPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TradingCandyBuyFragment extends BaseFragment<TradingCandyBuyPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {

    private MyListView schoolBusinessVideoListview;
    private MySwipeRefreshLayout trainSwiperefresh;
    private boolean isLoadMore=false;

    @Override
    public void initData(Bundle savedInstanceState) {

        initView(getView());
    }

    @Override
    public TradingCandyBuyPresenter newP() {
        return new TradingCandyBuyPresenter();
    }

    TradingCandyBuyAdapter adapter;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    Handler handler=new Handler();
    /**
     * The views are bound before the first request, so showData and showError can reach them when
     * the reply arrives.
     */
    private void initView(View view) {
        trainSwiperefresh = (MySwipeRefreshLayout) view.findViewById(R.id.train_swiperefresh);
        trainSwiperefresh.setOnRefreshListener(this);
        schoolBusinessVideoListview = (MyListView) view.findViewById(R.id.school_business_video_listview);
        // A BitmapDrawable with no bitmap draws nothing, so rows are shown without a visible
        // divider line.
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        getP().trading_sell_candy(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),"1", "", "", "1", "20","","");
    }

    /**
     * Holds the one pending delayed task, so a new refresh or load cancels it first; several pulls
     * within 100 ms collapse into a single request.
     */
    Runnable rb2;
    @Override
    public void onRefresh() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable()
        {
            public void run()
            {
                getP().trading_sell_candy(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),"1", "", "", "1", "20","","");
            }
        };
        // The 100 ms delay gives a later refresh or load time to replace this task before it runs.
        handler.postDelayed(rb2, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    /**
     * Stops the refresh spinner so a failed pull does not keep spinning, then shows a
     * network-error toast.
     */
    public void showError(NetError error){
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(getActivity(),"网络异常");
    }

    /**
     * Status 0 shows the server message and leaves the list as it is. Any other status replaces
     * the whole list with this reply's rows, so a refresh always restarts from page 1 instead of
     * appending.
     */
    public void showData(BaseModel<List<TradingSellCandyEntity>> baseModel){
        trainSwiperefresh.setRefreshing(false);
        // The token is stored before the status check, so even a rejected reply updates the token
        // used by the next request.
        MyApplication.getApplication().setToken(getActivity(),baseModel.getToken());
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(),baseModel.getMessage());
        } else {
            List<TradingSellCandyEntity> list=baseModel.getDataList();
            // A missing data list becomes an empty one, so the adapter shows no rows instead of
            // receiving null.
            if(list==null){
                list=new ArrayList<TradingSellCandyEntity>();
            }
            adapter = new TradingCandyBuyAdapter(getActivity(), list);
            if (schoolBusinessVideoListview != null) {
                schoolBusinessVideoListview.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onLoad() {
        // Cancels a refresh still waiting in its 100 ms delay, so a load right after a pull drops
        // that refresh's request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable()
        {
            public void run()
            {
                isLoadMore=true;
            }
        };
        handler.postDelayed(rb2, 100);
    }

    /**
     * Handles the reply to exchange_cencle. Status 0 shows the server message; otherwise a success
     * toast is shown and page 1 is reloaded with the token just stored.
     */
    public void showCencle(BaseModel baseModel){
        Log.i("aaaa", "----------" +baseModel);
        MyApplication.getApplication().setToken(getActivity(),baseModel.getToken());
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(),baseModel.getMessage());
        } else {
            ViewHolder.showToast(getActivity(),"取消订单成功");
            getP().trading_sell_candy(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),"1", "", "", "1", "20","","");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == 100) {
                    getP().exchange_cencle(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),data.getStringExtra("id"));
                }
                break;
        }
    }
}
