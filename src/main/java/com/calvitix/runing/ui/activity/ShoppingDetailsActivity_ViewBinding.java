/*
 * Wires the three action buttons of ShoppingDetailsActivity's layout to its myClick method. The
 * constructor finds each view by id, keeps it in a field, and sets a debouncing click listener
 * that forwards the clicked view. unbind removes those listeners and clears the fields. None of
 * these views are stored in the activity itself; only their click handling is bound.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class ShoppingDetailsActivity_ViewBinding<T extends ShoppingDetailsActivity> implements Unbinder {
  protected T target;

  private View tvAddScView;

  private View tvBuyView;

  private View tvShoppingCartView;

  @UiThread
  public ShoppingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain tv_add_sc, tv_buy
    // and tv_shopping_cart.
    view = Utils.findRequiredView(source, R.id.tv_add_sc, "method 'myClick'");
    tvAddScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'myClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "method 'myClick'");
    tvShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, so no button keeps forwarding clicks
    // to the activity.
    tvAddScView.setOnClickListener(null);
    tvAddScView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvShoppingCartView.setOnClickListener(null);
    tvShoppingCartView = null;

    this.target = null;
  }
}
