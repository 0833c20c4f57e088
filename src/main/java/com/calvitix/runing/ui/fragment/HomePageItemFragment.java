/*
 * Concrete home-page tab. It supplies a single lazily created product adapter with itself as the
 * item click listener, reports the type given through setType, and opens the goods detail screen
 * for a tapped grid item.
 */
package com.calvitix.runing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.adapter.HomePageProductAdapter;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.impl.RecyclerViewClickListener;

public class HomePageItemFragment extends HomePageBaseItemFragment implements RecyclerViewClickListener {
    HomePageProductAdapter productAdapter;
    private int type;
    private ViewPager viewPager;

    /**
     * When the system re-creates the fragment it uses the no-argument constructor, which leaves
     * viewPager null and type at 0.
     */
    @SuppressLint("ValidFragment")
    public HomePageItemFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public HomePageItemFragment() {
    }

    @Override
    public RecyclerAdapter getAdapter() {
        // The adapter is created only once, so initAdapter, showData and the click handler all act
        // on the same instance.
        if (productAdapter == null) {
            productAdapter = new HomePageProductAdapter(context);
            productAdapter.setClickListener(this);
        }
        return productAdapter;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public ViewPager getViewPage() {
        return this.viewPager;
    }

    /**
     * getType is read when initData sends the first request, so setType has to be called before
     * that request runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setRVOnclickListenr(View view, int position) {
        Intent i = new Intent(context, GoodsDetailsActivity.class);
        // The position indexes the adapter's data, which holds the page-1 attr 3 items followed by
        // any appended pages.
        i.putExtra("pid", ((ProductEntity) getAdapter().getDataSource().get(position)).getId() + "");
        context.startActivity(i);
    }

    @Override
    public void setRVLongOnClickListener(View view, int position) {

    }

}
