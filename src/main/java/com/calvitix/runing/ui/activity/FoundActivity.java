/*
 * An activity with layout id 0 and no presenter. Its only setup step adds itself to the
 * application-wide activity list from MyApplication.getInstanceActivity().
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calvitix.runing.MyApplication;

/**
 * 发现
 */

public class FoundActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyApplication.getInstanceActivity().add(this);
    }
}
