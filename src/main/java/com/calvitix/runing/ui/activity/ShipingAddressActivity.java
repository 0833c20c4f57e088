/*
 * Shows the user's address list, loaded through ShipingAddressPresenter with the stored id code
 * and token, and lets the user add an address or, when opened with type "select", pick one and
 * return it to the caller. Requests go out in initData, on pull-to-refresh and after the editor
 * reports a change. The public callbacks showDate and showError each stop the refresh spinner. The
 * list field is shared by the adapter, item clicks and onActivityResult, and each successful load
 * replaces it whole. Refresh and load-more share one pending Runnable, so a newer gesture cancels
 * the older one.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.ShipingAddressAdapter;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.ui.presenter.ShipingAddressPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class ShipingAddressActivity extends BaseActivity<ShipingAddressPresenter> implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {
    @BindView(R.id.my_team_comeback)
    ImageView myTeamComeback;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.school_business_video_listview)
    MyListView schoolBusinessVideoListview;
    @BindView(R.id.shiping_address_add)
    TextView shipingAddressAdd;
    ShipingAddressAdapter addressAdapter;
    /**
     * Rows shown by addressAdapter. This stays null until the first successful response, after
     * which showDate always sets it to a non-null list.
     */
    List<AddressEntity> list;
    /**
     * Holds whichever of the refresh or load-more tasks was posted last, so the next gesture can
     * cancel it before it runs.
     */
    Runnable rb2; // 刷新子任务
    /**
     * Taken from the "type" extra, and only "select" changes behaviour, in onItemClick. It is null
     * when the extra is absent, which the "select".equals check tolerates.
     */
    String type = "";
    /**
     * Set by the delayed tasks: false for a refresh, true for a load-more.
     */
    private boolean isLoadMore = false;
    Handler handler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        myTeamComeback.setOnClickListener(this);
        shipingAddressAdd.setOnClickListener(this);
        // A BitmapDrawable with no bitmap draws nothing, so rows appear without a visible divider.
        schoolBusinessVideoListview.setDivider(new BitmapDrawable());
        trainSwiperefresh.setOnRefreshListener(this);
        schoolBusinessVideoListview.setOnItemClickListener(this);
        schoolBusinessVideoListview.setLoadListener(this);
        jiaZai();
        // onRefresh and onActivityResult reuse these exact request arguments. type is read after
        // the request goes out, which is fine because it is only consulted on item clicks.
        getP().addAddressList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "1", "20");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.shipping_address;
    }

    @Override
    public ShipingAddressPresenter newP() {
        return new ShipingAddressPresenter();
    }

    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(ShipingAddressActivity.this, "网络异常");
    }

    /**
     * The token is saved first. A token equal to "1" ends handling there and leaves the list and
     * adapter as they were. Status 0 shows the server message as a toast. Any other status
     * rebuilds the adapter from the data list, turning null into an empty list so item clicks and
     * removals have a list to work on.
     */
    public void showDate(BaseModel<List<AddressEntity>> addressEntityBaseModel) {
        close();
        trainSwiperefresh.setRefreshing(false);
        MyApplication.getApplication().setToken(this, addressEntityBaseModel.getToken());
        if (addressEntityBaseModel.getToken().equals("1"))
            return;
        if (addressEntityBaseModel.getStatus() == 0) {
            ViewHolder.showToast(ShipingAddressActivity.this, addressEntityBaseModel.getMessage());
        } else {
            list = addressEntityBaseModel.getDataList();
            if (list == null)
                list = new ArrayList<>();
            addressAdapter = new ShipingAddressAdapter(ShipingAddressActivity.this, list);
            schoolBusinessVideoListview.setAdapter(addressAdapter);
        }
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when the add button launches the editor. Result 100
        // carries the index of a row to drop from the local list without reloading; a missing or
        // non-numeric "position" or an out-of-range index throws and is only logged. Result 99
        // triggers a full reload instead.
        if (requestCode == 100 && resultCode == 100)
            try {
                int position = Integer.parseInt(data.getStringExtra("position"));
                list.remove(position);
                addressAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (requestCode == 100 && resultCode == 99) {
            jiaZai();
            getP().addAddressList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "1", "20");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_team_comeback:
                finish();
                break;
            case R.id.shiping_address_add:
                Intent intent = new Intent(this, AddressEditorActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside select mode, clicks do nothing here. In select mode the row's id, name and
        // mobile are returned with result code 100, together with an address made by joining
        // getProname, getCityname, getAreaname and getAddress in that order, and then the activity
        // closes.
        if ("select".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + list.get(position).getId());
            intent.putExtra("name", "" + list.get(position).getName());
            intent.putExtra("number", "" + list.get(position).getMobile());
            intent.putExtra("address", "" + list.get(position).getProname() + list.get(position).getCityname()
                    + list.get(position).getAreaname()+list.get(position).getAddress());
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Cancelling the pending task first means a burst of gestures within 100 ms sends only one
        // request. The task resets isLoadMore and repeats the initial request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                getP().addAddressList(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void onLoad() {
        // Uses the same cancel-then-post pattern as onRefresh, but the posted task only sets
        // isLoadMore to true and sends no request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
            }
        };
        handler.postDelayed(rb2, 100);
    }
}
