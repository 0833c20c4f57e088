/*
 * Fills rows of the active_item layout from a list of ActivityDetatilsEntity records for a list
 * adapter. getCount and getItem treat a null list as zero rows. For each position, getView sets
 * the title from getSource, the time from getAddtime formatted as "yyyy-MM-dd HH:mm", and a value
 * text from getActivity. Rows are reused through convertView, and child views are found with
 * ViewHolder.get, so every field the row shows is set again on each call.
 */
package com.calvitix.runing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.ActivityDetatilsEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class ActiveAdapter extends MyBaseAdapter {
    Context context;
    List<ActivityDetatilsEntity> list;

    public ActiveAdapter(Context context, List<ActivityDetatilsEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list==null?null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the inflated layout, so only a new row is inflated, with no
        // parent attached.
        if (convertView==null)
            convertView=View.inflate(context, R.layout.active_item,null);

        TextView title= ViewHolder.get(convertView,R.id.active_item_title);
        title.setText(list.get(position).getSource());
        TextView time=ViewHolder.get(convertView,R.id.active_item_time);
        // On a ParseException the stack trace is printed and the time view keeps the text it
        // already had.
        try {
            time.setText(DateUtil.longToString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView value=ViewHolder.get(convertView,R.id.active_item_value);
        String activity=list.get(position).getActivity();
        // A null or empty activity empties the value view's text.
        if (activity!=null&&!activity.equals("")) {
            // substring(0, 1) needs at least one character, which the empty check above
            // guarantees. Both branches show the text as given, with the same colour.
            if (activity.substring(0, 1).equals("-")) {
                value.setText(activity);
                value.setTextColor(((Activity)context).getResources().getColor(R.color.show_house_lin));
            } else {
                value.setText(activity);
                value.setTextColor(((Activity)context).getResources().getColor(R.color.show_house_lin));
            }
        } else {
            value.setText("");
        }

        return convertView;
    }


}
