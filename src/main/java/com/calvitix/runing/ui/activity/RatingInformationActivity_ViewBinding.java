/*
 * Fills the four star ImageViews of RatingInformationActivity, which showData marks by star level,
 * from the given view hierarchy, and clears them on unbind. Each lookup fails at once if a star
 * view is missing or is not an ImageView.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class RatingInformationActivity_ViewBinding<T extends RatingInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RatingInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.my_star_one = Utils.findRequiredViewAsType(source, R.id.my_star_one, "field 'my_star_one'", ImageView.class);
    target.my_star_two = Utils.findRequiredViewAsType(source, R.id.my_star_two, "field 'my_star_two'", ImageView.class);
    target.my_star_three = Utils.findRequiredViewAsType(source, R.id.my_star_three, "field 'my_star_three'", ImageView.class);
    target.my_star_four = Utils.findRequiredViewAsType(source, R.id.my_star_four, "field 'my_star_four'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_star_one = null;
    target.my_star_two = null;
    target.my_star_three = null;
    target.my_star_four = null;

    // Dropping the target is what makes the guard above reject a repeated unbind.
    this.target = null;
  }
}
