/*
 * Lists past tasks using the same task_my_item row and the same fields as TaskMyAdapter: name,
 * name-based icon, steps, activity, coin price, coin gain, time range and number. The only visible
 * difference in the row is that the two times are joined by a single "-". A null list counts as
 * empty in getCount and getItem, and each row is filled from list.get(position) in getView.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.MyTaskHistoryEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class TaskScrollHistoryAdapter extends MyBaseAdapter {
    List<MyTaskHistoryEntity> list;
    Context context;

    public TaskScrollHistoryAdapter(Context context, List<MyTaskHistoryEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never reached with it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.task_my_item,null);
        }
        TextView name_text=ViewHolder.get(convertView,R.id.task_my_name);
        name_text.setText(list.get(position).getName());
        ImageView logo_image=ViewHolder.get(convertView,R.id.task_my_logo);
        // The same exact-name table as the current task list chooses the icon; the mapping does
        // not follow name order, and any unmatched or null name shows task_scroll_four.
        if ("一级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_four);
        } else if ("二级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_three);
        } else if ("三级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_five);
        } else if ("四级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_six);
        } else if ("五级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_two);
        } else if ("超级闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_seven);
        } else if ("职业闪步任务".equals(list.get(position).getName())) {
            logo_image.setImageResource(R.mipmap.task_scroll_one);
        } else{
            logo_image.setImageResource(R.mipmap.task_scroll_four);
        }
        TextView total_text=ViewHolder.get(convertView,R.id.task_my_total);
        // The step count gets the 步 suffix, e.g. 8000 becomes "8000步".
        total_text.setText(list.get(position).getSteps()+"步");
        TextView active_text=ViewHolder.get(convertView,R.id.task_my_active);
        // ""+ makes the numbers into text so setText does not treat them as resource ids.
        active_text.setText(""+list.get(position).getActivity());
        TextView exchange_text=ViewHolder.get(convertView,R.id.task_my_exchange);
        exchange_text.setText(""+list.get(position).getCoinprice());
        TextView candy_text=ViewHolder.get(convertView,R.id.task_my_candy);
        candy_text.setText(""+list.get(position).getCoinget());
        TextView cycle_text=ViewHolder.get(convertView,R.id.task_my_cycle);
        try {
            // Second-precision start and end joined by one dash. On ParseException the text is not
            // set, so a reused row keeps its previous value.
            cycle_text.setText(DateUtil.longToString(list.get(position).getBegintime(),"yyyy-MM-dd HH:mm:ss")+"-"+DateUtil.longToString(list.get(position).getEndtime(),"yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView serial_number_text=ViewHolder.get(convertView,R.id.task_my_serial_number);
        // The task number is shown as plain text.
        serial_number_text.setText(""+list.get(position).getNo());

        return convertView;
    }
}
