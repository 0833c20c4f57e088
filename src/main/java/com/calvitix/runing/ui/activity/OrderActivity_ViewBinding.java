/*
 * Butter Knife binding for OrderActivity. The constructor resolves every annotated view of the
 * activity from source by id and stores each one in the matching target field. The tab texts, the
 * back button and the underlines have to exist before initData runs, because initData uses them
 * directly. unbind drops the target and nulls every field, and a second call fails.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another class. In that case binding stops at the first bad view.
    target.task_comeback = Utils.findRequiredViewAsType(source, R.id.task_comeback, "field 'task_comeback'", ImageView.class);
    target.myTradingCandBbuy = Utils.findRequiredViewAsType(source, R.id.my_trading_candy_buy, "field 'myTradingCandBbuy'", TextView.class);
    target.myTradingSellCandy = Utils.findRequiredViewAsType(source, R.id.my_trading_sell_candy, "field 'myTradingSellCandy'", TextView.class);
    target.myTradingIn = Utils.findRequiredViewAsType(source, R.id.my_trading_in, "field 'myTradingIn'", TextView.class);
    target.myTradingComplet = Utils.findRequiredViewAsType(source, R.id.my_trading_complet, "field 'myTradingComplet'", TextView.class);
    target.tradingLineOne = Utils.findRequiredViewAsType(source, R.id.trading_line_one, "field 'tradingLineOne'", ImageView.class);
    target.tradingLineTwo = Utils.findRequiredViewAsType(source, R.id.trading_line_two, "field 'tradingLineTwo'", ImageView.class);
    target.tradingLineThree = Utils.findRequiredViewAsType(source, R.id.trading_line_three, "field 'tradingLineThree'", ImageView.class);
    target.tradingLineFour = Utils.findRequiredViewAsType(source, R.id.trading_line_four, "field 'tradingLineFour'", ImageView.class);
    // The ViewPager lookup must succeed for initData to set the adapter and for the page listener
    // to be registered.
    target.myTradingViewpager = Utils.findRequiredViewAsType(source, R.id.my_trading_viewpager, "field 'myTradingViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later click or page callback
    // that touches them would dereference null.
    target.task_comeback = null;
    target.myTradingCandBbuy = null;
    target.myTradingSellCandy = null;
    target.myTradingIn = null;
    target.myTradingComplet = null;
    target.tradingLineOne = null;
    target.tradingLineTwo = null;
    target.tradingLineThree = null;
    target.tradingLineFour = null;
    target.myTradingViewpager = null;
  }
}
