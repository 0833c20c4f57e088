/*
 * Connects ShoppingCartActivity to its layout. The constructor finds each required view in source
 * by id, stores the five annotated views in the activity's fields, and routes clicks on the pay
 * and back buttons to myClick. The two button views are kept so unbind can detach their listeners.
 * unbind also clears the activity's fields and may run only once.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  private View btGoPayView;

  private View imComebackView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view with that id is missing or has another type, so
    // each id must exist in the layout with the declared class.
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.consLayout = Utils.findRequiredViewAsType(source, R.id.consLayout, "field 'consLayout'", ConstraintLayout.class);
    target.rLayout = Utils.findRequiredViewAsType(source, R.id.rLayout, "field 'rLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_go_pay, "method 'myClick'");
    btGoPayView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on pay opens the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_comeback, "method 'myClick'");
    imComebackView = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainSwiperefresh = null;
    target.consLayout = null;
    target.rLayout = null;
    target.recyclerView = null;
    target.tv_all_money = null;

    // Removing the listeners keeps the buttons from holding a reference to the activity after
    // unbinding.
    btGoPayView.setOnClickListener(null);
    btGoPayView = null;
    imComebackView.setOnClickListener(null);
    imComebackView = null;

    this.target = null;
  }
}
