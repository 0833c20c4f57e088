/*
 * Binds OrderOneEntity orders to rows of the order_item layout. getView inflates a row only when
 * none is given for reuse, fills the product summary from the first detail entry, then sets the
 * price block, order number, formatted add time and a status label. A nonzero coin total selects a
 * 闪点 amount; otherwise the price appears behind a ¥ symbol. Freight is hidden on every row, and
 * the status label is always shown with the issue_order_sell background.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.util.DateUtil;
import com.calvitix.runing.util.ViewHolder;

import java.text.ParseException;
import java.util.List;

public class OrderThreeAdapter extends MyBaseAdapter
{

    Context context;
    List<OrderOneEntity> list;

    public OrderThreeAdapter(Context context,List<OrderOneEntity> list)
    {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount()
    {
        // Relies on a non-null list, whose size is read directly; each element is one row.
        return list.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns null for every position, so the entity is not reachable through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (view==null)
        {
            view=View.inflate(context, R.layout.order_item,null);
        }
        // Only the first detail entry fills the logo, title and quantity. With no entries these
        // views are left empty.
        ((ImageView) ViewHolder.get(view,R.id.order_item_logo)).setImageDrawable(null);
        ((TextView) ViewHolder.get(view,R.id.order_item_title)).setText("");
        ((TextView) ViewHolder.get(view,R.id.order_item_number)).setText("");
        if (list.get(i).getDetailList()!=null)
        {
            List<OrderOneEntity.DetailListBean> detailListBeenList=list.get(i).getDetailList();
            if (detailListBeenList==null||detailListBeenList.size()==0)
            {

            }else
            {
                ImageView orderItemLogo= ViewHolder.get(view,R.id.order_item_logo);
                // Detail entry 0's logo is loaded through getImage inherited from MyBaseAdapter.
                getImage(context,orderItemLogo,detailListBeenList.get(0).getLogo());

                TextView orderItemTitle= ViewHolder.get(view,R.id.order_item_title);
                orderItemTitle.setText(detailListBeenList.get(0).getGoodsname());

                TextView orderItemName= ViewHolder.get(view,R.id.order_item_name);

                TextView orderItemSize= ViewHolder.get(view,R.id.order_item_size);

                TextView orderItemNumber= ViewHolder.get(view,R.id.order_item_number);
                // Quantity appears behind the label 数量: (quantity), so a qty of 1 gives "数量:1".
                orderItemNumber.setText("数量:"+detailListBeenList.get(0).getQty());

            }
        }

        TextView orderItemTotalPrice= ViewHolder.get(view,R.id.order_item_total_price);
        TextView orderItemRealPayment= ViewHolder.get(view,R.id.order_item_real_payment);
        TextView order_item_total_price_symbol= ViewHolder.get(view,R.id.order_item_total_price_symbol);
        TextView order_item_real_payment_symbol= ViewHolder.get(view,R.id.order_item_real_payment_symbol);
        // A nonzero coin total fills both amount views with that total and the 闪点 suffix, and
        // hides the ¥ symbols. A zero coin total shows the price in both views with the ¥ symbols
        // visible. The two amount views never differ.
        if (list.get(i).getCointotal()!=0.0&&list.get(i).getCointotal()!=0.0)
        {
            order_item_total_price_symbol.setVisibility(View.GONE);
            order_item_real_payment_symbol.setVisibility(View.GONE);
            orderItemTotalPrice.setText(list.get(i).getCointotal()+"闪点");
            orderItemRealPayment.setText(list.get(i).getCointotal()+"闪点");
        }else
        {
            order_item_total_price_symbol.setVisibility(View.VISIBLE);
            order_item_real_payment_symbol.setVisibility(View.VISIBLE);
            order_item_total_price_symbol.setText("¥");
            order_item_real_payment_symbol.setText("¥");
            orderItemTotalPrice.setText(list.get(i).getPrice()+"");
            orderItemRealPayment.setText(list.get(i).getPrice()+"");
        }

        TextView orderItemNo= ViewHolder.get(view,R.id.order_item_no);
        // The order number becomes text by appending an empty string.
        orderItemNo.setText(list.get(i).getOrderno()+"");

        TextView orderItemTime= ViewHolder.get(view,R.id.order_item_time);
        try
        {
            // The add time is rendered as yyyy-MM-dd HH:mm:ss by DateUtil.longToString. A
            // ParseException is printed, and the time view then keeps its previous text.
            orderItemTime.setText(DateUtil.longToString(list.get(i).getAddtime(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        TextView orderItemFreight= ViewHolder.get(view,R.id.order_item_freight);
        // Freight is hidden on every row.
        orderItemFreight.setVisibility(View.GONE);

        TextView orderItemSumbit= ViewHolder.get(view,R.id.order_item_sumbit);
        // Codes 1 to 6 give awaiting payment, paid, shipped, cancelled, receipt confirmed and
        // refunded. Any other code sets no text, leaving whatever the label held before.
        int status=list.get(i).getStatus();
        if (status==1)
        {
            orderItemSumbit.setText("待付款");
        }else if (status==2)
        {
            orderItemSumbit.setText("已付款");
        }else if (status == 3)
        {
            orderItemSumbit.setText("已发货");
        }else if (status == 4)
        {
            orderItemSumbit.setText("已取消");
        }else if (status == 5)
        {
            orderItemSumbit.setText("确认收货");
        }else if (status == 6)
        {
            orderItemSumbit.setText("已退款");
        }
        // Background and visibility do not depend on the status, so each row's label has the same
        // style.
        orderItemSumbit.setBackgroundResource(R.drawable.issue_order_sell);
        orderItemSumbit.setVisibility(View.VISIBLE);

        return view;
    }

}
