/*
 * Binds TaskScrollFragment's swipe-refresh layout: the constructor finds the required view by id
 * in source and stores it in the target's field, and unbind clears that field and the held target.
 */
package com.calvitix.runing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class TaskScrollFragment_ViewBinding<T extends TaskScrollFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskScrollFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.taskScrollSwiperesh = Utils.findRequiredViewAsType(source, R.id.task_scroll_swiperesh, "field 'taskScrollSwiperesh'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second unbind the target is already null, so the call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskScrollSwiperesh = null;

    this.target = null;
  }
}
