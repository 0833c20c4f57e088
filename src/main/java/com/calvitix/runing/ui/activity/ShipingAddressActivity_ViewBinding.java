/*
 * Butter Knife binding for ShipingAddressActivity. The constructor looks up four views by id in
 * the given source view and stores them in the activity's fields, and unbind clears those fields
 * again.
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

public class ShipingAddressActivity_ViewBinding<T extends ShipingAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShipingAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.myTeamComeback = Utils.findRequiredViewAsType(source, R.id.my_team_comeback, "field 'myTeamComeback'", ImageView.class);
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.schoolBusinessVideoListview = Utils.findRequiredViewAsType(source, R.id.school_business_video_listview, "field 'schoolBusinessVideoListview'", MyListView.class);
    target.shipingAddressAdd = Utils.findRequiredViewAsType(source, R.id.shiping_address_add, "field 'shipingAddressAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTeamComeback = null;
    target.trainSwiperefresh = null;
    target.schoolBusinessVideoListview = null;
    target.shipingAddressAdd = null;

    this.target = null;
  }
}
