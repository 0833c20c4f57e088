/*
 * Shows the same paged team list as MyTeamAllFragment, 20 rows per page with pull-to-refresh and
 * load-more. Every request here passes "0" as the last presenter argument, where that fragment
 * passes an empty string. initData asks for page 1. onRefresh and onLoad post a delayed request
 * and set isLoadMore, which showData reads to replace or append the rows. Tapping a row stores its
 * number in mobile and opens a confirmation screen. A result of 100 leads to a CALL_PHONE
 * permission check and then the call.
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
import com.calvitix.runing.ui.presenter.MyTeamNonRealNamePresenter;
import com.calvitix.runing.util.AppUtil;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTeamNonRealNameFragment extends BaseFragment<MyTeamNonRealNamePresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView myTeamListview;
    MyTeamAdapter adapter;
    /**
     * Written by the request runnables and read in showData: false replaces the rows, true appends
     * them.
     */
    private boolean isLoadMore = false;
    /**
     * The list the adapter holds. Load-more appends to this same object rather than swapping it.
     */
    List<MyTeamEntity> list;
    Handler handler = new Handler();
    /**
     * The one waiting request runnable. Refresh and load-more share it, so each cancels the
     * other's pending request.
     */
    Runnable rb2;
@Override
public void onStart() {
        super.onStart();
        }

@Override
public int getLayoutId() {
        return R.layout.school_business_video;
        }

@Override
public MyTeamNonRealNamePresenter newP() {
        return new MyTeamNonRealNamePresenter();
        }

@Override
public void onClick(View v) {
        switch (v.getId()) {
        }

        }

public void showError(NetError e) {
    // The bound views are null after unbind, so they are only touched while still set. The toast
    // is shown either way.
    if (trainSwiperefresh != null) {
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
    }
        ViewHolder.showToast(getActivity(), "网络异常");
        }

public void showData(BaseModel<List<MyTeamEntity>> info) {
    if (trainSwiperefresh != null) {
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
    }
        // The token from each response is saved before the status is checked, so later requests
        // use it even after a failed reply.
        MyApplication.getApplication().setToken(getActivity(), info.getToken());
        // Status 0 only shows the server message. Any other status updates the activity's totals
        // and then the rows.
        if (info.getStatus()==0){
        ViewHolder.showToast(getActivity(),info.getMessage());
        }else {
            ((MyTeamActivity)getActivity()).setValue(info.getTeamTotal(),info.getTeamActivityTotal(),info.getSmallareaActivityTotal(),info.getBigareaActivityTotal(),info.getOnlineLogo());
        // A fresh load makes the response list the backing list and sets a new adapter, discarding
        // earlier pages.
        if (!isLoadMore) {
        list = info.getDataList();
        if (list == null) {
        list = new ArrayList<>();
        }
        if (list != null) {
        adapter = new MyTeamAdapter(getActivity(), list);
        myTeamListview.setAdapter(adapter);
        }
        // initView is called only when the first page holds exactly 20 rows.
        if (list.size() == 20) {
        myTeamListview.initView();
        }
        } else {

        List<MyTeamEntity> more = info.getDataList();
        if (more == null) {
        more = new ArrayList<>();
        }
        // New rows go into the list the adapter already holds, so a notify shows them without
        // setting a new adapter.
        list.addAll(more);
        adapter.notifyDataSetChanged();
        // Any page size other than 20, including 0 from a null page, calls remoView.
        if (more.size() != 20) {
        myTeamListview.remoView();
        }
        }
        }

        }

@Override
public void onRefresh() {

        // Dropping the still-waiting runnable keeps rapid gestures down to one request, sent 100
        // ms after the last one.
        if (rb2 != null) {
        handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
public void run() {
        // isLoadMore is set only when the request really goes out, so a cancelled load-more leaves
        // it unchanged.
        isLoadMore = false;
        getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20", "asc", "0");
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
public void run() {
        isLoadMore = true;
        // Page number from rows held: 20 rows gives 20 / 20 + 1 = 2. Integer division makes 25
        // rows ask for page 2 as well.
        getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), (list.size() / 20 + 1) + "","20", "asc", "0");
        }
        };
        handler.postDelayed(rb2, 100);
        }

@Override
public void initData(Bundle savedInstanceState) {
        myteamView();
        }


        private void myteamView() {
        // 为SwipeRefreshLayout设置监听事件
        trainSwiperefresh.setOnRefreshListener(this);
        // A BitmapDrawable without a bitmap draws nothing, so no divider line shows.
        myTeamListview.setDivider(new BitmapDrawable());
        myTeamListview.setLoadListener(this);
        myTeamListview.setOnItemClickListener(this);
        // First request for page 1. isLoadMore starts false, so the reply fills a new list.
        getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),"1","20","asc","0");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ClubDeleteActivity.class);
        intent.putExtra("title", "确定要拨打号码：" + list.get(position).getMobile());
        // The number is saved because onActivityResult and the permission callback need it later.
        mobile=list.get(position).getMobile();
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The call is placed only when the confirmation screen, opened with code 200, returns 100.
        if (requestCode==200 && resultCode==100){
            call_phone(mobile);
        }
    }

    public void call_phone(String number) {


        // Dials at once if CALL_PHONE is granted. Otherwise it opens settings or shows the system
        // permission dialog.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            //先判断有没有权限 ，没有就在这里进行权限的申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {

                // After an earlier refusal, the app's settings page is opened so the user can
                // grant the permission there.
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                //跳转到应用设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {

                //申请授权
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);

            }
        } else {
            //ext case : 用户之前允许了权限申请
            AppUtil.diallPhone(getActivity(), number);

        }
    }

    /*对权限申请的结果进行判断*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty grant array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the number saved at the last tap; an empty value shows a toast instead
                    // of dialling.
                    if (!StringTools.isEmpty(mobile)) {
                        AppUtil.diallPhone(getActivity(), mobile);
                    }else{
                        Toast.makeText(getActivity(), "获取联系方式失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "获取拨打电话权限失败，请重试", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                // Other request codes go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Request code for the CALL_PHONE dialog, checked in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

/**
 * Empty until a row is tapped. It carries the number across the confirmation screen and the
 * permission dialog.
 */
String mobile="";
        }
