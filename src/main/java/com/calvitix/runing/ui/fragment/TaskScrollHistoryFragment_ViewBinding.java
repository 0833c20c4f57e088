/*
 * Binds TaskScrollHistoryFragment's refresh layout and list view by id into its package-private
 * fields. Both lookups are required, so a layout missing either id fails when the binding is
 * built. unbind sets both fields and the target to null.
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

public class TaskScrollHistoryFragment_ViewBinding<T extends TaskScrollHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskScrollHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.schoolBusinessVideoListview = Utils.findRequiredViewAsType(source, R.id.school_business_video_listview, "field 'schoolBusinessVideoListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainSwiperefresh = null;
    target.schoolBusinessVideoListview = null;

    this.target = null;
  }
}
