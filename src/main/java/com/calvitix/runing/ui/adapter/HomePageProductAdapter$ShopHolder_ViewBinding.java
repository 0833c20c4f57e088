/*
 * Binds the five views of a HomePageProductAdapter.ShopHolder row and later releases them. The
 * constructor looks up each view by id in the row view and casts it. findRequiredViewAsType
 * reports the named field when the id is missing or has the wrong type. unbind sets every field to
 * null so the holder no longer refers to the row's views.
 */
package com.calvitix.runing.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class HomePageProductAdapter$ShopHolder_ViewBinding<T extends HomePageProductAdapter.ShopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageProductAdapter$ShopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imPImg = Utils.findRequiredViewAsType(source, R.id.imPImg, "field 'imPImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rLayoutBg = Utils.findRequiredViewAsType(source, R.id.rLayoutBg, "field 'rLayoutBg'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imPImg = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.rLayoutBg = null;

    this.target = null;
  }
}
