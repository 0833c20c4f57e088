/*
 * Renders an order's line items from a list held by reference. Each getView reuses the recycled
 * row, hands the picture to MyBaseAdapter.getImage, and builds the price and quantity texts.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.OrderDetailsEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * The items of one order: picture, name, unit price (¥ or 闪点) and quantity.
 */
public class OrderDetailsAdapter extends MyBaseAdapter {

    Context context;
    List<OrderDetailsEntity.DetailListBean> list;

    public OrderDetailsAdapter(Context context, List<OrderDetailsEntity.DetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters, this one has no null guard, so the list must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.order_details_item, null);
        }
        OrderDetailsEntity.DetailListBean bean = list.get(i);
        ImageView logo = ViewHolder.get(view, R.id.order_details_item_logo);
        // getImage skips null, empty and "null" paths.
        getImage(context, logo, bean.getLogo());
        TextView name = ViewHolder.get(view, R.id.order_details_item_name);
        name.setText(bean.getGoodsname());
        TextView price = ViewHolder.get(view, R.id.order_details_item_price);
        // A nonzero cointotal picks the points price, so 12.0 shows "12.0闪点"; 0.0 falls back to
        // "¥" plus the price, such as "¥9.9".
        if (bean.getCointotal() != 0.0) {
            price.setText(bean.getCointotal() + "闪点");
        } else {
            price.setText("¥" + bean.getPrice());
        }
        TextView number = ViewHolder.get(view, R.id.order_details_item_number);
        // A quantity of 3 shows "x3".
        number.setText("x" + bean.getQty());
        return view;
    }
}
