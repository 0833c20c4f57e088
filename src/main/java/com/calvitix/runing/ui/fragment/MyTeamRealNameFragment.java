/*
 * Shows a paged list of team members fetched through the presenter's myteam call, 20 rows per
 * page, where pull-to-refresh reloads page one and reaching the list bottom loads the next page.
 * Both gestures schedule their request 100 ms later through the shared handler and rb2, so a newer
 * gesture replaces a pending one, and isLoadMore tells showData whether to replace or append to
 * list. Tapping a row opens a confirmation screen for that member's mobile number. When that
 * screen returns result 100, the number is dialled after a CALL_PHONE permission check, with
 * mobile holding it across the permission request.
 */
package com.calvitix.runing.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.MyTeamActivity;
import com.calvitix.runing.ui.adapter.MyTeamAdapter;
import com.calvitix.runing.ui.entity.MyTeamEntity;
import com.calvitix.runing.ui.presenter.MyTeamRealNamePresenter;
import com.calvitix.runing.util.AppUtil;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTeamRealNameFragment extends BaseFragment<MyTeamRealNamePresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {

    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView myTeamListview;

    /**
     * Set inside each scheduled runnable just before its request; showData reads it to choose
     * between replacing list and appending to it.
     */
    private boolean isLoadMore = false;
    private String myTeamAllType = "1";
    MyTeamAdapter adapter;
    List<MyTeamEntity> list;
    /**
     * Bound to the looper of the thread that creates the fragment; rb2 is the single pending
     * request, so at most one delayed request waits at a time.
     */
    Handler handler = new Handler();
    Runnable rb2;
    /**
     * Set by onItemClick and read again after the confirmation screen and after the permission
     * result; it starts empty, which the permission handler treats as no number.
     */
    String mobile = "";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // Dropping the still-pending runnable collapses quick repeated gestures into one request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                // Cleared before the request so the response replaces list instead of appending.
                isLoadMore = false;
                // Requests page 1 with a page size of 20; the other string arguments are passed as
                // they stand.
                getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "" + 20, "asc", "1");
            }
        };
        handler.postDelayed(rb2, 100);
    }


    @Override
    public void onLoad() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
                // The next page comes from the rows held, e.g. 40 rows gives 40 / 20 + 1 = 3; list
                // must already have been set by an earlier showData, or this throws.
                getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "" + ((list.size() / 20) + 1), "" + 20, "asc", "1");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        // An empty BitmapDrawable draws nothing, so rows show no visible separator.
        myTeamListview.setDivider(new BitmapDrawable());
        myTeamListview.setOnItemClickListener(this);
        myTeamListview.setLoadListener(this);
        // The first load is sent at once without the 100 ms delay; isLoadMore is still false, so
        // its response fills list.
        getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "" + 20, "asc", "1");
    }

    @Override
    public MyTeamRealNamePresenter newP() {
        return new MyTeamRealNamePresenter();
    }


    public void showError(NetError error) {
        // Once the binding's unbind has nulled the views, a late response skips the view calls
        // instead of throwing.
        if (trainSwiperefresh != null) {
            trainSwiperefresh.setRefreshing(false);
            myTeamListview.loadComplete();
        }
        ViewHolder.showToast(getActivity(), "网络异常");
    }

    public void showData(BaseModel<List<MyTeamEntity>> baseModel) {
        if (trainSwiperefresh != null) {
            trainSwiperefresh.setRefreshing(false);
            myTeamListview.loadComplete();
        }
        // The token from each response is stored before the status check, so later requests send
        // the newest one even after a failure.
        MyApplication.getApplication().setToken(getActivity(), baseModel.getToken());
        // Status 0 shows the server message and leaves list and the adapter unchanged.
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(getActivity(), baseModel.getMessage());
        } else {
            ((MyTeamActivity) getActivity()).setValue(baseModel.getTeamTotal()
                    , baseModel.getTeamActivityTotal()
                    , baseModel.getSmallareaActivityTotal()
                    , baseModel.getBigareaActivityTotal()
                    , baseModel.getOnlineLogo());
            if (!isLoadMore) {
                list = baseModel.getDataList();
                if (list == null) {
                    // A null page becomes an empty list so later size() and addAll calls work.
                    list = new ArrayList<>();
                }
                if (list != null) {
                    adapter = new MyTeamAdapter(getActivity(), list);
                    myTeamListview.setAdapter(adapter);
                }
                // Only a full page of 20 rows calls initView; a shorter first page, e.g. 12 rows,
                // does not.
                if (list.size() == 20) {
                    myTeamListview.initView();
                }

            } else {
                List<MyTeamEntity> more = baseModel.getDataList();
                if (more == null) {
                    more = new ArrayList<>();
                }
                // New rows go onto the end of the held list, and the adapter is then told to
                // redraw.
                list.addAll(more);
                adapter.notifyDataSetChanged();
                // A short page marks the end, e.g. 7 rows calls remoView, while exactly 20 leaves
                // further loading possible.
                if (more.size() != 20) {
                    myTeamListview.remoView();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Request code 200 is matched in onActivityResult; the extra puts the number in the
        // confirmation text.
        Intent intent = new Intent(getActivity(), ClubDeleteActivity.class);
        intent.putExtra("title", "确定要拨打号码：" + list.get(position).getMobile());
        mobile = list.get(position).getMobile();
        startActivityForResult(intent, 200);
    }

    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 200 dials; any other result, such as leaving the screen
        // with back, does nothing.
        if (requestCode == 200 && resultCode == 100) {
            call_phone(mobile);
        }
    }

    public void call_phone(String phoneNum) {
        //检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the user has refused before, so the app's system settings
            // page is opened instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                //跳转到系统设置权限页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 申请授权
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            }
        } else {
            //下面的代码可以正常的调起拨号界面
            AppUtil.diallPhone(getActivity(), phoneNum);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty grantResults, as when the request is cancelled, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The number comes from the mobile field, because the phoneNum argument of
                    // call_phone is not carried through the permission request.
                    if (!StringTools.isEmpty(mobile)) {
                        AppUtil.diallPhone(getActivity(), mobile);
                    } else {
                        Toast.makeText(getActivity(), "获取联系方式失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "获取拨打电话权限失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes go on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
