/*
 * Presenter bound to MainActivity through XPresent; it makes no network calls.
 */
package com.calvitix.runing.ui.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.calvitix.runing.ui.activity.MainActivity;

public class MainPresenter extends XPresent<MainActivity> {

    public void loadData() {
    }
}
