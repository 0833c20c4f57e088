/*
 * Fills active_item rows with contribution records. Each row shows the source as its title, the
 * add time as "yyyy-MM-dd HH:mm", and the contribution value with a leading "+". getCount and
 * getItem treat a null list as empty. getView reuses convertView and casts the context to Activity
 * to resolve the text colour.
 */
package com.calvitix.runing.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.ContributionValueEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class ContributionValueAdapter extends MyBaseAdapter {
    Context context;
    List<ContributionValueEntity> list;

    public ContributionValueAdapter(Context context, List<ContributionValueEntity> list) {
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

    /**
     * This silences the lint check for passing a colour resource id where a colour is expected.
     * The colour below is resolved through getResources().getColor before it is set.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null)
            convertView=View.inflate(context, R.layout.active_item,null);
        TextView title= ViewHolder.get(convertView,R.id.active_item_title);
        title.setText(list.get(position).getSource());
        TextView time=ViewHolder.get(convertView,R.id.active_item_time);
        try {
            time.setText(DateUtil.longToString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView value=ViewHolder.get(convertView,R.id.active_item_value);
        // The value always gets a "+" whatever its sign. CandySubsidiaryAdapter, by contrast,
        // checks for a leading "-".
        value.setText("+"+list.get(position).getContributionvalue());
        value.setTextColor(((Activity)context).getResources().getColor(R.color.show_house_lin));

        return convertView;
    }


}
