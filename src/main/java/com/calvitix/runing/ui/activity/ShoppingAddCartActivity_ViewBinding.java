/*
 * Butter Knife binding for ShoppingAddCartActivity. The constructor stores seven views in the
 * activity's fields and routes clicks on the add, buy and finish views to myClick, and unbind
 * reverses both steps. The minus view is only stored here; the activity manages its listener
 * itself.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class ShoppingAddCartActivity_ViewBinding<T extends ShoppingAddCartActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners, which would
   * otherwise keep referencing target.
   */
  private View itemImAddView;

  private View tvBuyView;

  private View tvFinishView;

  @UiThread
  public ShoppingAddCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.item_im_minus = Utils.findRequiredViewAsType(source, R.id.item_im_minus, "field 'item_im_minus'", ImageView.class);
    target.item_tv_number = Utils.findRequiredViewAsType(source, R.id.item_tv_number, "field 'item_tv_number'", TextView.class);
    target.im_product_img = Utils.findRequiredViewAsType(source, R.id.im_product_img, "field 'im_product_img'", ImageView.class);
    target.tv_price_symbol = Utils.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tv_price_symbol'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_im_add, "method 'myClick'");
    itemImAddView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches myClick once.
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
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'myClick'");
    tvFinishView = view;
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
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_tip = null;
    target.tv_price = null;
    target.item_im_minus = null;
    target.item_tv_number = null;
    target.im_product_img = null;
    target.tv_price_symbol = null;

    // Removing each listener before dropping the reference stops the views from calling myClick on
    // an unbound activity.
    itemImAddView.setOnClickListener(null);
    itemImAddView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    this.target = null;
  }
}
