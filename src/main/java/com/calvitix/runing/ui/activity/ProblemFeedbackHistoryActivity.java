/*
 * Shows the current user's past feedback entries and opens one in detail when tapped. Each onStart
 * shows loading and asks the presenter for the history, using the app's stored id code, token and
 * id plus the fixed arguments "1" and "20". A pull-to-refresh sends the same request after a 100
 * ms delay. showDate and showError take the result: they stop the refresh spinner and either
 * rebuild the list adapter or show a toast. A row tap copies that entry's fields as string extras
 * into the details screen.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.calvitix.runing.ui.adapter.ProblemFeedbackHistoryAdapter;
import com.calvitix.runing.ui.presenter.ProblemFeedBackHistoryEntity;
import com.calvitix.runing.ui.presenter.ProblemFeedBackHistoryPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈历史列表
 */

public class ProblemFeedbackHistoryActivity extends BaseActivity<ProblemFeedBackHistoryPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyListView.ILoadListener, AdapterView.OnItemClickListener {


    @BindView(R.id.problem_feedback_comeback)
    ImageView problemFeedbackComeback;
    @BindView(R.id.problem_feedback_sumbit)
    TextView problemFeedbackSumbit;
    @BindView(R.id.problem_feedback_listview)
    MyListView problemFeedbackListview;
    /**
     * Replaced on each successful showDate. onItemClick indexes it by row position, so it must
     * hold the same entries the adapter shows.
     */
    List<ProblemFeedBackHistoryEntity> list;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;


    /**
     * Every assignment here sets it to false.
     */
    private boolean isLoadMore = false;
    Handler handler = new Handler();
    /**
     * Holds the one pending delayed task. Each new refresh or load removes the previous task
     * before posting, so several triggers within 100 ms collapse into one run.
     */
    Runnable rb2;

    @Override
    public int getLayoutId() {
        return R.layout.problem_feedback_history_activity;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        trainSwiperefresh.setOnRefreshListener(this);
        problemFeedbackListview.setDivider(new BitmapDrawable());  //去除listview 下划线
        problemFeedbackListview.setLoadListener(this);
        problemFeedbackComeback.setOnClickListener(this);
        problemFeedbackSumbit.setOnClickListener(this);
        problemFeedbackListview.setOnItemClickListener(this);
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    protected void onStart() {

        super.onStart();

        // The request is made in onStart rather than initData. Returning from the submit or
        // details screen therefore reloads the list, so newly sent feedback appears.
        jiaZai();
        getP().problemHistory(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");

    }


    @Override
    public ProblemFeedBackHistoryPresenter newP() {
        return new ProblemFeedBackHistoryPresenter();

    }

    /**
     * Waits 100 ms and then re-requests the same first batch with the same fixed arguments. A
     * newer refresh or load cancels a request that is still waiting.
     */
    @Override
    public void onRefresh() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }

        rb2 = new Runnable() {


            @Override
            public void run() {
                isLoadMore = false;
                getP().problemHistory(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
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

                isLoadMore = false;
            }
        };

        handler.postDelayed(rb2, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problem_feedback_comeback:
                finish();
                break;
            case R.id.problem_feedback_sumbit:
                startActivity(new Intent(this, ProblemFeedbackActivity.class));
                break;
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
        // The spinner is stopped on failure too, or a pull-to-refresh would keep spinning after a
        // network error.
        trainSwiperefresh.setRefreshing(false);

    }

    public void showDate(BaseModel<List<ProblemFeedBackHistoryEntity>> data) {
        close();
        trainSwiperefresh.setRefreshing(false);
        // Code 1 means success. A null data list becomes an empty one, so both the adapter and
        // onItemClick get a non-null list. Any other code shows the server message; the "" + turns
        // a null message into "null".
        if (data.getCode() == 1) {
            list = data.getDataList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // A new adapter is built on each success, so the whole list is replaced rather than
            // appended to.
            ProblemFeedbackHistoryAdapter adapter = new ProblemFeedbackHistoryAdapter(ProblemFeedbackHistoryActivity.this, list);
            problemFeedbackListview.setAdapter(adapter);
        } else {
            ViewHolder.showToast(ProblemFeedbackHistoryActivity.this, "" + data.getMsg());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ProblemFeedbackHistoryActivity.this, ProblemFeedbackDetailsActivity.class);
        // Each value is joined with "", so a null field arrives as the text "null". The details
        // screen treats a "null" logo as having no images.
        intent.putExtra("mobile", list.get(position).getMobile() + "");
        intent.putExtra("content", list.get(position).getContent() + "");
        intent.putExtra("idcarde", list.get(position).getIdcarde() + "");
        intent.putExtra("nikename", list.get(position).getNikename() + "");
        intent.putExtra("cate", list.get(position).getCate() + "");
        intent.putExtra("type", list.get(position).getType() + "");
        intent.putExtra("addtime", list.get(position).getAddtime() + "");
        intent.putExtra("logo", list.get(position).getLogo() + "");
        intent.putExtra("memberid", list.get(position).getMemberid() + "");
        intent.putExtra("replyid", list.get(position).getReplyid() + "");
        intent.putExtra("replyContent", list.get(position).getReplyContent() + "");
        // Always empty; the details screen shown here never reads this key.
        intent.putExtra("account", "");
        startActivity(intent);
    }


}
