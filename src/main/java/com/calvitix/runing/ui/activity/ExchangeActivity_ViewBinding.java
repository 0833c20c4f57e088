/*
 * Binds the exchange screen's views into fields of the target activity, which is any
 * ExchangeActivity subtype, and later clears them. The constructor looks up each view by resource
 * id inside the given source view and casts it to TextView, MySwipeRefreshLayout or MyListView. If
 * an id is not found, ButterKnife fails with a message that names the field. unbind() belongs
 * after the constructor and may run only once.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value here means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public ExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.exchangeRelease = Utils.findRequiredViewAsType(source, R.id.exchange_release, "field 'exchangeRelease'", TextView.class);
    target.exchangeBuy = Utils.findRequiredViewAsType(source, R.id.exchange_buy, "field 'exchangeBuy'", TextView.class);
    target.exchangeSell = Utils.findRequiredViewAsType(source, R.id.exchange_sell, "field 'exchangeSell'", TextView.class);
    // exchangeSeach is fetched as a plain View with no cast, so the layout may use any view type
    // for it.
    target.exchangeSeach = Utils.findRequiredView(source, R.id.exchange_seach, "field 'exchangeSeach'");
    target.exchangeLow = Utils.findRequiredViewAsType(source, R.id.exchange_low, "field 'exchangeLow'", TextView.class);
    target.exchangeHigh = Utils.findRequiredViewAsType(source, R.id.exchange_high, "field 'exchangeHigh'", TextView.class);
    target.exchangeCurrent = Utils.findRequiredViewAsType(source, R.id.exchange_current, "field 'exchangeCurrent'", TextView.class);
    target.exchangeClinchDeal = Utils.findRequiredViewAsType(source, R.id.exchange_clinch_deal, "field 'exchangeClinchDeal'", TextView.class);
    target.exchangeClinchBuy = Utils.findRequiredViewAsType(source, R.id.exchange_clinch_buy, "field 'exchangeClinchBuy'", TextView.class);
    target.exchangeRiseFall = Utils.findRequiredViewAsType(source, R.id.exchange_rise_fall, "field 'exchangeRiseFall'", TextView.class);
    target.exchangeSwiperefresh = Utils.findRequiredViewAsType(source, R.id.exchange_swiperefresh, "field 'exchangeSwiperefresh'", MySwipeRefreshLayout.class);
    target.exchangeListview = Utils.findRequiredViewAsType(source, R.id.exchange_listview, "field 'exchangeListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and every clear below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exchangeRelease = null;
    target.exchangeBuy = null;
    target.exchangeSell = null;
    target.exchangeSeach = null;
    target.exchangeLow = null;
    target.exchangeHigh = null;
    target.exchangeCurrent = null;
    target.exchangeClinchDeal = null;
    target.exchangeClinchBuy = null;
    target.exchangeRiseFall = null;
    target.exchangeSwiperefresh = null;
    target.exchangeListview = null;

    // Dropping the reference makes a second unbind() call throw instead of clearing twice.
    this.target = null;
  }
}
