/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId() and binds it, initData
 * runs once the activity is created, and the presenter is made on the first getP() call. The image
 * and reply helpers delegate to BaseActivity's static methods, so both bases behave alike.
 * onDestroy dismisses the dialog and detaches the presenter.
 */
package com.calvitix.runing.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.trello.rxlifecycle2.components.support.RxFragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds it, creates the presenter and runs
 * initData; the loading dialog, image loading and reply check as in BaseActivity.
 */
public abstract class BaseFragment<P> extends RxFragment {
    protected Activity context;
    private P p;
    private ProgressDialog loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity rather than the given context, so subclasses have an Activity to
        // work with.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so initData can use both them and
        // getActivity().
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public void jiaZai() {
        if (loading == null) {
            // Built on the host activity the first time it is needed, then reused for each later
            // call.
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中...");
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void close() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void getImage(Context context, ImageView imageView, String url) {
        BaseActivity.showImage(imageView, url);
    }

    public boolean showCencle(String token, int status, String message) {
        return BaseActivity.checkReply(getActivity(), token, status, message);
    }

    @Override
    public void onDestroy() {
        close();
        // Only a presenter created through getP() is detached. If getP() was never called, p is
        // null and the instanceof test fails.
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();
}
