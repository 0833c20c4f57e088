package com.calvitix.runing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calvitix.runing.ui.activity.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the session (mSp: idcode, token, id as LoginActivity stores them) and the tab activities
 * that logout finishes.
 */
public class MyApplication extends Application {
    /** Held by this app alone (signature): the app's own receivers take broadcasts only from it. */
    public static final String BROADCAST_PERMISSION = "com.calvitix.runing.permission.BROADCAST";
    private static MyApplication application;
    private static List<Activity> instanceActivity = new ArrayList<>();
    public SharedPreferences mSp;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mSp = getSharedPreferences("runing", Context.MODE_PRIVATE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyApplication getApplication() {
        return application;
    }

    public static List getInstanceActivity() {
        return instanceActivity;
    }

    public String getIdcode() {
        return mSp.getString("idcode", "");
    }

    public String getToken() {
        return mSp.getString("token", "");
    }

    public String getId() {
        return mSp.getString("id", "");
    }

    /**
     * Keeps the token of a reply. "1" means the session is over: it is ended as logout does and
     * login is shown.
     */
    public void setToken(Context context, String token) {
        if (token == null || token.equals("")) {
            return;
        }
        if (token.equals("1")) {
            mSp.edit().clear().commit();
            for (int i = 0; i < instanceActivity.size(); i++) {
                instanceActivity.get(i).finish();
            }
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
        }
        mSp.edit().putString("token", token).commit();
    }
}
