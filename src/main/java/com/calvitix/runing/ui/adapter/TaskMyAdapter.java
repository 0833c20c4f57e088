/*
 * Lists the user's tasks in task_my_item rows, each showing the name, an icon chosen by that name,
 * the step total, activity, coin price, coin gain, the begin-to-end time range and the task
 * number. A null list counts as empty in getCount and getItem. getView reads each field straight
 * from list.get(position).
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.MyTaskEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class TaskMyAdapter extends MyBaseAdapter {
    List<MyTaskEntity> list;
    Context context;

    public TaskMyAdapter(Context context, List<MyTaskEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks getView for a row.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.task_my_item,null);
        }
        TextView name_text=ViewHolder.get(convertView,R.id.task_my_name);
        name_text.setText(list.get(position).getName());
        ImageView logo_image=ViewHolder.get(convertView,R.id.task_my_logo);
        // The icon comes from an exact match against seven fixed task names, and the order of the
        // icons does not follow the order of the names: the first name maps to task_scroll_four
        // and the fifth to task_scroll_two. Any other name, including null, falls back to
        // task_scroll_four.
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
        // The step count gets the 步 suffix, e.g. 12000 becomes "12000步".
        total_text.setText(list.get(position).getSteps()+"步");
        TextView active_text=ViewHolder.get(convertView,R.id.task_my_active);
        // ""+ turns the number into text. A TextView given a bare int would treat it as a string
        // resource id.
        active_text.setText(""+list.get(position).getActivity());
        TextView exchange_text=ViewHolder.get(convertView,R.id.task_my_exchange);
        exchange_text.setText(""+list.get(position).getCoinprice());
        TextView candy_text=ViewHolder.get(convertView,R.id.task_my_candy);
        candy_text.setText(""+list.get(position).getCoinget());
        TextView cycle_text=ViewHolder.get(convertView,R.id.task_my_cycle);
        try {
            // Both times use the same second-precision pattern and are joined by "--". If
            // longToString throws ParseException, setText is skipped and a recycled row keeps its
            // earlier range.
            cycle_text.setText(DateUtil.longToString(list.get(position).getBegintime(),"yyyy-MM-dd HH:mm:ss")+"--"+DateUtil.longToString(list.get(position).getEndtime(),"yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView serial_number_text=ViewHolder.get(convertView,R.id.task_my_serial_number);
        serial_number_text.setText(""+list.get(position).getNo());

        return convertView;
    }
}
