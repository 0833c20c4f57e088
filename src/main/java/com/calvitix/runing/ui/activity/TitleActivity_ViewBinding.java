/*
 * Assigns TitleActivity's three @BindView fields from the inflated view in the constructor. unbind
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class TitleActivity_ViewBinding<T extends TitleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TitleActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has
        // another type; the quoted field name goes into that error message.
        target.search_comeback = Utils.findRequiredViewAsType(source, R.id.search_comeback, "field 'search_comeback'", ImageView.class);
        target.exchange_swiperefresh = Utils.findRequiredViewAsType(source, R.id.exchange_swiperefresh, "field 'exchange_swiperefresh'", MySwipeRefreshLayout.class);
        target.exchange_listview = Utils.findRequiredViewAsType(source, R.id.exchange_listview, "field 'exchange_listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_comeback = null;
        target.exchange_swiperefresh = null;
        target.exchange_listview = null;

        this.target = null;
    }
}
