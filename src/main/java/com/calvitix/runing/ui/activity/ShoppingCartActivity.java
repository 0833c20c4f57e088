/*
 * Shows the cart as a list, keeps a running total of the selected lines, and sends the selected
 * items to the payment screen. initData wires the refresh control and adapter, then asks
 * ShoppingCartPresenter for the cart. Replies come back through setShoppingCart, updated,
 * deleteCart, setEmpty or showError. A quantity change or deletion touches the local list and
 * total only after its reply is accepted. The total lives in allMoney and is changed with decimal
 * arithmetic in countMoney. The MyHandle handler draws it, choosing a currency prefix or a 闪点
 * suffix from the type field that the last unit-price lookup set.
 */
package com.calvitix.runing.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.ui.adapter.ShoppingCartAdapter;
import com.calvitix.runing.ui.entity.ShoppingCartEntity;
import com.calvitix.runing.ui.impl.OnClickAddMinusListener;
import com.calvitix.runing.ui.impl.OnDeleteListener;
import com.calvitix.runing.ui.impl.RecyclerViewClickListener;
import com.calvitix.runing.ui.presenter.ShoppingCartPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;
import com.calvitix.runing.util.mydialog.DeleteDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements OnClickAddMinusListener,SwipeRefreshLayout.OnRefreshListener, RecyclerViewClickListener {
    /**
     * Request code that links the payment screen's result back to onActivityResult.
     */
    private final int START_REQUEST_CODE = 10001;
    @BindView(R.id.train_swiperefresh)
    MySwipeRefreshLayout trainSwiperefresh;//刷新控件
    @BindView(R.id.consLayout)
    ConstraintLayout consLayout;
    @BindView(R.id.rLayout)
    TextView rLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    /**
     * Created in initData, but attached to recyclerView only in setShoppingCart, once a non-empty
     * cart has arrived.
     */
    ShoppingCartAdapter cartAdapter;

    /**
     * 点击事件
     */
    @OnClick({R.id.im_comeback, R.id.bt_go_pay})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.im_comeback:
                finish();
                break;
            // Only rows marked selected are collected; the ArrayList travels as a Serializable
            // extra named "lists".
            case R.id.bt_go_pay:
                if (cartAdapter != null && cartAdapter.getDataSource() != null) {
                    List<ShoppingCartEntity> lists = new ArrayList<>();
                    for (int i = 0; i < cartAdapter.getDataSource().size(); i++) {
                        if (cartAdapter.getDataSource().get(i).isSelected()) {
                            lists.add(cartAdapter.getDataSource().get(i));
                        }
                    }
                    // With nothing selected, no screen opens and a toast asks for at least one
                    // item.
                    if (lists.size() > 0) {
                        Intent intent = new Intent(this, ShoppingPayActivity.class);
                        intent.putExtra("lists", (Serializable) lists);
                        startActivityForResult(intent, START_REQUEST_CODE);
                    } else {
                        ViewHolder.showToast(context, "亲 总要选一件吧");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_REQUEST_CODE:
                // The cart closes only when the payment screen returns result code 200 together
                // with an Intent; any other result leaves it open.
                if (resultCode == 200 && data != null) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before any total is drawn, since MyHandle puts this symbol in front of amounts.
        moneySymbol = getString(R.string.hint_money_symbol);
        trainSwiperefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new ShoppingCartAdapter(this);
        cartAdapter.setClickListener(this);
        cartAdapter.setAmImpl(this);
        // Starts the first load; pull-to-refresh repeats the same call through onRefresh.
        getP().loadCartList();
    }

    @Override
    public ShoppingCartPresenter newP() {
        return new ShoppingCartPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Hides the content layout, shows the empty view, shows the hint as a toast and stops the
     * refresh spinner; the content reappears only after a non-empty setShoppingCart.
     */
    public void setEmpty(String hinit) {
        close();
        consLayout.setVisibility(View.GONE);
        rLayout.setVisibility(View.VISIBLE);
        ViewHolder.showToast(context, hinit);
        trainSwiperefresh.setRefreshing(false);
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    public void showError(NetError error) {
        close();
        trainSwiperefresh.setRefreshing(false);
        ViewHolder.showToast(this, "网络异常");
    }

    /**
     * Requests quantity plus one for the row and sets operationFlag to true, so updated adds one
     * unit price to the total.
     */
    @Override
    public void setOnClickAdd(int position) {
        jiaZai();
        ShoppingCartEntity entity = cartAdapter.getDataSource().get(position);
        updateCartData(entity.getId(), (entity.getQty() + 1), position);
        operationFlag=true;
    }

    @Override
    public void setOnClickMinus(int position) {
        // Set to false even when no request is sent, so the flag reflects the last button pressed.
        operationFlag=false;
        ShoppingCartEntity entity = cartAdapter.getDataSource().get(position);
        // Minus is ignored at quantity 1, so this button never requests less than one; removing a
        // row goes through the long-press dialog.
        if (entity.getQty() >= 2) {
            jiaZai();
            updateCartData(entity.getId(), (entity.getQty() - 1), position);
        }
    }

    /**
     * Ticking or unticking a row adds or removes its whole line total.
     */
    @Override
    public void setOnSelectedClick(int position, boolean selected) {
        countMoney(position, selected, true);
    }

    private void updateCartData(int id, int qty, int position) {
        getP().updateCart(id, qty, position);
    }

    private String moneySymbol;

    /**
     * Read by updated to choose between adding and subtracting one unit price.
     */
    private boolean operationFlag;//true  加   false  减
    /**
     * 计算价格
     *
     * @param position 位置
     * @param flag     选中标识
     * @param type     true  全部计算  false   单独计算
     */

    private void countMoney(int position, boolean flag, boolean type) {
        // With type true, the whole line total moves and the row's selected flag is set to match;
        // e.g. qty 3 at 2.5 adds or removes 7.5. With type false, one unit price moves, and only
        // for a row that is already selected, so quantity changes on unticked rows leave the total
        // alone.
        if (type) {
            double qty = cartAdapter.getDataSource().get(position).getQty();
            Double unitPrice = returnSingleMoney(position);
            Double lineTotal = qty * unitPrice;
            if (flag) {
                cartAdapter.getDataSource().get(position).setSelected(true);
                allMoney = moneyAdd(allMoney, lineTotal).doubleValue();
            } else {
                cartAdapter.getDataSource().get(position).setSelected(false);
                allMoney = moneyMinus(allMoney, lineTotal).doubleValue();
            }
        } else {
            if (cartAdapter.getDataSource().get(position).isSelected()) {
                if (flag) {
                    allMoney = moneyAdd(allMoney, returnSingleMoney(position)).doubleValue();
                } else {
                    allMoney = moneyMinus(allMoney, returnSingleMoney(position)).doubleValue();
                }
            }
        }
        // The text view is refreshed through MyHandle rather than written here.
        MyHandle.sendEmptyMessage(1);
    }

    /**
     * Each double passes through its decimal string, so 0.1 + 0.2 gives exactly 0.3 instead of the
     * binary-rounded 0.30000000000000004.
     */
    public BigDecimal moneyAdd(double d1, double d2) {
        BigDecimal b1 = new BigDecimal("" + d1);
        BigDecimal b2 = new BigDecimal("" + d2);
        return b1.add(b2);
    }

    /**
     * Uses the same string conversion as moneyAdd; e.g. 7.5 - 2.5 yields 5.0.
     */
    public BigDecimal moneyMinus(double d1, double d2) {
        BigDecimal b1 = new BigDecimal("" + d1);
        BigDecimal b2 = new BigDecimal("" + d2);
        return b1.subtract(b2);
    }


    /**
     * 单价：有闪点时取闪点，否则取价格
     *
     * @param position 位置
     * @return 单价
     */
    private Double returnSingleMoney(int position) {
        Double money = 0.0;
        // cointotal counts as absent when it is "0", "0.0", the text "null" or empty, and then the
        // price is parsed instead. Whichever string is used must parse as a double, or parseDouble
        // throws NumberFormatException.
        if ("0".equals(cartAdapter.getDataSource().get(position).getCointotal())
                || "null".equals(cartAdapter.getDataSource().get(position).getCointotal())
                || "".equals(cartAdapter.getDataSource().get(position).getCointotal())
                || "0.0".equals(cartAdapter.getDataSource().get(position).getCointotal())) {
            money = Double.parseDouble(cartAdapter.getDataSource().get(position).getPrice());
            // type records which kind of unit was used last and is shared with MyHandle, so the
            // display format follows whichever row was computed most recently.
            type = 1;
        } else {
            type = 2;
            money = Double.parseDouble(cartAdapter.getDataSource().get(position).getCointotal());
        }
        return money;
    }

    /**
     * Set to 0.0 in setShoppingCart before the adapter is attached, so it has a value before any
     * row can be ticked.
     */
    private Double allMoney;//总金额


    int type = -1;
    @SuppressLint("HandlerLeak")
    Handler MyHandle = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Values under 0.01, including small negatives left by repeated adding and
                // subtracting, are reset to 0 and shown as 0.00.
                if (allMoney < 0.01) {
                    allMoney = 0.0;
                    tv_all_money.setText(moneySymbol+" 0.00");
                } else {
                    // type 1 puts the currency symbol in front; any other value appends 闪点 after
                    // the amount.
                    if (type == 1) {
                        tv_all_money.setText(moneySymbol + String.valueOf(allMoney));
                    } else {
                        tv_all_money.setText(String.valueOf(allMoney)+"闪点");
                    }
                }
            }

        }
    };

    Handler handler = new Handler();
    Runnable rb2;

    @Override
    public void onRefresh() {
        // Cancels a load still pending from an earlier pull, so pulls within 100 ms of each other
        // collapse into one loadCartList call.
        if (rb2 != null) {
            handler.removeCallbacks(rb2);
        }
        rb2 = new Runnable() {
            public void run() {
                getP().loadCartList();
            }
        };
        handler.postDelayed(rb2, 100);
    }

    @Override
    public void setRVOnclickListenr(View view, int position) {
        if (cartAdapter != null && cartAdapter.getDataSource() != null) {
            // Any non-empty list lets the tap through; the goods id is sent as a string extra
            // named "pid".
            if (cartAdapter.getDataSource().size() >= 1) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("pid", "" + cartAdapter.getDataSource().get(position).getGoodsid());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void setRVLongOnClickListener(View view, int position) {
        // The dialog hands the row position back to the listener, which sends the delete request
        // only after the user confirms.
        DeleteDialog myDialog = new DeleteDialog(context, "是否删除商品", "取消", "删除", position);
        myDialog.setDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteItemListener(int position) {
                if (cartAdapter != null && cartAdapter.getDataSource() != null) {
                    if (cartAdapter.getDataSource().size() >= 1) {
                        jiaZai();
                        getP().deleteCart(cartAdapter.getDataSource().get(position).getId(), position);
                    }
                }
            }
        });
        myDialog.authorityDialogShow();
    }

    public void deleteCart(BaseModel<ShoppingCartEntity> baseModel, int position) {
        // close runs on every reply, matching the jiaZai call made before each request.
        close();
        if (showCencle(baseModel.getToken(), baseModel.getStatus(), baseModel.getMessage())) {
            if (cartAdapter != null && cartAdapter.getDataSource() != null) {
                if (cartAdapter.getDataSource().size() >= 1) {
                    // The line total is removed before the row is dropped, because countMoney
                    // looks the row up by its position.
                    if (cartAdapter.getDataSource().get(position).isSelected()) {
                        countMoney(position, false, true);
                    }
                    cartAdapter.getDataSource().remove(position);
                    cartAdapter.notifyItemRemoved(position);
                    // Rows after the removed one are rebound; e.g. deleting position 1 of 5 leaves
                    // size 4 and refreshes 3 rows starting at 1. Deleting the last row skips this
                    // because position then equals the new size.
                    if (position != cartAdapter.getDataSource().size()) {
                        cartAdapter.notifyItemRangeChanged(position, (cartAdapter.getDataSource().size() - position));
                    }
                }
            }
        }
    }

    public void updated(BaseModel<ShoppingCartEntity> data, int position, int qty) {
        close();
        if (showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            if (cartAdapter != null ) {
                // A quantity of 0 also sends a delete request; the row is still updated below, and
                // the total moves before that delete's reply arrives.
                if (qty == 0) {//数量为  0 时 删除
                    getP().deleteCart(cartAdapter.getDataSource().get(position).getId(), position);
                }
                cartAdapter.getDataSource().get(position).setQty(qty);
                cartAdapter.notifyItemChanged(position);
                // Moves the total by one unit price, up or down by operationFlag, and only when
                // the row is selected.
                countMoney(position, operationFlag, false);
            }

        }

    }


    @SuppressLint("SetTextI18n")
    public void setShoppingCart(BaseModel<List<ShoppingCartEntity>> data) {
        close();
        if (showCencle(data.getToken(), data.getStatus(), data.getMessage())) {
            List<ShoppingCartEntity> dataList = data.getDataList();
            /*初始化  显示区域*/
            consLayout.setVisibility(View.VISIBLE);
            rLayout.setVisibility(View.GONE);
            /*初始化 刷新组件*/
            trainSwiperefresh.setRefreshing(false);

            // A non-empty reply resets the total to zero, replaces the adapter's data and attaches
            // the adapter; a null or empty list falls back to setEmpty.
            if (dataList != null && dataList.size() > 0) {
                allMoney = 0.0;
                tv_all_money.setText(moneySymbol+" 0.00");/*初始化  总价钱*/
                if (cartAdapter != null && cartAdapter.getDataSource() != null) {
                    cartAdapter.clearData();
                }
                cartAdapter.setData(dataList);
                cartAdapter.resetRecord();
                recyclerView.setAdapter(cartAdapter);
            } else {
                setEmpty("购物车空空如也");
            }
        }
    }
}
