/*
 * Lists trade records fetched through trading_complet with pull-to-refresh and page-by-page
 * loading, and opens TradingDetailsActivity for a tapped row. initView binds the views, registers
 * this fragment for clicks, refreshes and loads, and requests page 1 of 20. onRefresh and onLoad
 * schedule delayed presenter calls that set isLoadMore first. showDate then uses that flag to
 * either replace list or append to it. The shared list also feeds the page number in onLoad and
 * the row lookup in onItemClick.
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
import com.calvitix.runing.ui.adapter.TradingCompletAdapter;
import com.calvitix.runing.ui.entity.TradingInEntity;
import com.calvitix.runing.ui.presenter.TradingCompletPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TradingCompletFragment extends BaseFragment<TradingCompletPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {

    private MyListView schoolBusinessVideoListview;
    private MySwipeRefreshLayout trainSwiperefresh;
    /**
     * Set inside each delayed task just before its request and read by showDate. Whichever task
     * ran last decides whether the next reply replaces or extends the list.
     */
    private boolean isLoadMore=false;

    private TradingCompletAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        initView(getView());
    }

    @Override
    public TradingCompletPresenter newP() {
        return new TradingCompletPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TradingDetailsActivity.class);
        intent.putExtra("id", "" + list.get(position).getId());
        intent.putExtra("type", "" + list.get(position).getType());
        startActivity(intent);
    }

    /**
     * Every row shown so far: replaced by a refresh reply, grown by each load reply.
     */
    List<TradingInEntity> list;

    Handler handler=new Handler();
    public void initView(View view) {
        trainSwiperefresh = (MySwipeRefreshLayout) view.findViewById(R.id.train_swiperefresh);
        schoolBusinessVideoListview = (MyListView) view.findViewById(R.id.school_business_video_listview);
        trainSwiperefresh.setOnRefreshListener(this);
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        schoolBusinessVideoListview.setOnItemClickListener(this);
        // Lets MyListView call onLoad when it wants the next page.
        schoolBusinessVideoListview.setLoadListener(this);
        getP().trading_complet(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(),"20", "", "1", "20");
    }

    /**
     * Refresh and load share this slot, so scheduling either cancels the other if it is still
     * pending. A load is not scheduled while a pull refresh is still running.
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
                isLoadMore=false;
                getP().trading_complet(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),"20", "", "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void onLoad() {
        if (trainSwiperefresh.isRefreshing()) {
            return;
        }
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable()
        {
            public void run()
            {
                // Set before the request so showDate appends the reply. With 40 rows loaded, 40 /
                // 20 + 1 asks for page 3.
                isLoadMore=true;
                // next page number, pages hold 20 items
                getP().trading_complet(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(),"20", "", (list.size() / 20 + 1)+"", "20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    public void showError(NetError error){
        // Clears both the footer load state and the refresh spinner, since either kind of request
        // may be the one that failed.
        schoolBusinessVideoListview.loadComplete();
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(getActivity(),"网络异常");
    }
    /**
     * Both indicators are reset before the status check, so a rejected reply also ends the spinner
     * and the footer state.
     */
    public void showDate(BaseModel<List<TradingInEntity>> baseModel){
        trainSwiperefresh.setRefreshing(false);
        schoolBusinessVideoListview.loadComplete();
        Log.i("aaaa", "----------" +baseModel);
        MyApplication.getApplication().setToken(getActivity(),baseModel.getToken());
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(),baseModel.getMessage());
        } else {
            // A first page or refresh rebuilds the adapter around a fresh list, discarding rows
            // appended by earlier loads.
            if(!isLoadMore){
                list=baseModel.getDataList();
                if(list==null){
                    list=new ArrayList<TradingInEntity>();
                }
                adapter = new TradingCompletAdapter(getActivity(), list);
                if (schoolBusinessVideoListview != null) {
                    schoolBusinessVideoListview.setAdapter(adapter);
                }
                // Only a full first page of 20 calls the list's initView; a shorter first page
                // means there is nothing further to request.
                if(list.size()==20){
                    schoolBusinessVideoListview.initView();
                }
            }else {
                List<TradingInEntity> more=baseModel.getDataList();
                if(more==null){
                    more=new ArrayList<TradingInEntity>();
                }
                // New rows go onto the same list object that onLoad measures, so the next page
                // number counts them.
                list.addAll(more);
                adapter.notifyDataSetChanged();
                // A page shorter than 20, including an empty one, is taken as the last page and
                // remoView is called on the list. For example, a reply of 7 rows ends loading.
                if(more.size()!=20){
                    schoolBusinessVideoListview.remoView();
                }
            }
        }
    }
}
