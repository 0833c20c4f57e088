/*
 * Fills one list row per TradingSellCandyEntity. getView reads the item at the row's position,
 * resets and fills each view of a trading_candy_buy_item layout, and sets the row's cancel view to
 * open ClubDeleteActivity for a confirmation. Rows are recycled, so every field is set again on
 * each call. The context passed in must be a MyTradingActivity, because the click handler casts it
 * to start the activity for a result.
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

public class TradingSellCandyAdapter extends MyBaseAdapter {

    Context context;

    /**
     * Kept by reference, not copied, so edits the caller makes to this list show up once the list
     * view is told to refresh; a null list gives zero rows.
     */
    List<TradingSellCandyEntity> list;

    private CancleCandyBuy cancleCandyBuy;


    public TradingSellCandyAdapter(Context context, List<TradingSellCandyEntity> list) {
        this.context = context;
        this.list = list;

    }

    public void setCancleCandyBuyImp(CancleCandyBuy cancleCandyBuy) {
        this.cancleCandyBuy = cancleCandyBuy;
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null) return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so row ids carry no information here.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = View.inflate(context, R.layout.trading_candy_buy_item, null);

        RoundedImageView logo = ViewHolder.get(convertView, R.id.trading_candy_item_logo);
        // Set first because a recycled row would otherwise keep the previous row's logo until a
        // new image loads, or keep it for good when this row has none.
        logo.setImageResource(R.mipmap.logo_default);
        // The literal text "null" is treated like a real null, and in both cases no logo load is
        // started and the default logo stays.
        if (list.get(position).getLogo() != null && !list.get(position).getLogo().equals("null"))
            getImage(context, logo, list.get(position).getLogo());

        TextView name = ViewHolder.get(convertView, R.id.trading_candy_buy_item_name);
        // Falls back to the numeric id when the nickname is null or the text "null"; for example a
        // row with id 42 and no nickname shows "42".
        if ((list.get(position).getNikename() != null && !list.get(position).getNikename().equals("null"))) {
            name.setText("" + list.get(position).getNikename());
        } else name.setText("" + list.get(position).getId());


        TextView price = ViewHolder.get(convertView, R.id.trading_candy_buy_item_unit_price);
        price.setText("" + list.get(position).getUnitprice());

        TextView number = ViewHolder.get(convertView, R.id.trading_candy_buy_item_number);
        number.setText("" + list.get(position).getCointotal());

        TextView value = ViewHolder.get(convertView, R.id.trading_candy_buy_item_value);
        value.setText("最近30日成交" + list.get(position).getVolumes() + "笔");

        TextView time = ViewHolder.get(convertView, R.id.trading_candy_buy_item_time);
        // If formatting throws, the stack trace is printed and the time view keeps whatever text
        // it already had.
        try {
            time.setText(DateUtil.longToString(list.get(position).getAddtime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TextView cancle = ViewHolder.get(convertView, R.id.trading_candy_buy_item_clean);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ask for confirmation; the result comes back to MyTradingActivity
                Intent intent = new Intent(context, ClubDeleteActivity.class);
                // Reads the row at the position captured when this listener was attached; each
                // getView call attaches a new listener, so a recycled row sends the id of the item
                // it currently shows.
                intent.putExtra("id", "" + list.get(position).getId());
                intent.putExtra("title", "确认取消订单吗?");
                intent.putExtra("type", "2");
                ((MyTradingActivity) context).startActivityForResult(intent, 101);
            }
        });
        return convertView;
    }

    public interface CancleCandyBuy {
    }
}
