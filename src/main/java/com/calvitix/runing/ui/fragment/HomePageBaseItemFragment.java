/*
 * Abstract home-page tab that shows a banner carousel, a "four" promo block, a one-plus-two image
 * block and a two-column product grid, with data loaded through HomePageFragmengPresenter.
 * initData sets up pull-to-refresh and the grid. It then asks the presenter for the banner and the
 * first page of goods. The public methods setBanner, showData and showError take the results and
 * update the views. PAGE, isLoading and loadingSuccess together control scroll paging: a next page
 * is requested only after the previous reply has been handled and while pages keep arriving
 * non-empty. On page 1 the items are split by attr into header slots and grid items, and later
 * pages are appended to the grid.
 */
package com.calvitix.runing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.CircleFlowIndicator;
import com.calvitix.runing.myview.RecycleGridDivider;
import com.calvitix.runing.myview.ViewFlow;
import com.calvitix.runing.myview.ViewFlowAdapter;
import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.entity.HouseOneEntity;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.presenter.HomePageFragmengPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class HomePageBaseItemFragment extends BaseFragment<HomePageFragmengPresenter> {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fourLayout)
    LinearLayout fourLayout;
    @BindView(R.id.im_four_img)
    ImageView im_four_img;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.im_left_img)
    ImageView im_left_img;
    @BindView(R.id.im_right_top_img)
    ImageView im_right_top_img;
    @BindView(R.id.im_right_bottom_img)
    ImageView im_right_bottom_img;
    @BindView(R.id.viewflow)
    ViewFlow viewflow;
    @BindView(R.id.viewflowindic)
    CircleFlowIndicator viewflowindic;
    @BindView(R.id.recyclerViewBottom)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    ScrollView nestedScrollView;

    /**
     * The page number sent with each goods request. It is reset to 1 on refresh and incremented
     * just before each scroll-triggered request.
     */
    protected int PAGE = 1;
    /**
     * Cleared once an empty or null page arrives. Scroll paging then stays off until a refresh
     * sets it again.
     */
    private boolean isLoading = true;
    /**
     * False while a scroll-triggered page request is outstanding, so further scroll events do not
     * request the next page again before showData runs.
     */
    private boolean loadingSuccess = true;


    /**
     * These are the products behind the header images, and myClick uses their ids. A null value
     * means the slot has no product and clicks on it are ignored.
     */
    private ProductEntity fourEntity;
    private ProductEntity oneEntity;
    private ProductEntity twoTopEntity, twoBottomEntity;

    /**
     * The last header logos are kept so onStart can draw them again; an empty string means that
     * slot is not filled.
     */
    String logo1 = "", logo2 = "", logo3 = "";

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and re-enables paging, so the reply goes through
                // showData's page-1 branch and replaces the grid instead of appending to it.
                PAGE = 1;
                loadingSuccess = true;
                isLoading = true;
                getAllData();

            }
        });

        // The grid and the scroll listener that drives paging are set up before the first request
        // is sent.
        initAdapter();

        getAllData();

    }

    private void getAllData() {
        // The banner request uses the city name stored in the application's shared preferences, or
        // null if none has been stored.
        getP().loadHomeBanner(MyApplication.getApplication().mSp.getString("cityName", null));

        getP().loadGoodsDatas(PAGE, getType());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initAdapter() {
        // Two columns. The grid is not focusable, has nested scrolling disabled and sits inside
        // the outer ScrollView, so the ScrollView does the scrolling and paging is detected on it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(new RecycleGridDivider(20));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // View.setOnScrollChangeListener needs API 23, which is why this method and initData carry
        // RequiresApi M.
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = nestedScrollView.getChildAt(0);
                if (loadingSuccess && isLoading) {
                    // The check is contentHeight - viewportHeight <= scrollY + viewportHeight,
                    // which means scrollY >= contentHeight - 2 * viewportHeight. Example: with
                    // content 3000 and viewport 800, 2200 <= scrollY + 800 becomes true at scrollY
                    // 1400, so the next page is fetched while one screen still remains below.
                    if (contentView != null && contentView.getMeasuredHeight() - nestedScrollView.getHeight() <= nestedScrollView.getScrollY() + nestedScrollView.getHeight()) {
                        // loadingSuccess is cleared before the request so that later scroll events
                        // skip it, and showData sets it back to true.
                        loadingSuccess = false;
                        ++PAGE;
                        getP().loadGoodsDatas(PAGE, getType());
                    }
                }
            }
        });
    }


    /**
     * The PAGE parameter shadows the field, so the append-or-replace choice below uses the page
     * number passed in with the reply.
     */
    public void showData(int PAGE, BaseModel<List<ProductEntity>> model) {
        swipeRefreshLayout.setRefreshing(false);
        // Returns early, leaving everything else unchanged, when showCencle returns false for the
        // response's token, status and message.
        if (!showCencle(model.getToken(), model.getStatus(), model.getMessage())) return;
        List<ProductEntity> tempDatas = model.getDataList();
        List<ProductEntity> notTopDatas = new ArrayList<>();
        loadingSuccess = true;
        // An empty or null page means there is no more data, so scroll paging stops.
        if (tempDatas == null || tempDatas.size() == 0) {
            isLoading = false;
            return;
        }
        // Pages after the first are appended to the grid as they are and never change the header
        // slots.
        if (PAGE > 1) {
            getAdapter().addData(tempDatas);
        } else {
            List<ProductEntity> dataSource = new ArrayList<>();
            // The loop walks backwards, so both lists come out in reverse response order. Items
            // with attr 3 go to the grid and all others become header candidates. Example: attrs
            // [1,3,2,3] give dataSource [2,1] and notTopDatas holding the two attr 3 items, the
            // last one first.
            for (int i = tempDatas.size() - 1; i >= 0; i--) {
                if (tempDatas.get(i).getAttr() != 3) {
                    dataSource.add(tempDatas.get(i));
                } else {
                    notTopDatas.add(tempDatas.get(i));
                }
            }
            // Sorts the header candidates by ascending attr, so attr 1 items come before attr 2
            // and attr 4 items when the slots are filled.
            Collections.sort(dataSource, new Comparator<ProductEntity>() {
                @Override
                public int compare(ProductEntity entity1, ProductEntity entity2) {
                    return entity1.getAttr() > entity2.getAttr() ? 1 : -1;
                }
            });
            // The header blocks are filled from the sorted candidates, and the grid is replaced
            // with the attr 3 items only.
            setFourModel(dataSource);
            setOneTwoModel(dataSource);
            getAdapter().setData(notTopDatas);
        }
    }

    /**
     * Stops the spinner and shows the error message as a toast. The paging flags are not changed.
     */
    public void showError(NetError error) {
        swipeRefreshLayout.setRefreshing(false);
        close();
        ViewHolder.showToast(getContext(), error.getMessage());
    }

    @Override
    public HomePageFragmengPresenter newP() {
        return new HomePageFragmengPresenter();
    }


    @SuppressLint("ClickableViewAccessibility")
    public void setBanner(BaseModel<List<HouseOneEntity.FlashListBean>> datas) {
        swipeRefreshLayout.setRefreshing(false);
        close();
        // A token equal to "1" returns silently, a status of 0 shows the message as a toast, and a
        // null list returns without touching the carousel.
        if (datas.getToken().equals("1")) return;
        if (datas.getStatus() == 0) {
            ViewHolder.showToast(getActivity(), datas.getMessage());
            return;
        }
        if (datas.getDataList() == null) return;
        List<HouseOneEntity.FlashListBean> bannerDatas = datas.getDataList();
        // The side buffer is set to the number of banners. The indicator and the ViewFlow are
        // linked in both directions before the adapter is set, and the auto-flow timer starts
        // last, once the adapter holds the banner list.
        viewflow.setmSideBuffer(bannerDatas.size());
        viewflowindic.setViewFlow(viewflow);
        viewflow.setIsViewPage(true);
        viewflow.setFlowIndicator(viewflowindic);
        viewflow.setTimeSpan(1000L);
        viewflow.setSelection(15000);
        final ViewFlowAdapter viewFlowAdapter = new ViewFlowAdapter(getContext(), bannerDatas);
        viewflow.setAdapter(viewFlowAdapter);
        viewflow.startAutoFlowTimer();
    }


    public abstract RecyclerAdapter getAdapter();

    /**
     * Every attr 4 item overwrites fourEntity, so the last one in the list wins and provides the
     * quantity and image. The block is made visible here and is not hidden again anywhere in this
     * class.
     */
    private void setFourModel(List<ProductEntity> datas) {
        swipeRefreshLayout.setRefreshing(false);
        if (datas == null || datas.size() < 1) return;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr() == 4) {//四个区域的商品
                fourEntity = datas.get(i);
                fourLayout.setVisibility(View.VISIBLE);
                tv_number.setText(fourEntity.getQty() + "");
                getImage(getContext(), im_four_img, fourEntity.getLogo());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored logos are drawn again each time the fragment starts, and slots holding the
        // empty string are skipped.
        if (!logo1.equals("")) {
            getImage(getContext(), im_left_img, logo1);
        }
        if (!logo2.equals("")) {
            getImage(getContext(), im_right_top_img, logo2);
        }
        if (!logo3.equals("")) {
            getImage(getContext(), im_right_bottom_img, logo3);
        }
    }

    /**
     * 一拖二
     */
    private void setOneTwoModel(List<ProductEntity> datas) {
        swipeRefreshLayout.setRefreshing(false);
        if (datas == null || datas.size() < 1) return;
        // Both right-hand slots and their stored logos are cleared before the list is scanned, so
        // a reply without attr 2 items leaves them empty.
        twoTopEntity = twoBottomEntity = null;
        logo2 = logo3 = "";
        for (int i = 0; i < datas.size(); i++) {
            // Only the last attr 1 item is kept. Attr 2 items fill the top slot and then the
            // bottom slot, and only while that slot is still null; both are emptied first.
            if (datas.get(i).getAttr() == 1) {//两个区域的商品
                // Example with attrs [1,2,2,2]: the attr 1 item goes to the left slot, the first
                // attr 2 item to the top slot, the second to the bottom slot, and the third is
                // ignored.
                oneEntity = datas.get(i);
                linearLayout.setVisibility(View.VISIBLE);
                logo1 = oneEntity.getLogo();
                getImage(getContext(), im_left_img, logo1);
            } else if (twoTopEntity == null && datas.get(i).getAttr() == 2) {//两个区域的商品
                linearLayout.setVisibility(View.VISIBLE);
                twoTopEntity = datas.get(i);
                logo2 = twoTopEntity.getLogo();
                getImage(getContext(), im_right_top_img, logo2);
            } else if (twoTopEntity != null && twoBottomEntity == null && datas.get(i).getAttr() == 2) {
                linearLayout.setVisibility(View.VISIBLE);
                twoBottomEntity = datas.get(i);
                logo3 = twoBottomEntity.getLogo();
                getImage(getContext(), im_right_bottom_img, logo3);
            }
        }
        // Each slot still null after the loop is given an empty logo string.
        if (oneEntity == null)
            getImage(getContext(), im_left_img, "");
        if (twoTopEntity == null)
            getImage(getContext(), im_right_top_img, "");
        if (twoBottomEntity == null)
            getImage(getContext(), im_right_bottom_img, "");
    }

    /**
     * The value sent with every goods request, both on load and when paging.
     */
    public abstract int getType();

    public abstract ViewPager getViewPage();

    @Override
    public int getLayoutId() {
        return R.layout.home_recycler_view_item;
    }

    /**
     * Each header image opens the details of its own product. The "go buy" text and the four-block
     * image both open fourEntity.
     */
    @OnClick({R.id.im_four_img, R.id.tv_go_buy,
            R.id.im_left_img, R.id.im_right_top_img, R.id.im_right_bottom_img})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.im_four_img:
                if (fourEntity != null)
                    skipActivity(fourEntity.getId());
                break;
            case R.id.im_left_img:

                if (oneEntity != null)
                    skipActivity(oneEntity.getId());
                break;
            case R.id.im_right_top_img:
                if (twoTopEntity != null)
                    skipActivity(twoTopEntity.getId());
                break;
            case R.id.im_right_bottom_img:
                if (twoBottomEntity != null)
                    skipActivity(twoBottomEntity.getId());
                break;
            case R.id.tv_go_buy:
                if (fourEntity != null)
                    skipActivity(fourEntity.getId());
                break;
        }
    }

    /**
     * Opens the goods detail screen, passing the product id as a string under the key "pid".
     */
    private void skipActivity(int goodsId) {
        Intent i = new Intent(context, GoodsDetailsActivity.class);
        i.putExtra("pid", goodsId + "");
        context.startActivity(i);
    }
}
