/*
 * Shows a fixed grid of scroll offers loaded through the presenter and lets the user exchange one
 * of them. initView binds the row labels, sets the click handlers and sends the first task_scroll
 * request, and the presenter answers through showDate, showPay or showError. A click stores the
 * chosen row's list index in typeId and opens TaskScrollTradingActivity. When that screen returns
 * result 100, the index picks the entry whose id is sent to task_pay along with the returned trade
 * password. Pull-to-refresh sends task_scroll again after 100 ms, and every response handler calls
 * close() and stops the refresh spinner.
 */
package com.calvitix.runing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseFragment;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.activity.TaskScrollTradingActivity;
import com.calvitix.runing.ui.entity.TaskScrollEntitit;
import com.calvitix.runing.ui.presenter.TaskScrollPresenter;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * The fragment is its own click and refresh listener, so onClick tells rows apart by view id and
 * onRefresh serves the swipe layout.
 */
public class TaskScrollFragment extends BaseFragment<TaskScrollPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Row labels that showDate fills by list position: the One to Sex groups take indexes 0 to 5
     * and the Night group takes index 6.
     */
    private TextView taskExchangeOne;
    private TextView taskCandyOne;
    private TextView taskTheyCountOne;
    private TextView taskActiveOne;
    private TextView taskExchangeTwo;
    private TextView taskCandyTwo;
    private TextView taskTheyCountTwo;
    private TextView taskActiveTwo;
    private TextView taskExchangeThree;
    private TextView taskCandyThree;
    private TextView taskTheyCountThree;
    private TextView taskActiveThree;
    private TextView taskExchangeFour;
    private TextView taskCandyFour;
    private TextView taskTheyCountFour;
    private TextView taskActiveFour;
    private TextView taskExchangeFive;
    private TextView taskCandyFive;
    private TextView taskTheyCountFive;
    private TextView taskActiveFive;
    private TextView taskExchangeSex;
    private TextView taskCandySex;
    private TextView taskTheyCountSex;
    private TextView taskActiveSex;
    private TextView taskExchangeSeven;
    private TextView taskCandySeven;
    private TextView taskTheyCountSeven;
    private TextView taskActiveSeven;
    private TextView taskExchangeNight;
    private TextView taskCandyNight;
    private TextView taskTheyCountNight;
    private TextView taskActiveNight;
    private TextView taskScrollNameOne;
    private TextView taskScrollNameTwo;
    private TextView taskScrollNameThree;
    private TextView taskScrollNameFour;
    private TextView taskScrollNameFive;
    private TextView taskScrollNameSex;
    private TextView taskScrollNameSeven;
    private TextView taskScrollNameNight;

    /**
     * Needs the fragment's root view. The first lookups attach one click listener to every row
     * container. The labels are then cached in fields so that showDate can write to them without
     * searching the view tree again.
     */
    private void initView(View view) {
        view.findViewById(R.id.task_scroll_one).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_two).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_three).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_four).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_five).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_sex).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_seven).setOnClickListener(this);
        view.findViewById(R.id.task_scroll_night).setOnClickListener(this);
        taskExchangeOne = (TextView) view.findViewById(R.id.task_exchange_one);
        taskCandyOne = (TextView) view.findViewById(R.id.task_candy_one);
        taskTheyCountOne = (TextView) view.findViewById(R.id.task_they_count_one);
        taskActiveOne = (TextView) view.findViewById(R.id.task_active_one);
        taskExchangeTwo = (TextView) view.findViewById(R.id.task_exchange_two);
        taskCandyTwo = (TextView) view.findViewById(R.id.task_candy_two);
        taskTheyCountTwo = (TextView) view.findViewById(R.id.task_they_count_two);
        taskActiveTwo = (TextView) view.findViewById(R.id.task_active_two);
        taskExchangeThree = (TextView) view.findViewById(R.id.task_exchange_three);
        taskCandyThree = (TextView) view.findViewById(R.id.task_candy_three);
        taskTheyCountThree = (TextView) view.findViewById(R.id.task_they_count_three);
        taskActiveThree = (TextView) view.findViewById(R.id.task_active_three);
        taskExchangeFour = (TextView) view.findViewById(R.id.task_exchange_four);
        taskCandyFour = (TextView) view.findViewById(R.id.task_candy_four);
        taskTheyCountFour = (TextView) view.findViewById(R.id.task_they_count_four);
        taskActiveFour = (TextView) view.findViewById(R.id.task_active_four);
        taskExchangeFive = (TextView) view.findViewById(R.id.task_exchange_five);
        taskCandyFive = (TextView) view.findViewById(R.id.task_candy_five);
        taskTheyCountFive = (TextView) view.findViewById(R.id.task_they_count_five);
        taskActiveFive = (TextView) view.findViewById(R.id.task_active_five);
        taskExchangeSex = (TextView) view.findViewById(R.id.task_exchange_sex);
        taskCandySex = (TextView) view.findViewById(R.id.task_candy_sex);
        taskTheyCountSex = (TextView) view.findViewById(R.id.task_they_count_sex);
        taskActiveSex = (TextView) view.findViewById(R.id.task_active_sex);
        taskExchangeSeven = (TextView) view.findViewById(R.id.task_exchange_seven);
        taskCandySeven = (TextView) view.findViewById(R.id.task_candy_seven);
        taskTheyCountSeven = (TextView) view.findViewById(R.id.task_they_count_seven);
        taskActiveSeven = (TextView) view.findViewById(R.id.task_active_seven);
        taskExchangeNight = (TextView) view.findViewById(R.id.task_exchange_night);
        taskCandyNight = (TextView) view.findViewById(R.id.task_candy_night);
        taskTheyCountNight = (TextView) view.findViewById(R.id.task_they_count_night);
        taskActiveNight = (TextView) view.findViewById(R.id.task_active_night);
        taskScrollNameOne = (TextView) view.findViewById(R.id.task_scroll_name_one);
        taskScrollNameTwo = (TextView) view.findViewById(R.id.task_scroll_name_two);
        taskScrollNameThree = (TextView) view.findViewById(R.id.task_scroll_name_three);
        taskScrollNameFour = (TextView) view.findViewById(R.id.task_scroll_name_four);
        taskScrollNameFive = (TextView) view.findViewById(R.id.task_scroll_name_five);
        taskScrollNameSex = (TextView) view.findViewById(R.id.task_scroll_name_sex);
        taskScrollNameSeven = (TextView) view.findViewById(R.id.task_scroll_name_seven);
        taskScrollNameNight = (TextView) view.findViewById(R.id.task_scroll_name_night);
        // First load sends the stored id code, token and user id with the fixed arguments "1" and
        // "20", the same ones onRefresh uses; the reply arrives in showDate or showError.
        getP().task_scroll(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_scroll_fragment;

    }

    @Override
    public TaskScrollPresenter newP() {
        return new TaskScrollPresenter();
    }

    // index into list of the scroll chosen for exchange
    String typeId="-1";
    /**
     * While this is true, a click on task_scroll_seven only shows a toast and returns, so the
     * trading screen never opens from that row.
     */
    boolean    isCheck = true;
    /**
     * Each row click turns into a list index, stored as a string in typeId for onActivityResult.
     * Seven of the eight rows refuse to open the trading screen while list is null or empty,
     * because there would be no entry to pay for. Example: tapping task_scroll_night stores "6",
     * so a later successful trade sends list.get(6).getId().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_scroll_one:
                // In the first four cases typeId is set before the emptiness check, so a refused
                // click still overwrites the earlier choice; the five, sex and night cases set it
                // only after the check passes.
                typeId="0";
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                // Request code 100 is the code onActivityResult matches; the trading screen must
                // also answer with result code 100.
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            case R.id.task_scroll_two:
                typeId="1";
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            case R.id.task_scroll_three:
                typeId="2";
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            case R.id.task_scroll_four:
                typeId="3";
                    if(list==null||list.size()==0){
                        ViewHolder.showToast(getActivity(),"数据获取失败");
                        return;
                    }
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            case R.id.task_scroll_five:
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                typeId="4";
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            case R.id.task_scroll_sex:
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                typeId="5";
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
            // This row checks isCheck instead of list and, when allowed, reuses index "0", so its
            // trade pays for the same entry as task_scroll_one.
            case R.id.task_scroll_seven:
                if(isCheck){
                    ViewHolder.showToast(getActivity(),"请连接手环后兑换");
                    return;
                }
                    typeId="0";
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);

                break;
            case R.id.task_scroll_night:
                if(list==null||list.size()==0){
                    ViewHolder.showToast(getActivity(),"数据获取失败");
                    return;
                }
                typeId="6";
                startActivityForResult(new Intent(getActivity(),TaskScrollTradingActivity.class),100);
                break;
        }
    }

    /**
     * The request and result codes must both be 100. Any other result, such as the user backing
     * out with RESULT_CANCELED, sends nothing. The trade password comes from the "tradepwd" extra,
     * and the entry id comes from list at index typeId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==100){
            try {
                // Any exception in this block is printed and the loading dialog closed; no request
                // goes out and no toast is shown. Examples: null data, a null list, or an index
                // past the end of the list.
                jiaZai();
                // Example: typeId "2" parses to 2, so the id of the third entry, turned into a
                // string, is sent to task_pay. The reply is handled by showPay or showError.
                getP().task_pay(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), list.get(Integer.parseInt(typeId)).getId() + "", data.getStringExtra("tradepwd"));
            }catch (Exception e){
                e.printStackTrace();
                close();
            }

        }
    }

    /**
     * Null until the first successful showDate. Each later success replaces it completely, and
     * onClick and onActivityResult read it to choose the entry.
     */
    List<TaskScrollEntitit> list;

    /**
     * getView() must already return the inflated view and taskScrollSwiperesh must already be
     * bound, because both are used right away. The refresh listener is attached after the first
     * request has been sent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView(getView());
        taskScrollSwiperesh.setOnRefreshListener(this);
    }

    /**
     * Closes loading and stops the spinner whichever request failed; list and the labels keep
     * their earlier values.
     */
    public void showError(NetError error) {
        close();
        taskScrollSwiperesh.setRefreshing(false);
        ViewHolder.showToast(getActivity(),"网络异常");
    }


    /**
     * The returned token is saved before the status check, so it is kept even when status is 0.
     * Status 0 shows the server's message. Any other status shows a success toast and sends two
     * broadcasts with fixed actions, so receivers elsewhere can react to the exchange. list is not
     * reloaded here.
     */
    public void showPay(BaseModel model){
        close();
        taskScrollSwiperesh.setRefreshing(false);
        MyApplication.getApplication().setToken(getActivity(),model.getToken());
        if(model.getStatus()==0){
            ViewHolder.showToast(getActivity(),model.getMessage());
        }else{
            ViewHolder.showToast(getActivity(),"兑换成功");
            Intent intent = new Intent("com.shanbu.myactivity.pay");
            getActivity().sendBroadcast(intent);
            Intent intent1 = new Intent("com.shanbu.houseractivity.pay");
            getActivity().sendBroadcast(intent1);
        }
    }


    /**
     * The token is saved first, as in showPay. Status 0 leaves list and the labels unchanged.
     * Otherwise list is replaced, and a null list changes no label but makes later row clicks
     * refuse.
     */
    public void showDate(BaseModel<List<TaskScrollEntitit>> model) {
        close();
        taskScrollSwiperesh.setRefreshing(false);
        MyApplication.getApplication().setToken(getActivity(),model.getToken());
        if(model.getStatus()==0){
            ViewHolder.showToast(getActivity(),model.getMessage());
        }else{
         list = model.getDataList();
            // Rows are filled by position. A null entry skips its row. If the list has fewer than
            // seven entries, IndexOutOfBoundsException is thrown at the first missing index and
            // printed here, so the rows before it stay filled and the rows after it keep their old
            // text. Example: with five entries, rows One to Five update and Sex and Night do not.
            try {
                if (list != null) {
                    if (list.get(0) != null) {
                        // Numbers get a unit suffix. Activity and name use + "" to become text, so
                        // a null object would be shown as "null".
                        taskExchangeOne.setText(list.get(0).getCoinprice() + "枚");
                        taskCandyOne.setText(list.get(0).getCoinget() + "枚");
                        taskTheyCountOne.setText(list.get(0).getSteps() + "步数");
                        taskActiveOne.setText(list.get(0).getActivity() + "");
                        taskScrollNameOne.setText(list.get(0).getName() + "");
                    }

                    if (list.get(1) != null) {
                        taskExchangeTwo.setText(list.get(1).getCoinprice() + "枚");
                        taskCandyTwo.setText(list.get(1).getCoinget() + "枚");
                        taskTheyCountTwo.setText(list.get(1).getSteps() + "步数");
                        taskActiveTwo.setText(list.get(1).getActivity() + "");
                        taskScrollNameTwo.setText(list.get(1).getName() + "");
                    }

                    if (list.get(2) != null) {
                        taskExchangeThree.setText(list.get(2).getCoinprice() + "枚");
                        taskCandyThree.setText(list.get(2).getCoinget() + "枚");
                        taskTheyCountThree.setText(list.get(2).getSteps() + "步数");
                        taskActiveThree.setText(list.get(2).getActivity() + "");
                        taskScrollNameThree.setText(list.get(2).getName() + "");
                    }

                    if (list.get(3) != null) {
                        taskExchangeFour.setText(list.get(3).getCoinprice() + "枚");
                        taskCandyFour.setText(list.get(3).getCoinget() + "枚");
                        taskTheyCountFour.setText(list.get(3).getSteps() + "步数");
                        taskActiveFour.setText(list.get(3).getActivity() + "");
                        taskScrollNameFour.setText(list.get(3).getName() + "");
                    }

                    if (list.get(4) != null) {
                        taskExchangeFive.setText(list.get(4).getCoinprice() + "枚");
                        taskCandyFive.setText(list.get(4).getCoinget() + "枚");
                        taskTheyCountFive.setText(list.get(4).getSteps() + "步数");
                        taskScrollNameFive.setText(list.get(4).getName() + "");
                        taskActiveFive.setText(list.get(4).getActivity() + "");
                    }

                    if (list.get(5) != null) {
                        taskExchangeSex.setText(list.get(5).getCoinprice() + "枚");
                        taskCandySex.setText(list.get(5).getCoinget() + "枚");
                        taskTheyCountSex.setText(list.get(5).getSteps() + "步数");
                        taskScrollNameSex.setText(list.get(5).getName() + "");
                        taskActiveSex.setText(list.get(5).getActivity() + "");
                    }

                    // Index 6 goes to the Night labels, matching the "6" that onClick stores for
                    // task_scroll_night.
                    if (list.get(6) != null) {
                        taskExchangeNight.setText(list.get(6).getCoinprice() + "枚");
                        taskCandyNight.setText(list.get(6).getCoinget() + "枚");
                        taskTheyCountNight.setText(list.get(6).getSteps() + "步数");
                        taskScrollNameNight.setText(list.get(6).getName() + "");
                        taskActiveNight.setText(list.get(6).getActivity() + "");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }


    /**
     * Filled by TaskScrollFragment_ViewBinding; it is package-private so that class can assign it.
     */
    @BindView(R.id.task_scroll_swiperesh)
    MySwipeRefreshLayout taskScrollSwiperesh;

    /**
     * The Handler is tied to the looper of the thread that builds the fragment. rb2 keeps the last
     * posted refresh so that a new pull can cancel it.
     */
    Handler handler = new Handler();
    Runnable rb2;

    /**
     * Cancels any refresh still waiting and posts a new one 100 ms later, so several pulls within
     * that time send one task_scroll request. Example: pulls at 0 ms and 50 ms give a single
     * request at about 150 ms. The spinner stops when showDate or showError runs.
     */
    @Override
    public void onRefresh() {
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            @Override
            public void run() {
                getP().task_scroll(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), "1", "20");
            }
        };
        handler.postDelayed(rb2, 100);


    }

}
