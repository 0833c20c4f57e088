/*
 * Binds HomePageBaseItemFragment to its inflated layout in the Butter Knife style. The constructor
 * looks up each bound view by id, casts it into the matching target field, and gives the five
 * clickable views debounced listeners that forward to myClick. It keeps those five views so that
 * unbind can later detach their listeners. unbind nulls every view field and each stored click
 * view, removes the listeners and drops the target, so a second unbind throws
 * IllegalStateException. The constructor is marked UiThread and needs a source view that contains
 * every listed id.
 */
package com.calvitix.runing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.CircleFlowIndicator;
import com.calvitix.runing.myview.ViewFlow;

public class HomePageBaseItemFragment_ViewBinding<T extends HomePageBaseItemFragment> implements Unbinder {
  /**
   * The target is held until unbind, and a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * The clickable views are stored separately from the target's fields so that unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View imFourImgClickView;

  private View tvGoBuyClickView;

  private View imLeftImgClickView;

  private View imRightTopImgClickView;

  private View imRightBottomImgClickView;

  @UiThread
  public HomePageBaseItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that uses the given description when the id
    // is missing or the view has a different type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fourLayout = Utils.findRequiredViewAsType(source, R.id.fourLayout, "field 'fourLayout'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // object gets stored, assigned and given the listener.
    view = Utils.findRequiredView(source, R.id.im_four_img, "field 'im_four_img' and method 'myClick'");
    target.im_four_img = Utils.castView(view, R.id.im_four_img, "field 'im_four_img'", ImageView.class);
    imFourImgClickView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that arrive before the pending
    // one has been handled, and otherwise passes the view to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tv_go_buy' and method 'myClick'");
    target.tv_go_buy = Utils.castView(view, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    tvGoBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_left_img, "field 'im_left_img' and method 'myClick'");
    target.im_left_img = Utils.castView(view, R.id.im_left_img, "field 'im_left_img'", ImageView.class);
    imLeftImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right_top_img, "field 'im_right_top_img' and method 'myClick'");
    target.im_right_top_img = Utils.castView(view, R.id.im_right_top_img, "field 'im_right_top_img'", ImageView.class);
    imRightTopImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right_bottom_img, "field 'im_right_bottom_img' and method 'myClick'");
    target.im_right_bottom_img = Utils.castView(view, R.id.im_right_bottom_img, "field 'im_right_bottom_img'", ImageView.class);
    imRightBottomImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.viewflow = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewflow'", ViewFlow.class);
    target.viewflowindic = Utils.findRequiredViewAsType(source, R.id.viewflowindic, "field 'viewflowindic'", CircleFlowIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBottom, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.fourLayout = null;
    target.im_four_img = null;
    target.tv_number = null;
    target.tv_go_buy = null;
    target.linearLayout = null;
    target.im_left_img = null;
    target.im_right_top_img = null;
    target.im_right_bottom_img = null;
    target.viewflow = null;
    target.viewflowindic = null;
    target.recyclerView = null;
    target.nestedScrollView = null;

    // Each listener is removed before its view reference is dropped, so the views stop pointing at
    // the fragment through the anonymous listener.
    imFourImgClickView.setOnClickListener(null);
    imFourImgClickView = null;
    tvGoBuyClickView.setOnClickListener(null);
    tvGoBuyClickView = null;
    imLeftImgClickView.setOnClickListener(null);
    imLeftImgClickView = null;
    imRightTopImgClickView.setOnClickListener(null);
    imRightTopImgClickView = null;
    imRightBottomImgClickView.setOnClickListener(null);
    imRightBottomImgClickView = null;

    this.target = null;
  }
}
