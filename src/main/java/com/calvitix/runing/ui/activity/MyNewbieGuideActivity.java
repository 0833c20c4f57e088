/*
 * Shows a pull-to-refresh list of help articles fetched through MyNewbieGuidePresenter. initData
 * wires the back button and the refresh listener, calls jiaZai, and then calls onRefresh for the
 * first load. The presenter answers through showData or showError. Both call close and stop the
 * refresh spinner before anything else, so the spinner ends on every path. showData saves the
 * returned token, stops on token "1" or status 0, and otherwise binds the article maps to a new
 * SimpleAdapter.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.presenter.MyNewbieGuidePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The newbie guide: the help articles of /userInfo/helplist (title and text), pull to refresh.
 */
public class MyNewbieGuideActivity extends BaseActivity<MyNewbieGuidePresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    MySwipeRefreshLayout newbieSwiperefresh;
    ListView newbieListview;

    @Override
    public int getLayoutId() {
        return R.layout.my_newbie_guide_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.newbie_comeback).setOnClickListener(this);
        newbieSwiperefresh = findViewById(R.id.newbie_swiperefresh);
        newbieListview = findViewById(R.id.newbie_listview);
        newbieSwiperefresh.setOnRefreshListener(this);
        jiaZai();
        onRefresh();
    }

    @Override
    public MyNewbieGuidePresenter newP() {
        return new MyNewbieGuidePresenter();
    }

    /**
     * Always asks for page "1" with page size "20", and showData sets a new adapter each time, so
     * every refresh replaces the list; no later page is ever requested here.
     */
    @Override
    public void onRefresh() {
        // The presenter's parameter names are not the endpoint's: the values go in ApiService order
        // (idcode, token, memberid, page, pageSize).
        getP().mynewbieguide(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(), "1", "20");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newbie_comeback) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    public void showData(BaseModel data) {
        close();
        newbieSwiperefresh.setRefreshing(false);
        // Saved before the checks below, so even a reply that ends early still updates the stored
        // token.
        MyApplication.getApplication().setToken(this, data.getToken());
        if ("1".equals(data.getToken())) {
            return;
        }
        // Status 0 shows the server message and leaves the current list on screen.
        if (data.getStatus() == 0) {
            ViewHolder.showToast(this, data.getMessage());
            return;
        }
        // The reply is a raw BaseModel: its list arrives as one map (title, content) per article.
        List<Map<String, Object>> list = (List<Map<String, Object>>) data.getDataList();
        // A null list keeps the old adapter; an empty list replaces it with an empty one.
        if (list != null) {
            // SimpleAdapter pairs the two arrays by index: key "title" fills newbie_item_title and
            // "content" fills newbie_item_content, and a missing key shows as empty text.
            newbieListview.setAdapter(new SimpleAdapter(this, list, R.layout.newbie_item,
                    new String[]{"title", "content"}, new int[]{R.id.newbie_item_title, R.id.newbie_item_content}));
        }
    }

    public void showError(NetError error) {
        close();
        newbieSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(this, "网络异常");
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }
}
