/*
 * Home screen whose initData asks MainPresenter to load data as soon as the screen is set up. The
 * results come back through showData, which logs the response and each hot-search tag name, or
 * through showError, which logs the error message. onKeyDown needs a second Back press within two
 * seconds before the screen is finished.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.HomeListBean;
import com.calvitix.runing.ui.presenter.MainPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActivity<MainPresenter> {

    String TAG = "MainActivityTAG";
    /**
     * Created once in newP and then reused.
     */
    private MainPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData----------");
        getP().loadData();
    }

    protected static final int MAX_PAGE = 8;
    /**
     * Time in milliseconds of the last Back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long mExitTime; //记录上次退出的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击退出
        // Repeated key events from a held Back key are ignored here. Example: a press at time t
        // shows the toast and stores t, a press at t+1500 finishes the screen, and a press at
        // t+2500 shows the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //finish() 结束当前的activity 但是应用还未退出
                finish();
            }
            // Returning true consumes Back in both branches, so the default handling never runs
            // for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MainPresenter newP() {
        if (presenter == null) {
            presenter = new MainPresenter();
        }
        return presenter;
    }


    /**
     * Walks the hot-search list under getRet and logs each tag name. Nothing is shown on screen.
     */
    public void showData(HomeListBean response) {

        Logger.t(TAG).i("Logger:" + response.toString());

        Log.i(TAG, "----------" + response.toString());
        for (int i = 0; i < response.getRet().getHotSearchList().size(); i++) {

            Log.i(TAG, "" + response.getRet().getHotSearchList().get(i).getTagName());

        }


    }

    public void showError(NetError error) {
        // The error is logged through Logger, Log and stdout only. The user is not told.
        Logger.t(TAG).i("Logger:" + error.getMessage());
        Log.i(TAG, "error----------" + error.getMessage());
        System.out.println(error);
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }


}
