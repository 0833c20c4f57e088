/*
 * Connects PointSubsidiaryActivity's four annotated view fields to a root view and clears them
 * again on unbind. The constructor must run before initData, which uses these fields directly.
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
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class PointSubsidiaryActivity_ViewBinding<T extends PointSubsidiaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PointSubsidiaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when an id is missing from the layout or the view is of another type. The text names
    // the field involved.
    target.activityDetailsComeback = Utils.findRequiredViewAsType(source, R.id.activity_details_comeback, "field 'activityDetailsComeback'", ImageView.class);
    target.activityDetailsValue = Utils.findRequiredViewAsType(source, R.id.activity_details_value, "field 'activityDetailsValue'", TextView.class);
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.activeListview = Utils.findRequiredViewAsType(source, R.id.active_listview, "field 'activeListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityDetailsComeback = null;
    target.activityDetailsValue = null;
    target.trainSwiperefresh = null;
    target.activeListview = null;

    this.target = null;
  }
}
