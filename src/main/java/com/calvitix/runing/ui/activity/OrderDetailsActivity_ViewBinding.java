/*
 * Connects OrderDetailsActivity's annotated fields to the views in a given root view and later
 * clears them. The constructor looks up each id and casts the view, and unbind sets the same
 * fields back to null. It must be called once per binding, after which the activity's view fields
 * can no longer be used.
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

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Must run before initData, because initData uses these fields without null checks.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different class. The text names the field so the error points to it.
    target.taskComeback = Utils.findRequiredViewAsType(source, R.id.task_comeback, "field 'taskComeback'", ImageView.class);
    target.orderDetailsName = Utils.findRequiredViewAsType(source, R.id.order_details_name, "field 'orderDetailsName'", TextView.class);
    target.orderDetailsAddress = Utils.findRequiredViewAsType(source, R.id.order_details_address, "field 'orderDetailsAddress'", TextView.class);
    target.orderDetailsNumber = Utils.findRequiredViewAsType(source, R.id.order_details_number, "field 'orderDetailsNumber'", TextView.class);
    target.orderDetailsListview = Utils.findRequiredViewAsType(source, R.id.order_details_listview, "field 'orderDetailsListview'", MyListView.class);
    target.orderDetailsFreight = Utils.findRequiredViewAsType(source, R.id.order_details_freight, "field 'orderDetailsFreight'", TextView.class);
    target.orderDetailsRealPayment = Utils.findRequiredViewAsType(source, R.id.order_details_real_payment, "field 'orderDetailsRealPayment'", TextView.class);
    target.orderDetailsLeaveMessage = Utils.findRequiredViewAsType(source, R.id.order_details_leave_message, "field 'orderDetailsLeaveMessage'", TextView.class);
    target.orderDetailsOrderNo = Utils.findRequiredViewAsType(source, R.id.order_details_order_no, "field 'orderDetailsOrderNo'", TextView.class);
    target.orderDetailsTime = Utils.findRequiredViewAsType(source, R.id.order_details_time, "field 'orderDetailsTime'", TextView.class);
    target.orderDetailsTransactionNo = Utils.findRequiredViewAsType(source, R.id.order_details_transaction_no, "field 'orderDetailsTransactionNo'", TextView.class);
    target.orderDetailsSumbit = Utils.findRequiredViewAsType(source, R.id.order_details_sumbit, "field 'orderDetailsSumbit'", TextView.class);
    target.order_details_real_payment_mol = Utils.findRequiredViewAsType(source, R.id.order_details_real_payment_mol, "field 'order_details_real_payment_mol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskComeback = null;
    target.orderDetailsName = null;
    target.orderDetailsAddress = null;
    target.orderDetailsNumber = null;
    target.orderDetailsListview = null;
    target.orderDetailsFreight = null;
    target.orderDetailsRealPayment = null;
    target.orderDetailsLeaveMessage = null;
    target.orderDetailsOrderNo = null;
    target.orderDetailsTime = null;
    target.orderDetailsTransactionNo = null;
    target.orderDetailsSumbit = null;
    target.order_details_real_payment_mol = null;

    // Dropping the target reference is what makes a repeated unbind detectable.
    this.target = null;
  }
}
