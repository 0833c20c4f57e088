/*
 * Shows the mall home screen: a search field, a cart icon, and a tab strip linked to a view pager.
 * initData prepares the pager and asks the presenter to load category titles. setTitles takes a
 * BaseModel response, picks the tab mode and installs an adapter built from the stored titles. The
 * cart icon opens ShoppingCartActivity, and showError closes and shows a network failure as a
 * toast.
 */
package com.calvitix.runing.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.adapter.ShopHomeViewPageAdapter;
import com.calvitix.runing.ui.entity.MallCateEntity;
import com.calvitix.runing.ui.fragment.HomePageItemFragment;
import com.calvitix.runing.ui.presenter.HomePagePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 */
public class HomePageActivity extends BaseActivity<HomePagePresenter> {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tabLayout_title)
    TabLayout tabLayout_title;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Gets one HomePageItemFragment in initData, but the adapter in setTitles is built from
     * listTitles, not from this list.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Each successful setTitles appends to this list, so earlier titles stay and the adapter sees
     * all of them.
     */
    List<MallCateEntity> listTitles = new ArrayList<>();

    /**
     * Bound to both views, but only the cart icon does anything here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.im_shopping_icon, R.id.et_search})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.im_shopping_icon:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.et_search:
                break;
        }
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentList.clear();
        HomePageItemFragment fragment = new HomePageItemFragment();
        fragmentList.add(fragment);
        // The TabLayout is linked while the pager has no adapter yet; tabs appear once setTitles
        // sets one.
        tabLayout_title.setupWithViewPager(viewPage);
        getP().loadTitleData();
    }

    @Override
    public HomePagePresenter newP() {
        return new HomePagePresenter();
    }

    /**
     * Acts only when showCencle accepts the token, status and message; a null data list leaves the
     * tabs and pager unchanged.
     */
    public void setTitles(BaseModel<List<MallCateEntity>> baseModel) {
        if (showCencle(baseModel.getToken(), baseModel.getStatus(), baseModel.getMessage())) {
            List<MallCateEntity> listT = baseModel.getDataList();
            if (listT != null) {
                // For example, 6 categories give MODE_SCROLLABLE, while 4 give MODE_FIXED.
                if (listT.size() >= 5) {
                    tabLayout_title.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabLayout_title.setTabMode(TabLayout.MODE_FIXED);
                }
                listTitles.addAll(listT);
                ShopHomeViewPageAdapter shopHomeViewPageAdapter = new ShopHomeViewPageAdapter(getSupportFragmentManager(), this, listTitles);
                viewPage.setAdapter(shopHomeViewPageAdapter);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_new;
    }

    /**
     * Calls close() before showing the error's message as a toast.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, error.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
