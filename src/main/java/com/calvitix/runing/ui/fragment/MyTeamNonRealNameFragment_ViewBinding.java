/*
 * Looks up the swipe-refresh layout and list view of MyTeamNonRealNameFragment by id in the given
 * root view and stores them in its fields, checking each type. unbind sets both fields back to
 * null and drops the target reference, so the fragment's views can no longer be reached through
 * these fields.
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

public class MyTeamNonRealNameFragment_ViewBinding<T extends MyTeamNonRealNameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamNonRealNameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.myTeamListview = Utils.findRequiredViewAsType(source, R.id.school_business_video_listview, "field 'myTeamListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainSwiperefresh = null;
    target.myTeamListview = null;

    this.target = null;
  }
}
