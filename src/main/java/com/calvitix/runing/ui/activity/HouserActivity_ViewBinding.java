/*
 * Wires the view fields of a HouserActivity to the views with matching ids inside a source view,
 * and later clears them. The constructor fills all fifteen fields in one pass, so the activity can
 * use them only after it runs. unbind then nulls the same fifteen fields and drops the target,
 * which makes a second unbind fail.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.CircleBarView;
import com.calvitix.runing.myview.CircleFlowIndicator;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.myview.RxTextViewVertical;
import com.calvitix.runing.myview.ViewFlow;

public class HouserActivity_ViewBinding<T extends HouserActivity> implements Unbinder {
  /**
   * Held so that unbind knows which activity to clear. It is null once unbind has run, and that
   * null is what the double-unbind check tests.
   */
  protected T target;

  @UiThread
  public HouserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted field name only feeds that error message.
    target.house_activity_today_number = Utils.findRequiredViewAsType(source, R.id.house_activity_today_number, "field 'house_activity_today_number'", TextView.class);
    target.viewflow = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewflow'", ViewFlow.class);
    target.viewflowindic = Utils.findRequiredViewAsType(source, R.id.viewflowindic, "field 'viewflowindic'", CircleFlowIndicator.class);
    target.dial_progress_bar = Utils.findRequiredViewAsType(source, R.id.dial_progress_bar, "field 'dial_progress_bar'", CircleBarView.class);
    target.house_candy_reward = Utils.findRequiredViewAsType(source, R.id.house_candy_reward, "field 'house_candy_reward'", TextView.class);
    target.house_activity = Utils.findRequiredViewAsType(source, R.id.house_activity, "field 'house_activity'", TextView.class);
    // These layout fields are fetched with findRequiredView, which checks that the view exists but
    // applies no cast to a specific widget type.
    target.house_deposited_wallet = Utils.findRequiredView(source, R.id.house_deposited_wallet, "field 'house_deposited_wallet'");
    target.house_all = Utils.findRequiredViewAsType(source, R.id.house_all, "field 'house_all'", TextView.class);
    target.houstTitle = Utils.findRequiredViewAsType(source, R.id.houst_title, "field 'houstTitle'", RxTextViewVertical.class);
    target.houseCitName = Utils.findRequiredViewAsType(source, R.id.house_city_name, "field 'houseCitName'", TextView.class);
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.house_activity_layout = Utils.findRequiredView(source, R.id.house_activity_layout, "field 'house_activity_layout'");
    target.house_all_layout = Utils.findRequiredView(source, R.id.house_all_layout, "field 'house_all_layout'");
    target.house_activity_newbie = Utils.findRequiredViewAsType(source, R.id.house_activity_newbie, "field 'house_activity_newbie'", TextView.class);
    target.house_title_more = Utils.findRequiredViewAsType(source, R.id.house_title_more, "field 'house_title_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.house_activity_today_number = null;
    target.viewflow = null;
    target.viewflowindic = null;
    target.dial_progress_bar = null;
    target.house_candy_reward = null;
    target.house_activity = null;
    target.house_deposited_wallet = null;
    target.house_all = null;
    target.houstTitle = null;
    target.houseCitName = null;
    target.trainSwiperefresh = null;
    target.house_activity_layout = null;
    target.house_all_layout = null;
    target.house_activity_newbie = null;
    target.house_title_more = null;

    // Dropped last, after the fields, so the guard above trips on any later unbind.
    this.target = null;
  }
}
