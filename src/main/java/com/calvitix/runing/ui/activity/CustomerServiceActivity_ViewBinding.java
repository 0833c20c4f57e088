/*
 * Connects CustomerServiceActivity's three @BindView fields to the views with matching ids in
 * source, failing when one is missing or has another type. unbind nulls those fields and drops the
 * target, so any later unbind call throws IllegalStateException.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activity_details_comeback = Utils.findRequiredViewAsType(source, R.id.activity_details_comeback, "field 'activity_details_comeback'", ImageView.class);
    target.my_customer_service_name = Utils.findRequiredViewAsType(source, R.id.my_customer_service_name, "field 'my_customer_service_name'", TextView.class);
    // The list is looked up as MyListView, so the layout must declare that view class under this
    // id.
    target.my_customer_service_listview = Utils.findRequiredViewAsType(source, R.id.my_customer_service_listview, "field 'my_customer_service_listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_details_comeback = null;
    target.my_customer_service_name = null;
    target.my_customer_service_listview = null;

    // Clearing the target is what makes the guard above reject a second unbind.
    this.target = null;
  }
}
