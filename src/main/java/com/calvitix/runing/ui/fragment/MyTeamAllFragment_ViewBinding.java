/*
 * Binds the two annotated views of MyTeamAllFragment to its fields by id when constructed, and
 * clears them again in unbind. Utils.findRequiredViewAsType looks each id up under the given root
 * view and checks its type, naming the field in its error if the view is missing or of the wrong
 * type.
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

public class MyTeamAllFragment_ViewBinding<T extends MyTeamAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.myTeamListview = Utils.findRequiredViewAsType(source, R.id.school_business_video_listview, "field 'myTeamListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainSwiperefresh = null;
    target.myTeamListview = null;

    this.target = null;
  }
}
