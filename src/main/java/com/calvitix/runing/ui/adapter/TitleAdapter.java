/*
 * Lists notices from a list held by reference, and getCount treats a null list as empty. Each row
 * reuses the recycled view and shows the title plus addtime, formatted by DateUtil.longToString
 * with "yyyy-MM-dd HH:mm".
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.TitleEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * The notice rows of TitleActivity: title and time ("yyyy-MM-dd HH:mm").
 */
public class TitleAdapter extends MyBaseAdapter {
    Context context;
    List<TitleEntity> list;

    public TitleAdapter(Context context, List<TitleEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; ListView only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.title_item, null);
        TextView title = ViewHolder.get(convertView, R.id.title_item_title);
        title.setText(list.get(position).getTitle());
        TextView time = ViewHolder.get(convertView, R.id.title_item_time);
        // If the conversion throws ParseException, the trace is printed and the time view keeps
        // its previous text, which on a recycled row is another notice's time.
        try {
            time.setText(DateUtil.longToString(list.get(position).getAddtime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
