/*
 * Shows a paged list of the user's points records and the points total saved by other screens.
 * Pages of 20 come from PointSubsidiaryPresenter.coinloglist. Pull to refresh reloads page 1, and
 * scrolling to the end loads the next page. Both gestures go through one delayed runnable, and
 * isLoadMore tells showDate whether to replace the list or append to it.
 */
package com.calvitix.runing.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import com.calvitix.runing.ui.adapter.CandySubsidiaryAdapter;
import com.calvitix.runing.ui.entity.PointSubsidiaryEntity;
import com.calvitix.runing.ui.presenter.PointSubsidiaryPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PointSubsidiaryActivity extends BaseActivity<PointSubsidiaryPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener {


    @BindView(R.id.activity_details_value)
    TextView activityDetailsValue;
    /**
     * Runs the delayed refresh and load-more requests on the main thread.
     */
    Handler handler = new Handler();
    @BindView(R.id.activity_details_comeback)
    ImageView activityDetailsComeback;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;
    @BindView(R.id.active_listview)
    MyListView activeListview;
    /**
     * The adapter and list are replaced on each full reload. Load-more appends to the same list
     * and notifies this adapter.
     */
    CandySubsidiaryAdapter adapter;
    List<PointSubsidiaryEntity> list;
    /**
     * The one pending request. A new gesture cancels it before posting its own.
     */
    Runnable rb2;
    /**
     * Set when the request starts, not when the gesture happens, so a cancelled load-more cannot
     * leave it true.
     */
    private boolean isLoadMore = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        activityDetailsComeback.setOnClickListener(this);
        activeListview.setDivider(new BitmapDrawable());
        trainSwiperefresh.setOnRefreshListener(this);
        activeListview.setLoadListener(this);
        // The total is read from preferences stored under "getCointotal". It shows empty text when
        // nothing was saved, and this screen never changes it.
        activityDetailsValue.setText(MyApplication.getApplication().mSp.getString("getCointotal", ""));
        jiaZai();
        // The first load always asks for page "1" with 20 rows.
        getP().coinloglist(MyApplication.getApplication().getIdcode(),
                MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(), "1", "20");
    }

    @Override
    public PointSubsidiaryPresenter newP() {
        return new PointSubsidiaryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.point_subsidiary_activity;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_details_comeback) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share rb2, so a refresh within 100 ms cancels a pending load-more
        // and the other way round. Only the last gesture sends a request.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);

        }

        rb2 = new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                getP().coinloglist(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(), "1", "20");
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
                getP().coinloglist(MyApplication.getApplication().getIdcode(),
                        MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(), "" + (list.size() / 20 + 1), "20");
            }
        };

        handler.postDelayed(rb2, 100);
    }

    /**
     * Stops the refresh spinner and ends the load-more state, so the user can try either gesture
     * again.
     */
    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        ViewHolder.showToast(this, "网络异常");
    }

    public void showDate(BaseModel<List<PointSubsidiaryEntity>> model) {
        close();
        trainSwiperefresh.setRefreshing(false);
        activeListview.loadComplete();
        // The token is saved before the status is checked. A token of "1" then leaves the list as
        // it is.
        MyApplication.getApplication().setToken(this, model.getToken());

        if (model.getToken().equals("1")) {

        } else {
            if (model.getStatus() == 0) {
                ViewHolder.showToast(this, model.getMessage());
            } else {
                if (!isLoadMore) {
                    // A null data list becomes empty, so the adapter and the later addAll always
                    // get a list.
                    list = model.getDataList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    adapter = new CandySubsidiaryAdapter(PointSubsidiaryActivity.this, list);
                    activeListview.setAdapter(adapter);
                    // Only a full first page of 20 rows calls initView. A shorter page means there
                    // is nothing more to load.
                    if (list.size() == 20) {
                        activeListview.initView();
                    }
                } else {
                    List<PointSubsidiaryEntity> page = model.getDataList();
                    if (page == null) {
                        page = new ArrayList<>();
                    }
                    list.addAll(page);
                    adapter.notifyDataSetChanged();
                    // A page with fewer than 20 rows calls remoView. An empty page counts too, so
                    // it is the last page.
                    if (page.size() != 20) {
                        activeListview.remoView();
                    }
                }
            }
        }
    }
}
