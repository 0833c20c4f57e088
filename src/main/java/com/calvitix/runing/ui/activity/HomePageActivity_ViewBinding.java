/*
 * Connects HomePageActivity's fields and click handler to the inflated layout. The constructor
 * looks up the search field, tab layout and pager by id, stores them in the activity and routes
 * clicks on the search field and cart icon to myClick. unbind reverses all of this and can succeed
 * only once.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View etSearchView;

  private View imShoppingIconView;

  @UiThread
  public HomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'myClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tabLayout_title = Utils.findRequiredViewAsType(source, R.id.tabLayout_title, "field 'tabLayout_title'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.im_shopping_icon, "method 'myClick'");
    imShoppingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.tabLayout_title = null;
    target.viewPage = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    imShoppingIconView.setOnClickListener(null);
    imShoppingIconView = null;

    this.target = null;
  }
}
