/*
 * Fills active_item rows with coin records from PointSubsidiaryEntity. Each row shows the log
 * record as its title and the add time as "yyyy-MM-dd HH:mm". It also shows a signed coin amount
 * rounded to ten decimals. A null list reports zero rows, and recycled rows have each field set
 * again.
 */
package com.calvitix.runing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.PointSubsidiaryEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

public class CandySubsidiaryAdapter extends MyBaseAdapter {
    Context context;
    List<PointSubsidiaryEntity> list;

    public CandySubsidiaryAdapter(Context context, List<PointSubsidiaryEntity> list) {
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
        if (convertView==null)
            convertView=View.inflate(context, R.layout.active_item,null);
        TextView title= ViewHolder.get(convertView,R.id.active_item_title);
        // Appending "" turns the log record into text, so a null object is shown as "null".
        title.setText(list.get(position).getLogrecord()+"");

        TextView time=ViewHolder.get(convertView,R.id.active_item_time);
        try {
            time.setText(DateUtil.longToString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView value=ViewHolder.get(convertView,R.id.active_item_value);
        String coinnum=list.get(position).getCoinnum();
        if (coinnum!=null&&!coinnum.equals("")) {
            // Text that is not a number makes the BigDecimal constructor throw
            // NumberFormatException, and that exception is not caught here.
            BigDecimal bigDecimal=  new BigDecimal(coinnum);
            // Rounded half up, so there are always ten decimals. For example, "1.5"
            // becomes "1.5000000000", and 0.12345678905 becomes "0.1234567891".
            bigDecimal=bigDecimal.setScale(10,BigDecimal.ROUND_HALF_UP);
            coinnum=bigDecimal.toPlainString();
            // After rounding, a negative amount already carries its "-" and is shown as it is.
            // Anything else gets a "+", so "0" shows as "+0.0000000000" and "2" shows as
            // "+2.0000000000".
            if (coinnum.substring(0, 1).equals("-")) {
                value.setText(coinnum);
                value.setTextColor(((Activity)context).getResources().getColor(R.color.show_house_lin));
            } else {
                value.setText("+"+coinnum);
                value.setTextColor(((Activity)context).getResources().getColor(R.color.show_house_lin));
            }
        } else {
            value.setText("");
        }

        return convertView;
    }


}
