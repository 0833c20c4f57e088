/*
 * Keeps the contact list given at construction by reference. getCount and getItem treat a null
 * list as empty, so getView is never asked for a row in that case. Each row reuses the recycled
 * view and fetches its two TextViews through ViewHolder.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.MyEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

/**
 * Customer-service contacts from /userInfo/myini (MyEntity.CustomerListBean): each row shows the
 * contact's name and its number or account.
 */
public class CustomerServiceAdapter extends MyBaseAdapter {
    Context context;
    List<MyEntity.CustomerListBean> list;

    public CustomerServiceAdapter(Context context, List<MyEntity.CustomerListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views; both texts are set below on every call, so nothing
        // stale remains.
        if (convertView == null)
            convertView = View.inflate(context, R.layout.customer_service_item, null);

        TextView name = ViewHolder.get(convertView, R.id.customer_service_item_name);
        name.setText(list.get(position).getName());
        TextView code = ViewHolder.get(convertView, R.id.customer_service_item_code);
        code.setText(list.get(position).getCode());
        return convertView;
    }
}
