/*
 * Shows a paged list of notices, 20 rows per page, fetched through TitlePresenter.noticeList. A
 * pull-to-refresh reloads page 1, and the list's load-more callback asks for the next page. Both
 * go through one debounced runnable on a Handler. The presenter's reply reaches showdata or
 * showError. isLoadMore decides whether showdata replaces the list or appends to it. Tapping a row
 * opens WebActivity with that row's content.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.TitleAdapter;
import com.calvitix.runing.ui.entity.TitleEntity;
import com.calvitix.runing.ui.presenter.TitlePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TitleActivity extends BaseActivity<TitlePresenter> implements View.OnClickListener,
        MyListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.search_comeback)
    ImageView search_comeback;
    @BindView(R.id.exchange_swiperefresh)
    MySwipeRefreshLayout exchange_swiperefresh;
    @BindView(R.id.exchange_listview)
    MyListView exchange_listview;
    /**
     * Runs the delayed load runnables posted by onRefresh and onLoad.
     */
    Handler handler = new Handler();
    /**
     * Holds every row loaded so far; onLoad derives the next page number from its size, so it must
     * be set by a successful first load.
     */
    List<TitleEntity> list;
    private TitleAdapter adapter;
    /**
     * Set inside the runnable just before each request, and read by showdata to choose between
     * replacing and appending.
     */
    private boolean isLoadMore = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        search_comeback.setOnClickListener(this);
        // An empty drawable as divider draws no visible line between rows.
        exchange_listview.setDivider(new BitmapDrawable());
        exchange_listview.setLoadListener(this);
        exchange_listview.setOnItemClickListener(this);
        exchange_swiperefresh.setOnRefreshListener(this);
        jiaZai();
        // The first request asks for page "1" with 20 rows, the same as a refresh.
        getP().noticeList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "1", "20");
    }

    @Override
    public TitlePresenter newP() {
        return new TitlePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_comeback:
                finish();
                break;
        }
    }

    /**
     * Only the most recent refresh or load request survives; each call removes the pending one
     * before posting a new one 100 ms later.
     */
    Runnable loadRunnable;

    @Override
    public void onRefresh() {
        if (loadRunnable != null) {
            handler.removeCallbacks(loadRunnable);
        }
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                getP().noticeList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "1", "20");
            }
        };
        handler.postDelayed(loadRunnable, 100);
    }

    @Override
    public void onLoad() {
        if (loadRunnable != null) {
            handler.removeCallbacks(loadRunnable);
        }
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
                // The next page is list.size()/20 + 1 by integer division; e.g. 40 loaded rows
                // request page 3.
                getP().noticeList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), (list.size() / 20 + 1) + "", "20");
            }
        };
        handler.postDelayed(loadRunnable, 100);
    }

    /**
     * Resets both the refresh spinner and the load-more footer, so either gesture can be tried
     * again.
     */
    public void showError(NetError error) {
        close();
        exchange_listview.loadComplete();
        exchange_swiperefresh.setRefreshing(false);
        ViewHolder.showToast(this, "网络异常");
    }

    public void showdata(BaseModel<List<TitleEntity>> model) {
        close();
        exchange_swiperefresh.setRefreshing(false);
        exchange_listview.loadComplete();
        Log.i("aaaa", "----------" + model);
        // The token from the reply is stored first; a token of "1" then ends handling with the
        // list untouched.
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
            return;
        }
        // Status 0 only shows the server message and leaves the current list as it is.
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            if (!isLoadMore) {
                list = model.getDataList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                adapter = new TitleAdapter(this, list);
                exchange_listview.setAdapter(adapter);
                // Only a full first page of 20 rows calls initView on the list; a shorter first
                // page skips it.
                if (list.size() == 20) {
                    exchange_listview.initView();
                }
            } else {
                List<TitleEntity> page = model.getDataList();
                if (page == null) {
                    page = new ArrayList<>();
                }
                list.addAll(page);
                adapter.notifyDataSetChanged();
                // A page shorter than 20 rows, including an empty or null one, calls remoView on
                // the list.
                if (page.size() != 20) {
                    exchange_listview.remoView();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, WebActivity.class);
        // Prefixing "" turns a null content into the text "null" instead of passing null.
        intent.putExtra("content", "" + list.get(position).getContent());
        context.startActivity(intent);
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
