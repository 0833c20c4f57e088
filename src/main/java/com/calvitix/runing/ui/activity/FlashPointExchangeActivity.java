/*
 * Shows four fragment pages in a ViewPager, each switched by a tab label, with one underline image
 * per tab marking the selected page, plus a back button that closes the screen. initData builds
 * the fragment list, installs the adapter and registers this activity as both the click listener
 * and the page-change listener. Tab clicks only move the pager, and onPageSelected then updates
 * the underlines, so swipes and clicks share one path. The @BindView fields must already be bound
 * when initData runs, or its first pager call fails.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.ui.adapter.MyFragmentPagerAdapter;
import com.calvitix.runing.ui.fragment.FlashPointBuyFagment;
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.ui.fragment.TradingInFragment;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;
import com.calvitix.runing.util.PermissionsCheckerUtils;

import java.util.ArrayList;

public class FlashPointExchangeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.trading_comeback)
    ImageView tradingComeback;
    @BindView(R.id.my_trading_candy_buy)
    TextView myTradingCandBbuy;
    @BindView(R.id.my_trading_sell_candy)
    TextView myTradingSellCandy;
    @BindView(R.id.my_trading_in)
    TextView myTradingIn;
    @BindView(R.id.my_trading_complet)
    TextView myTradingComplet;
    @BindView(R.id.trading_line_one)
    ImageView tradingLineOne;
    @BindView(R.id.trading_line_two)
    ImageView tradingLineTwo;
    @BindView(R.id.trading_line_three)
    ImageView tradingLineThree;
    @BindView(R.id.trading_line_four)
    ImageView tradingLineFour;
    @BindView(R.id.my_trading_viewpager)
    ViewPager myTradingViewpager;

    /**
     * Pages in tab order. Index i is the page that the matching tab selects through
     * setCurrentItem(i) in onClick.
     */
    private ArrayList<Fragment> fragmentList;


    private int currIndex;//当前页卡编号


    @Override
    public void initData(Bundle savedInstanceState) {

        Fragment fragment1 = new FlashPointBuyFagment();
        fragmentList = new ArrayList<Fragment>();        //定义存放fragment集合
        Fragment fragment2 = new TradingSellCandyFragment();
        Fragment fragment3 = new TradingInFragment();
        Fragment fragment4 = new TradingCompletFragment();
        fragmentList.add(fragment1);                   //向集合内添加第1个fragment
        fragmentList.add(fragment2);                   //向集合内添加第2个fragment
        fragmentList.add(fragment3);                   //向集合内添加第3个fragment
        fragmentList.add(fragment4);                   //向集合内添加第4个fragment
        // The adapter order must agree with the indexes 0 to 3 used in onClick and with the
        // underline mapping in onPageSelected.
        myTradingViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
        myTradingViewpager.setCurrentItem(0);
        // From here on, every page change, whether from a swipe or from a tab click, reaches
        // onPageSelected.
        myTradingViewpager.addOnPageChangeListener(this);
        myTradingCandBbuy.setOnClickListener(this);
        myTradingSellCandy.setOnClickListener(this);
        myTradingIn.setOnClickListener(this);
        myTradingComplet.setOnClickListener(this);
        tradingComeback.setOnClickListener(this);

    }

    @Override
    public Object newP() {
        // Returns no presenter, so this screen makes no presenter calls.
        return null;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        // Supplies no permission checker for this screen.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.flash_point_exchange_activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        currIndex=position;
        // Turns the zero-based page into a one-based number for the checks below. For example,
        // page 2 gives i = 3 and shows tradingLineThree.
        int i = currIndex + 1;
                // Resets the text colour of three labels and hides all four underlines, so only
                // the selected page's underline remains visible afterwards.
                myTradingSellCandy.setTextColor(getResources().getColor(R.color.show_textcolor));
                myTradingIn.setTextColor(getResources().getColor(R.color.show_textcolor));
                myTradingComplet.setTextColor(getResources().getColor(R.color.show_textcolor));
                tradingLineOne.setVisibility((View.INVISIBLE));
                tradingLineTwo.setVisibility((View.INVISIBLE));
                tradingLineThree.setVisibility((View.INVISIBLE));
                tradingLineFour.setVisibility((View.INVISIBLE));
        // A position outside 0 to 3 matches no branch and leaves every underline hidden.
        if (i==1){
            tradingLineOne.setVisibility((View.VISIBLE));
        }else if (i==2){
            tradingLineTwo.setVisibility((View.VISIBLE));
        }else  if (i==3){
            tradingLineThree.setVisibility((View.VISIBLE));
        }else  if (i==4){
            tradingLineFour.setVisibility((View.VISIBLE));
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab id moves the pager to its page, in the same order as fragmentList, and the
        // pager then calls onPageSelected. The back id closes the activity.
        switch (v.getId()){
            case R.id.my_trading_candy_buy:
                myTradingViewpager.setCurrentItem(0);
                break;
            case R.id.my_trading_sell_candy:
                myTradingViewpager.setCurrentItem(1);
                break;
            case R.id.my_trading_in:
                myTradingViewpager.setCurrentItem(2);
                break;
            case R.id.my_trading_complet:
                myTradingViewpager.setCurrentItem(3);
                break;
            case R.id.trading_comeback:
                finish();
                break;
        }
    }
}
