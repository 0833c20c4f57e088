/*
 * Connects GoodsDetailsActivity's view fields to views found by resource id in a source view, and
 * clears them again in unbind(). Most lookups cast to WebView, ImageView or TextView, while
 * shopping_cart and contact_customer_service stay plain Views. A missing id fails with a message
 * naming the field. unbind() may run only once after construction, and a second call throws.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity while bound. A null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.productActivityDetailsWebView = Utils.findRequiredViewAsType(source, R.id.productActivityDetailsWebView, "field 'productActivityDetailsWebView'", WebView.class);
    target.task_comeback = Utils.findRequiredViewAsType(source, R.id.task_comeback, "field 'task_comeback'", ImageView.class);
    target.good_details_title = Utils.findRequiredViewAsType(source, R.id.good_details_title, "field 'good_details_title'", TextView.class);
    target.good_details_value = Utils.findRequiredViewAsType(source, R.id.good_details_value, "field 'good_details_value'", TextView.class);
    target.good_details_logo = Utils.findRequiredViewAsType(source, R.id.good_details_logo, "field 'good_details_logo'", ImageView.class);
    target.good_details_new_money = Utils.findRequiredViewAsType(source, R.id.good_details_new_money, "field 'good_details_new_money'", TextView.class);
    target.good_details_symbol = Utils.findRequiredViewAsType(source, R.id.good_details_symbol, "field 'good_details_symbol'", TextView.class);
    target.good_details_inventory = Utils.findRequiredViewAsType(source, R.id.good_details_inventory, "field 'good_details_inventory'", TextView.class);
    target.good_details_old_money = Utils.findRequiredViewAsType(source, R.id.good_details_old_money, "field 'good_details_old_money'", TextView.class);
    target.good_details_buy_now = Utils.findRequiredViewAsType(source, R.id.good_details_buy_now, "field 'good_details_buy_now'", TextView.class);
    target.add_shopping_cart = Utils.findRequiredViewAsType(source, R.id.add_shopping_cart, "field 'add_shopping_cart'", TextView.class);
    // Fetched without a cast, so the layout may use any view type for these two clickable areas.
    target.shopping_cart = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shopping_cart'");
    target.contact_customer_service = Utils.findRequiredView(source, R.id.contact_customer_service, "field 'contact_customer_service'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the reference once, so the null check and the clears act on the same activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productActivityDetailsWebView = null;
    target.task_comeback = null;
    target.good_details_title = null;
    target.good_details_value = null;
    target.good_details_logo = null;
    target.good_details_new_money = null;
    target.good_details_symbol = null;
    target.good_details_inventory = null;
    target.good_details_old_money = null;
    target.good_details_buy_now = null;
    target.add_shopping_cart = null;
    target.shopping_cart = null;
    target.contact_customer_service = null;

    // Releases the activity, and any later unbind() then throws IllegalStateException.
    this.target = null;
  }
}
