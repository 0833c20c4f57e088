/*
 * Lists the user's trades in the same trading_candy_buy_item row, filled with the logo, the
 * nickname or the id, and the time added. It hides the unit-price block and the 30-day count and
 * zeroes the margins of the time label. The action text shows a status label chosen from the
 * trade's status code. getCount and getItem read the list without a null check, so it must not be
 * null.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.TradingInEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class TradingInAdapter extends MyBaseAdapter {
    Context context;
    List<TradingInEntity> list;

    public TradingInAdapter(Context context, List<TradingInEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.trading_candy_buy_item,null);
        }
        RoundedImageView logo_image=ViewHolder.get(convertView,R.id.trading_candy_item_logo);
        // The default logo is set first, so rows without a logo never keep a previous image. Only
        // a non-null logo other than the text "null" goes to getImage.
        logo_image.setImageResource(R.mipmap.logo_default);
        // The literal "null" is treated as no logo, and the default logo stays.
        if (list.get(position).getLogo() != null && !list.get(position).getLogo().equals("null")) {
            getImage(context,logo_image,list.get(position).getLogo());
        }
        TextView name_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_name);
        // The nickname is shown unless it is null or "null"; in those cases the trade id is shown
        // instead.
        if (list.get(position).getNikename() != null && !list.get(position).getNikename().equals("null")) {
            name_text.setText(""+list.get(position).getNikename());
        } else {
            name_text.setText(""+list.get(position).getId());
        }
        TextView unit_price_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_unit_price);
        TextView number_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_number);
        TextView value_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_value);
        TextView time_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_time);
        try {
            // Minute-precision time. On ParseException setText is skipped and a recycled row keeps
            // its old text.
            time_text.setText(DateUtil.longToString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        View lay1= ViewHolder.get(convertView,R.id.trading_candy_buy_item_unit_price_lay);
        // These visibility and margin changes run on every bind, so all rows look the same whether
        // freshly inflated or reused.
        lay1.setVisibility(View.GONE);
        View lay2= ViewHolder.get(convertView,R.id.trading_candy_buy_item_time_lay);
        value_text.setVisibility(View.GONE);
        TextView time_text_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_time_tv);
        // The cast assumes the time label sits in a LinearLayout. Setting the params back applies
        // the zero margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) time_text_text.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        time_text_text.setLayoutParams(layoutParams);
        TextView clean_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_clean);
        // Status codes 1 to 5 each map to one label, e.g. 4 shows "已取消". Any other code leaves the
        // text as it was, which on a reused row is the label of the trade it last showed.
        if (1 == list.get(position).getStatus()) {
            clean_text.setText("待付款");
        } else if (2 == list.get(position).getStatus()) {
            clean_text.setText("已付款");
        } else if (3 == list.get(position).getStatus()) {
            clean_text.setText("已付闪点");
        } else if (4 == list.get(position).getStatus()) {
            clean_text.setText("已取消");
        } else if (5 == list.get(position).getStatus()) {
            clean_text.setText("已完成");
        }
        return convertView;
    }
}
