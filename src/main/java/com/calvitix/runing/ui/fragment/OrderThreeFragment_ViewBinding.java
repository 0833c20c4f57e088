/*
 * Connects OrderThreeFragment's refresh layout and list fields to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.calvitix.runing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class OrderThreeFragment_ViewBinding<T extends OrderThreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so the
    // layout must contain both ids with these types.
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.myTeamListview = Utils.findRequiredViewAsType(source, R.id.school_business_video_listview, "field 'myTeamListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainSwiperefresh = null;
    target.myTeamListview = null;

    this.target = null;
  }
}
