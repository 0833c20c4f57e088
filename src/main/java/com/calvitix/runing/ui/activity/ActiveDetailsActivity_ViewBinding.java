/*
 * Binds the four view fields of ActiveDetailsActivity from a root view by id and type, and clears
 * them again on unbind. The target reference is the shared state that makes unbind work once only.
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

public class ActiveDetailsActivity_ViewBinding<T extends ActiveDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.activityDetailsComeback = Utils.findRequiredViewAsType(source, R.id.activity_details_comeback, "field 'activityDetailsComeback'", ImageView.class);
    target.activityDetailsValue = Utils.findRequiredViewAsType(source, R.id.activity_details_value, "field 'activityDetailsValue'", TextView.class);
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.activeListview = Utils.findRequiredViewAsType(source, R.id.active_listview, "field 'activeListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding these views after unbinding.
    target.activityDetailsComeback = null;
    target.activityDetailsValue = null;
    target.trainSwiperefresh = null;
    target.activeListview = null;
  }
}
