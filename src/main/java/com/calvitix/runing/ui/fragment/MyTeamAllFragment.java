/*
 * Shows a paged list of team members, 20 rows per page, with pull-to-refresh and load-more, and
 * lets the user call a member after a confirmation screen. Every request goes through the
 * presenter's myteam call. initData asks for page 1 at once. onRefresh and onLoad post a delayed
 * request and set isLoadMore, which showData later reads to either replace the list and adapter or
 * append to them. Tapping a row stores its number in mobile and opens ClubDeleteActivity. A result
 * of 100 leads to a CALL_PHONE permission check, and onRequestPermissionsResult finishes the call
 * with the stored number.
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
import com.calvitix.runing.ui.presenter.MyTeamPresenter;
import com.calvitix.runing.util.AppUtil;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAllFragment extends BaseFragment<MyTeamPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {
@BindView(R.id.train_swiperefresh)
MySwipeRefreshLayout trainSwiperefresh;
@BindView(R.id.school_business_video_listview)
MyListView myTeamListview;
    MyTeamAdapter adapter;
    /**
     * Set by the refresh and load runnables just before each request and read in showData to
     * choose between replacing and appending. It is not reset there, so it always reflects the
     * last request sent.
     */
    private boolean isLoadMore = false;
    /**
     * Backs the adapter. In load-more mode new rows are added to this same list object, so it must
     * stay the one handed to MyTeamAdapter.
     */
    List<MyTeamEntity> list;
    Handler handler = new Handler();
    /**
     * The single pending request runnable shared by onRefresh and onLoad, so either gesture can
     * cancel whichever request is still waiting.
     */
    Runnable rb2;

    public MyTeamAllFragment(){}

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_business_video;
    }

    @Override
    public MyTeamPresenter newP() {
        return new MyTeamPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    /**
     * Stops both the refresh spinner and the list's loading state so the user can pull or scroll
     * again, then shows a toast.
     */
    public void showError(NetError e) {
        trainSwiperefresh.setRefreshing(false);
        myTeamListview.loadComplete();
        ViewHolder.showToast(getActivity(), "网络异常");
    }

    public void showData(BaseModel<List<MyTeamEntity>> info) {
        myTeamListview.loadComplete();
        trainSwiperefresh.setRefreshing(false);
        // The token from each response is stored before the status is checked, so the next request
        // sends it even when this one reported a failure.
        MyApplication.getApplication().setToken(getActivity(),info.getToken());
        // Status 0 shows the server message and leaves the rows unchanged. Any other status pushes
        // the totals to the host activity and then updates the rows.
        if (info.getStatus()==0){
         ViewHolder.showToast(getActivity(),info.getMessage());
        }else {
            ((MyTeamActivity)getActivity()).setValue(info.getTeamTotal(),info.getTeamActivityTotal(),info.getSmallareaActivityTotal(),info.getBigareaActivityTotal(),info.getOnlineLogo());

        // First page: the response list becomes the backing list and a new adapter is set, which
        // drops any rows loaded earlier.
        if (!isLoadMore) {
            list = info.getDataList();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list != null) {
                adapter = new MyTeamAdapter(getActivity(),list);
            myTeamListview.setAdapter(adapter);
            }
            // Only a full page of exactly 20 rows calls initView; a shorter first page, including
            // an empty one, skips it.
            if (list.size() == 20) {
                myTeamListview.initView();
            }
        } else {

            List<MyTeamEntity> more = info.getDataList();
            if (more == null) {
                more = new ArrayList<>();
            }
            // Appends to the list the adapter already holds, so notifying it is enough to show the
            // new rows.
            list.addAll(more);
            adapter.notifyDataSetChanged();
            // A page with any count other than 20 calls remoView; a null page counts as 0 rows and
            // takes this path too.
            if (more.size() != 20) {
                myTeamListview.remoView();
            }
        }
        }
    }

    @Override
    public void onRefresh() {

        // Cancelling the pending runnable first means a quick series of refresh or load gestures
        // sends only the last one, 100 ms after it.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            public void run() {
                // The flag is set when the runnable runs, not when it is posted, so a cancelled
                // load cannot leave showData in append mode.
                isLoadMore=false;
                getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20", "asc", "");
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
                isLoadMore=true;
                // The next page number comes from the rows held. With 40 rows, 40 / 20 + 1 gives
                // page 3. Because this is integer division, a list of 45 rows also asks for page
                // 3.
                getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(),  (list.size() / 20 + 1) + "","20", "asc", "");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myteamView();

    }


    private void myteamView() {
        // A BitmapDrawable with no bitmap draws nothing, so rows get no visible divider.
        myTeamListview.setDivider(new BitmapDrawable());
        trainSwiperefresh.setOnRefreshListener(this);
        myTeamListview.setOnItemClickListener(this);
        myTeamListview.setLoadListener(this);//加载更多的监听
        // Initial request for page 1 with 20 rows. isLoadMore is still false, so showData treats
        // the reply as a fresh list.
        getP().myteam(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),"1","20","asc","");
    }
    /**
     * Number of the last tapped row. It is kept here because the activity result and the
     * permission callback arrive later without it.
     */
    String mobile="";
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ClubDeleteActivity.class);
        // The confirmation screen receives its prompt, including the number, in the title extra.
        intent.putExtra("title", "确定要拨打号码：" + list.get(position).getMobile());
        mobile=list.get(position).getMobile();
        // Request code 200 ties the answer back to onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 100 from the confirmation screen places the call; any other result does
        // nothing.
        if (requestCode==200 && resultCode==100){
            call_phone(mobile);
        }
    }

    public void call_phone(String number) {


        // If the permission is already granted, the number is dialled at once. Otherwise the user
        // is sent to settings or asked through the system dialog.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            //先判断有没有权限 ，没有就在这里进行权限的申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {

                // A true rationale result means the user refused before, so the app's settings
                // page is opened for a manual grant instead of asking again.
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
                // An empty results array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The number is read from the mobile field, since the callback does not carry
                    // it. An empty value ends in a toast instead of a call.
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
                // Any other request code is passed to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Request code for the CALL_PHONE permission dialog, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
}
