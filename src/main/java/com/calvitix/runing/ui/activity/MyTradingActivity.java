/*
 * Shows a four-tab trading screen that moves between buy, sell, in-progress and completed pages in
 * a ViewPager. initData finds the views by id, builds the fragment list in a fixed order, and
 * registers this activity as the page-change listener. Tab clicks choose a page by index, and
 * onPageSelected moves the underline and colours the matching tab's text. onActivityResult passes
 * matching results on to the buy or sell fragment. onDestroy removes the page listener added in
 * initData.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.ui.adapter.MyFragmentPagerAdapter;
import com.calvitix.runing.ui.fragment.TradingCandyBuyFragment;
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.ui.fragment.TradingInFragment;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;
import com.calvitix.runing.util.PermissionsCheckerUtils;

import java.util.ArrayList;

/**
 * 交易
 */
public class MyTradingActivity extends BaseActivity implements View.OnClickListener
,ViewPager.OnPageChangeListener{

    /**
     * There is one underline image per tab, numbered in the same order as the pages: one for page
     * 0 through four for page 3.
     */
    private ImageView tradingLineOne;
    private ImageView tradingLineTwo;
    private ImageView tradingLineThree;
    private ImageView tradingLineFour;
    /**
     * This holds the last position reported by onPageSelected.
     */
    private int currIndex;
    private ViewPager myTradingViewpager;
    private ArrayList<Fragment> fragmentList;
    private TextView myTradingCandyBuy;
    private TextView myTradingSellCandy;
    private TextView myTradingIn;
    private TextView myTradingComplet;
    /**
     * The buy and sell fragments are kept as fields so that onActivityResult can reach them; the
     * other two fragments are only locals in initData.
     */
    private TradingCandyBuyFragment tradingCandyBuyFragment;
    private TradingSellCandyFragment tradingSellCandyFragment;
    @Override
    public int getLayoutId() {
        return R.layout.my_trading_activity;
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
    protected void onDestroy() {
        super.onDestroy();
        // This relies on initData having set myTradingViewpager; it unregisters the listener added
        // there.
        myTradingViewpager.removeOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.trading_comeback).setOnClickListener(this);
        myTradingCandyBuy = findViewById(R.id.my_trading_candy_buy);
        myTradingCandyBuy.setOnClickListener(this);

        myTradingSellCandy = findViewById(R.id.my_trading_sell_candy);
        myTradingSellCandy.setOnClickListener(this);

        myTradingIn = findViewById(R.id.my_trading_in);
        myTradingIn.setOnClickListener(this);

        myTradingComplet = findViewById(R.id.my_trading_complet);
        myTradingComplet.setOnClickListener(this);

        tradingLineOne = findViewById(R.id.trading_line_one);
        tradingLineTwo = findViewById(R.id.trading_line_two);
        tradingLineThree = findViewById(R.id.trading_line_three);
        tradingLineFour = findViewById(R.id.trading_line_four);

        myTradingViewpager = findViewById(R.id.my_trading_viewpager);
        // The order of the list sets the page indices: 0 buy, 1 sell, 2 in progress, 3 completed.
        // onClick and onPageSelected both depend on this order.
        fragmentList = new ArrayList<>();
        tradingCandyBuyFragment= new TradingCandyBuyFragment();
        tradingSellCandyFragment = new TradingSellCandyFragment();
        TradingInFragment tradingInFragment = new TradingInFragment();
        TradingCompletFragment tradingCompletFragment = new TradingCompletFragment();
        fragmentList.add(tradingCandyBuyFragment);
        fragmentList.add(tradingSellCandyFragment);
        fragmentList.add(tradingInFragment);
        fragmentList.add(tradingCompletFragment);

        //设置Adapter
        myTradingViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
        //显示第一个页面
        myTradingViewpager.setCurrentItem(0);
        //设置监听viewpager是否改变
        myTradingViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each tab maps to the index its fragment has in fragmentList.
            case R.id.trading_comeback://返回
                finish();
                break;
            case R.id.my_trading_candy_buy://购买Flashing
                myTradingViewpager.setCurrentItem(0);
                break;
            case R.id.my_trading_sell_candy://出售Flashing
                myTradingViewpager.setCurrentItem(1);
                break;
            case R.id.my_trading_in://交易中
                myTradingViewpager.setCurrentItem(2);
                break;
            case R.id.my_trading_complet://已经完成
                myTradingViewpager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is shifted by one, so page 0 gives i = 1 and the first underline. The
        // listener is added after setCurrentItem(0), so the underline shown at start comes from
        // the layout and not from this method.
        currIndex = position;//记录currentItem位置
        int i = currIndex + 1;
        // All four underlines are hidden first, and then only the selected one is shown. A
        // position outside 0 to 3 leaves them all hidden.
        tradingLineOne.setVisibility(View.INVISIBLE);
        tradingLineTwo.setVisibility(View.INVISIBLE);
        tradingLineThree.setVisibility(View.INVISIBLE);
        tradingLineFour.setVisibility(View.INVISIBLE);
       if(i == 1){
            tradingLineOne.setVisibility(View.VISIBLE);
            myTradingCandyBuy.setTextColor(getResources().getColor(R.color.show_textcolor));
        } else if(i == 2){
            tradingLineTwo.setVisibility(View.VISIBLE);
            myTradingSellCandy.setTextColor(getResources().getColor(R.color.show_textcolor));
        } else if(i == 3){
            tradingLineThree.setVisibility(View.VISIBLE);
           myTradingIn.setTextColor(getResources().getColor(R.color.show_textcolor));
        } else if(i == 4){
            tradingLineFour.setVisibility(View.VISIBLE);
            myTradingComplet.setTextColor(getResources().getColor(R.color.show_textcolor));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with result code 100 is handled, and data is read without a null
        // check. A type of "2" goes to the sell fragment and "1" to the buy fragment; any other
        // value is ignored.
        if (requestCode == 101 && resultCode == 100) {
            String type = data.getStringExtra("type");
            if ("2".equals(type)) {
                tradingSellCandyFragment.onActivityResult(requestCode, resultCode, data);
            }else if ("1".equals(type)) {
                tradingCandyBuyFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
