/*
 * Lists exchange orders from ExchangePayEntity and gives each row one action button. The button's
 * label and target depend on who placed the order and on type. getView fills the default logo,
 * nickname, volume, dollar unit price and coin total. The current member's own order opens
 * ClubDeleteActivity with request code 101 to confirm cancelling. Other orders open
 * TradingSellActivity with request code 100, as a transfer when type is "2" and as a demand
 * otherwise. The Activity passed in starts these screens and receives their results.
 */
package com.calvitix.runing.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.TradingSellActivity;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.util.ViewHolder;

import java.util.List;

public class ExchangeAdapter extends MyBaseAdapter {
    /**
     * The constructor always replaces this default. A null type would throw at the equals check in
     * getView.
     */
    String type = "1";
    /**
     * seach is not read here. It is only forwarded as the "type" extra to TradingSellActivity.
     */
    String seach = "";
    Activity context;
    List<ExchangePayEntity> list;

    public ExchangeAdapter(Activity context, List<ExchangePayEntity> list, String type, String seach) {
        this.context = context;
        this.list = list;
        this.seach = seach;
        this.type = type;
    }


    @Override
    public int getCount() {
        // The list must not be null here, because size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.exchange_item, null);
        RoundedImageView logo = ViewHolder.get(convertView, R.id.exchange_item_logo);

        final ExchangePayEntity entity = list.get(position);

        logo.setImageResource(R.mipmap.logo_default);

        TextView name = ViewHolder.get(convertView, R.id.exchange_item_name);
        name.setText(entity.getNikename());

        TextView volumes = ViewHolder.get(convertView, R.id.exchange_item_clinch_deal);
        try {
            // The value is parsed from its text, so "12" shows as "12.0". A parse failure is only
            // logged, and the view is emptied.
            volumes.setText(Double.parseDouble(list.get(position).getVolumes() + "") + "");
        } catch (Exception e) {
            e.printStackTrace();
            volumes.setText("");
        }

        TextView unitprice = ViewHolder.get(convertView, R.id.exchange_item_unit_price);
        unitprice.setText("$" + list.get(position).getUnitprice());

        TextView cointotal = ViewHolder.get(convertView, R.id.exchange_item_num);
        cointotal.setText(list.get(position).getCointotal() + "");


        TextView submit = ViewHolder.get(convertView, R.id.exchange_item_sumbit);

        // Ids are compared as text, so the member id is first appended to "". A match means the
        // logged-in member owns this order.
        if (MyApplication.getApplication().getId().equals(list.get(position).getMemberid() + "")) {
            submit.setText("取消");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClubDeleteActivity receives the order id and the confirmation question.
                    // Request code 101 keeps a cancel result apart from the 100 used by trades.
                    Intent intent = new Intent(context, ClubDeleteActivity.class);
                    if (list.get(position) != null) {
                        intent.putExtra("id", list.get(position).getId() + "");
                        intent.putExtra("title", "确认取消订单吗?");
                        context.startActivityForResult(intent, 101);
                    }
                }
            });
            //自己的商品可以取消,不能购买
        } else if (type.equals("2")) {
            // 转让
            submit.setText("转让");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a stored "0" under getIsrealauth blocks the action with a toast. A
                    // missing key reads as "" and is let through.
                    if (MyApplication.getApplication().mSp.getString("getIsrealauth", "").equals("0")) {
                        ViewHolder.showToast(context, "未实名不能转让哦");
                    } else {
                        Intent intent = new Intent(context, TradingSellActivity.class);
                        intent.putExtra("id", list.get(position).getId() + "");
                        intent.putExtra("price", list.get(position).getUnitprice() + "");
                        // handlingfee is "1" here and "0" for a demand. Apart from the label and
                        // toast, that is the only difference between the two intents.
                        intent.putExtra("handlingfee", "1");
                        intent.putExtra("cointotal", list.get(position).getCointotal() + "");
                        intent.putExtra("type", seach);
                        context.startActivityForResult(intent, 100);
                    }
                }
            });
        } else {
            //需求
            submit.setText("需求");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApplication.getApplication().mSp.getString("getIsrealauth", "").equals("0")) {
                        ViewHolder.showToast(context, "未实名不能需求哦");
                    } else {
                        Intent intent = new Intent(context, TradingSellActivity.class);
                        intent.putExtra("id", list.get(position).getId() + "");
                        intent.putExtra("handlingfee", "0");
                        intent.putExtra("price", list.get(position).getUnitprice() + "");
                        intent.putExtra("cointotal", list.get(position).getCointotal() + "");
                        intent.putExtra("type", seach);
                        context.startActivityForResult(intent, 100);
                    }
                }
            });
        }
        return convertView;
    }
}
