/*
 * Connects LoginActivity to its layout. It assigns the two input fields and routes clicks on the
 * register, bind-device, forgot-password and login views to myClick. The constructor has to run
 * before the activity reads its fields, and unbind reverses every assignment.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

/**
 * Keeps the target and each clicked view so that unbind can detach the listeners later.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View rtvRegisterView;
    private View tvBindingDeviceView;
    private View tvForgetPasswordView;
    private View rtvLoginView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", EditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rtv_register, "method 'myClick'");
        rtvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_binding_device, "method 'myClick'");
        tvBindingDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'myClick'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_login, "method 'myClick'");
        rtvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginName = null;
        target.loginPassword = null;

        rtvRegisterView.setOnClickListener(null);
        rtvRegisterView = null;
        tvBindingDeviceView.setOnClickListener(null);
        tvBindingDeviceView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        rtvLoginView.setOnClickListener(null);
        rtvLoginView = null;

        this.target = null;
    }
}
