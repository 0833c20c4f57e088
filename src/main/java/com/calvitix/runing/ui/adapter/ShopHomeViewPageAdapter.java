/*
 * Feeds a ViewPager one HomePageItemFragment per mall category, with each tab title taken from the
 * category's cate text. FragmentPagerAdapter calls getItem only when it has no fragment for a
 * position yet, and each new fragment gets its category id as its type. The page count is the size
 * of the category list. Both constructors keep that list by reference, and only the first also
 * stores the ViewPager.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calvitix.runing.ui.entity.MallCateEntity;
import com.calvitix.runing.ui.fragment.HomePageItemFragment;

import java.util.List;

public class ShopHomeViewPageAdapter extends FragmentPagerAdapter {
    private List<MallCateEntity> list_Title;
    private ViewPager viewPage;

    public ShopHomeViewPageAdapter(FragmentManager fm, Context context, List<MallCateEntity> list_Title, ViewPager viewPage) {
        super(fm);
        this.list_Title = list_Title;
        this.viewPage = viewPage;
    }

    public ShopHomeViewPageAdapter(FragmentManager fm, Context mainActivity, List<MallCateEntity> list_Title) {
        super(fm);
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        HomePageItemFragment fgm = new HomePageItemFragment();
        // The category id becomes the fragment's type, so page N shows content for the N-th
        // category in the list.
        fgm.setType(list_Title.get(position).getId());
        return fgm;
    }

    @Override
    public int getCount() {
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position).getCate();
    }

}
