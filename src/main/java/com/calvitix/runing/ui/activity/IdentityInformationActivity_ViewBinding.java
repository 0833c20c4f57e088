package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

/**
 * ButterKnife binding for the profile screen. It binds only the mobile number view; every other
 * view of the screen is looked up in initData.
 */
public class IdentityInformationActivity_ViewBinding<T extends IdentityInformationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IdentityInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.identity_information_number = Utils.findRequiredViewAsType(source, R.id.identity_information_number, "field 'identity_information_number'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.identity_information_number = null;

        this.target = null;
    }
}
