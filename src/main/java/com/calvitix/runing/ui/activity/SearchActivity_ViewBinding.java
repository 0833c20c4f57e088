/*
 * Binds SearchActivity's two trade buttons from the layout into its fields and fails if either id
 * is missing or is not a TextView. unbind clears both fields and the target.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.exchangeBuy = Utils.findRequiredViewAsType(source, R.id.exchange_buy, "field 'exchangeBuy'", TextView.class);
    target.exchangeSell = Utils.findRequiredViewAsType(source, R.id.exchange_sell, "field 'exchangeSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exchangeBuy = null;
    target.exchangeSell = null;

    this.target = null;
  }
}
