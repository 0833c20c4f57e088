/*
 * Fills FlashPointExchangeActivity's view fields from a source view by resource id, and later sets
 * them back to null. The constructor casts each view to ImageView, TextView or ViewPager. If an id
 * is not in the layout, it fails with a message naming the field. unbind() may run once, and it
 * throws if called again after the fields are cleared.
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

public class FlashPointExchangeActivity_ViewBinding<T extends FlashPointExchangeActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind(), which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FlashPointExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tradingComeback = Utils.findRequiredViewAsType(source, R.id.trading_comeback, "field 'tradingComeback'", ImageView.class);
    // The field myTradingCandBbuy is bound to the id my_trading_candy_buy, so the field name and
    // the id differ. Match them by id when editing the layout.
    target.myTradingCandBbuy = Utils.findRequiredViewAsType(source, R.id.my_trading_candy_buy, "field 'myTradingCandBbuy'", TextView.class);
    target.myTradingSellCandy = Utils.findRequiredViewAsType(source, R.id.my_trading_sell_candy, "field 'myTradingSellCandy'", TextView.class);
    target.myTradingIn = Utils.findRequiredViewAsType(source, R.id.my_trading_in, "field 'myTradingIn'", TextView.class);
    target.myTradingComplet = Utils.findRequiredViewAsType(source, R.id.my_trading_complet, "field 'myTradingComplet'", TextView.class);
    target.tradingLineOne = Utils.findRequiredViewAsType(source, R.id.trading_line_one, "field 'tradingLineOne'", ImageView.class);
    target.tradingLineTwo = Utils.findRequiredViewAsType(source, R.id.trading_line_two, "field 'tradingLineTwo'", ImageView.class);
    target.tradingLineThree = Utils.findRequiredViewAsType(source, R.id.trading_line_three, "field 'tradingLineThree'", ImageView.class);
    target.tradingLineFour = Utils.findRequiredViewAsType(source, R.id.trading_line_four, "field 'tradingLineFour'", ImageView.class);
    target.myTradingViewpager = Utils.findRequiredViewAsType(source, R.id.my_trading_viewpager, "field 'myTradingViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once, so the check and the clears below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tradingComeback = null;
    target.myTradingCandBbuy = null;
    target.myTradingSellCandy = null;
    target.myTradingIn = null;
    target.myTradingComplet = null;
    target.tradingLineOne = null;
    target.tradingLineTwo = null;
    target.tradingLineThree = null;
    target.tradingLineFour = null;
    target.myTradingViewpager = null;

    // With the reference gone, any later unbind() call throws IllegalStateException.
    this.target = null;
  }
}
