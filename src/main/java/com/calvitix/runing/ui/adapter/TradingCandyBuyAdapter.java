/*
 * Lists candy sell orders in trading_candy_buy_item rows, with the logo, the nickname or the id,
 * unit price, coin total, a 30-day deal count and the time each order was added. Each row's cancel
 * text opens ClubDeleteActivity with the order id. That start goes through the context cast to
 * MyTradingActivity with request code 101, so the adapter only works when built with a
 * MyTradingActivity. A null list counts as empty in getCount and getItem.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.entity.TradingSellCandyEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class TradingCandyBuyAdapter extends MyBaseAdapter {
    Context context;
    List<TradingSellCandyEntity> list;

    public TradingCandyBuyAdapter(Context context, List<TradingSellCandyEntity> list) {
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.trading_candy_buy_item,null);
        }
        RoundedImageView logo_image=ViewHolder.get(convertView,R.id.trading_candy_item_logo);
        // The default logo is set first on every bind, so a row whose order has no logo never
        // keeps the image of the row it showed before. A real logo is then handed to getImage.
        logo_image.setImageResource(R.mipmap.logo_default);
        // The literal string "null" is treated the same as a missing logo; in either case no image
        // is requested for this row and the default logo stays.
        if (list.get(position).getLogo() != null && !list.get(position).getLogo().equals("null")) {
            getImage(context,logo_image,list.get(position).getLogo());
        }
        TextView name_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_name);
        // The nickname is shown unless it is null or the text "null"; in either of those cases the
        // order id is shown as text instead.
        if (list.get(position).getNikename() != null && !list.get(position).getNikename().equals("null")) {
            name_text.setText(""+list.get(position).getNikename());
        } else {
            name_text.setText(""+list.get(position).getId());
        }
        TextView unit_price_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_unit_price);
        unit_price_text.setText(""+list.get(position).getUnitprice());
        TextView number_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_number);
        number_text.setText(""+list.get(position).getCointotal());
        TextView value_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_value);
        // The volume is inserted into the phrase, e.g. 7 gives "最近30日成交7笔".
        value_text.setText("最近30日成交"+list.get(position).getVolumes()+"笔");
        TextView time_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_time);
        try {
            // The add time is shown to the minute. On ParseException setText is skipped and a
            // recycled row keeps its old time.
            time_text.setText(DateUtil.longToString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView clean_text=ViewHolder.get(convertView,R.id.trading_candy_buy_item_clean);
        // The listener is replaced on each bind and reads the order at the captured position when
        // clicked.
        clean_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the order id as text, a question title and type "1". The start
                // goes through a cast of context to MyTradingActivity, which throws
                // ClassCastException for any other context.
                Intent intent = new Intent(context,ClubDeleteActivity.class);
                intent.putExtra("id",""+list.get(position).getId());
                intent.putExtra("title","确认取消订单吗?");
                intent.putExtra("type","1");
                ((MyTradingActivity)context).startActivityForResult(intent,101);
            }
        });
        return convertView;
    }
}
