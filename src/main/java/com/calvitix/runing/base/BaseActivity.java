/*
 * Gives screens one shared loading dialog and two static helpers that BaseFragment reuses:
 * showImage loads a url or falls back to the default picture, and checkReply first passes the
 * reply's token to MyApplication.setToken and then turns the status into pass or fail. The dialog
 * is created on first use, reused after that, and dismissed in onDestroy.
 */
package com.calvitix.runing.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the app's screens: the loading dialog, image loading and the shared reply check.
 */
public abstract class BaseActivity<P> extends XActivity<P> {
    private ProgressDialog loading;

    protected abstract PermissionsCheckerUtils permissionsChecker();

    /**
     * Creates the dialog once and reuses it. The isFinishing check keeps show() from running on a
     * screen that is being torn down.
     */
    public void jiaZai() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
            loading.setCancelable(false);
        }
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void close() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * An empty url shows the default picture.
     */
    public void getImage(Context context, ImageView imageView, String url) {
        showImage(imageView, url);
    }

    /**
     * Package-private so that BaseFragment can share it. Besides null and the empty string, the
     * literal text "null" also counts as no url.
     */
    static void showImage(ImageView imageView, String url) {
        if (url == null || url.equals("") || url.equals("null")) {
            imageView.setImageResource(R.mipmap.logo_default);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /**
     * Keeps the reply's token; false when the session is over or the server refused (its message
     * is shown).
     */
    public boolean showCencle(String token, int status, String message) {
        return checkReply(this, token, status, message);
    }

    /**
     * The order matters: setToken runs first, so a new token is kept, or a "1" ends the session,
     * before any check. For example, token "1" with status 1 still returns false. Status 0 with
     * token "abc" stores "abc", shows the message and returns false.
     */
    static boolean checkReply(Context context, String token, int status, String message) {
        MyApplication.getApplication().setToken(context, token);
        if ("1".equals(token)) {
            return false;
        }
        if (status == 0) {
            ViewHolder.showToast(context, message);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the dialog from outliving its window.
        close();
        super.onDestroy();
    }
}
