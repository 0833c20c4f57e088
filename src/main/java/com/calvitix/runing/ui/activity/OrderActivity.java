/*
 * Shows an order list with four tabs: all, awaiting payment, paid and awaiting confirmation, and
 * completed. Its views are bound by OrderActivity_ViewBinding. initData builds the four order
 * fragments in a fixed order and chooses the starting page from the intent's "type" extra. It sets
 * that page's underline itself and only then registers the page listener. Tab clicks select pages
 * by index, and onPageSelected moves the underline whenever the page changes.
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
import com.calvitix.runing.ui.fragment.OrderFourFragment;
import com.calvitix.runing.ui.fragment.OrderOneFragment;
import com.calvitix.runing.ui.fragment.OrderThreeFragment;
import com.calvitix.runing.ui.fragment.OrderTwoFragment;
import com.calvitix.runing.util.PermissionsCheckerUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    @BindView(R.id.task_comeback)
    ImageView task_comeback;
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
     * This holds the last position reported by onPageSelected.
     */
    private int currIndex;
    private List<Fragment> fragmentList;
    @Override
    public int getLayoutId() {
        return R.layout.order;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化页卡对应的fragment
        fragmentList = new ArrayList<Fragment>();
        OrderOneFragment oneFragment = new OrderOneFragment();
        OrderTwoFragment twoFragment = new OrderTwoFragment();
        OrderThreeFragment threeFragment = new OrderThreeFragment();
        OrderFourFragment fourFragment = new OrderFourFragment();

        // The order of the list sets the page indices 0 to 3 that onClick, the "type" extra and
        // the underlines all use.
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);

        //viewPager设置Adapter
        myTradingViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragmentList));
//判断从哪知道跳过来的
        int startPage = 0;
        // The "type" extra picks the starting page. If it is missing or not a number, parseInt
        // throws before any underline changes, so startPage stays 0.
        try {
            startPage = Integer.parseInt(getIntent().getStringExtra("type"));
            tradingLineOne.setVisibility(View.INVISIBLE);
            tradingLineTwo.setVisibility(View.INVISIBLE);
            tradingLineThree.setVisibility(View.INVISIBLE);
            tradingLineFour.setVisibility(View.INVISIBLE);
            // For example, a type of "2" gives startPage 2, so the third underline is shown and
            // the third page is opened. A number outside 0 to 3 hides every underline.
            if (startPage == 0){
                tradingLineOne.setVisibility(View.VISIBLE);
            }else if (startPage == 1){
                tradingLineTwo.setVisibility(View.VISIBLE);

            }else if (startPage == 2){
                tradingLineThree.setVisibility(View.VISIBLE);

            }else if (startPage == 3){
                tradingLineFour.setVisibility(View.VISIBLE);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The listener is added only after this call, so onPageSelected does not run for the
        // starting page. That is why the try block sets the underline directly.
        myTradingViewpager.setCurrentItem(startPage);
        //给myTradingViewpager添加页面改变监听事件
        myTradingViewpager.addOnPageChangeListener(this);
        //给TabText设置点击事件
        myTradingCandBbuy.setOnClickListener(this);
        myTradingSellCandy.setOnClickListener(this);
        myTradingIn.setOnClickListener(this);
        myTradingComplet.setOnClickListener(this);
        task_comeback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab switches to the index its fragment has in fragmentList.
        switch (v.getId()){
            case R.id.task_comeback://返回
                finish();
                break;
            case R.id.my_trading_candy_buy://全部
                myTradingViewpager.setCurrentItem(0);
                break;
            case R.id.my_trading_sell_candy://等候付款
                myTradingViewpager.setCurrentItem(1);
                break;
            case R.id.my_trading_in://已付款等待确认
                myTradingViewpager.setCurrentItem(2);
                break;
            case R.id.my_trading_complet://完成
                myTradingViewpager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currIndex = position;//记录currentItem位置
        int i = currIndex + 1;
        // Every page change sets the text of the second, third and fourth tabs to show_textcolor;
        // the first tab's colour is never changed here.
        myTradingSellCandy.setTextColor(getResources().getColor(R.color.show_textcolor));
        myTradingIn.setTextColor(getResources().getColor(R.color.show_textcolor));
        myTradingComplet.setTextColor(getResources().getColor(R.color.show_textcolor));
        // All underlines are hidden before the one for the new page is shown, so at most one is
        // visible.
        tradingLineOne.setVisibility(View.INVISIBLE);
        tradingLineTwo.setVisibility(View.INVISIBLE);
        tradingLineThree.setVisibility(View.INVISIBLE);
        tradingLineFour.setVisibility(View.INVISIBLE);

        //第一个页卡页面
        if (i == 1) {
            tradingLineOne.setVisibility(View.VISIBLE);
        }

        //第二个页卡页面
        else if (i==2) {
            tradingLineTwo.setVisibility(View.VISIBLE);
        }
        //第三个页卡页面
        else if (i == 3) {
            tradingLineThree.setVisibility(View.VISIBLE);
        }
        //第四个页卡页面
        else if (i == 4) {
            tradingLineFour.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
