/*
 * Shows a layout that holds a custom swipe-refresh container wrapped around a custom list view,
 * and registers itself as both the refresh listener and the list's load listener. A
 * pull-to-refresh only turns the spinner off. The list of five empty maps is built locally inside
 * initView and is not handed to the list view.
 */
package com.calvitix.runing.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪购 - 闪点购
 */

public class FlashPointBuyFagment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {
    private MyListView schoolBusinessVideoListview;
    private MySwipeRefreshLayout trainSwiperefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent through the fragment's own inflater, so the
        // inflater and container passed in are not used and the root's layout params are not tied
        // to the container.
        View view = getLayoutInflater().inflate(R.layout.school_business_video, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        trainSwiperefresh = (MySwipeRefreshLayout) view.findViewById(R.id.train_swiperefresh);
        // Only this fragment receives pull-to-refresh callbacks, which arrive in onRefresh.
        trainSwiperefresh.setOnRefreshListener(this);

        schoolBusinessVideoListview = (MyListView) view.findViewById(R.id.school_business_video_listview);
        // An empty BitmapDrawable used as the divider draws nothing between rows.
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());//去掉分割线
        schoolBusinessVideoListview.setLoadListener(this);

        List<Map<String, Object>> data = new ArrayList<>();
        Map m1 = new HashMap();
        Map m2 = new HashMap();
        Map m3 = new HashMap();
        Map m4 = new HashMap();
        Map m5 = new HashMap();
        data.add(m1);
        data.add(m2);
        data.add(m3);
        data.add(m4);
        data.add(m5);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once, so a refresh finishes without reloading anything.
        trainSwiperefresh.setRefreshing(false);
    }

    @Override
    public void onLoad() {

    }
}
