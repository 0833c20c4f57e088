/*
 * Binds ShoppingPayActivity's views and click handler: the constructor looks up each view in
 * source, stores it in the matching target field, and routes clicks on rlAddress, im_comeback and
 * tv_go_pay to target.myClick. unbind clears the same fields and listeners, and it may run only
 * once per binding.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class ShoppingPayActivity_ViewBinding<T extends ShoppingPayActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners; tv_go_pay has no target
   * field, so this class holds the only reference to it.
   */
  private View rlAddressView;

  private View imComebackView;

  private View tvGoPayView;

  @UiThread
  public ShoppingPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'myClick'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // DebouncingOnClickListener lets through only the first of clicks that arrive in quick
    // succession, so one burst of taps reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_comeback, "field 'imComeback' and method 'myClick'");
    target.imComeback = Utils.castView(view, R.id.im_comeback, "field 'imComeback'", ImageView.class);
    imComebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'myClick'");
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_money_all = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.imComeback = null;

    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    imComebackView.setOnClickListener(null);
    imComebackView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;

    this.target = null;
  }
}
