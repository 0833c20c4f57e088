/*
 * Shows products in a RecyclerView using the home_page_rv_item layout. newViewHolder builds a
 * ShopHolder, which binds its views and routes taps on the whole row to the listener.
 * onBindViewHolder then fills the row with the logo, name, intro and a price line built from four
 * price fields. setClickListener must be called before rows are created, because each holder keeps
 * the listener it was given.
 */
package com.calvitix.runing.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.impl.RecyclerViewClickListener;
import com.calvitix.runing.util.StringTools;

public class HomePageProductAdapter extends BaseRecyclerAdapter<ProductEntity, HomePageProductAdapter.ShopHolder> {

    private RecyclerViewClickListener clickListener;
    private String moneySymbol;

    public HomePageProductAdapter(Context context) {
        super(context);
        moneySymbol = context.getString(R.string.hint_money_symbol);
    }

    /**
     * A holder that already exists keeps its old listener, so a new one only reaches rows created
     * after this call.
     */
    public void setClickListener(RecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public HomePageProductAdapter.ShopHolder newViewHolder(View view) {
        return new ShopHolder(view, clickListener);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HomePageProductAdapter.ShopHolder holder, int position) {
        ProductEntity productEntity = data.get(position);

        String logo = productEntity.getLogo();
        // A missing logo, including the literal text "null", shows the default image. Any other
        // value is loaded through getImage.
        if (logo == null || logo.equals("null") || logo.equals("")) {
            holder.imPImg.setImageResource(R.mipmap.logo_default);
        } else {
            getImage(context, holder.imPImg, logo);
        }
        holder.tvName.setText(productEntity.getName());
        holder.tvTip.setText(productEntity.getIntro());

        // The price text follows this order: a non-zero price first, then a non-zero benefit
        // price, then the benefit coin quantity, then the current coin price. Inside the first
        // branch, later setText calls overwrite earlier ones. For example, with price 10, benefit
        // price 8 and current coin price 5, the text becomes "¥" plus 8, then "¥" plus 10 plus "+"
        // and 5 "闪点". So the benefit price only stays when neither coin amount is set.
        if (productEntity.getPrice() != 0 && productEntity.getPrice() != 0.00) {
            holder.tvPrice.setText("¥" + productEntity.getPrice());
            if (productEntity.getBenifitPrice() != 0) {
                holder.tvPrice.setText("¥" + productEntity.getBenifitPrice());
            }
            // When both coin amounts are set, the current coin price wins over the benefit coin
            // quantity.
            if (productEntity.getCurrentCoinPrice() != 0
                    && productEntity.getCurrentCoinPrice() != 0.00) {
                holder.tvPrice.setText("¥" + productEntity.getPrice() + "+"
                        + StringTools
                        .doubleToString2(productEntity.getCurrentCoinPrice()) + "闪点");
            } else if (productEntity.getBenifitCoinqty() != 0
                    && productEntity.getBenifitCoinqty() != 0.00) {
                holder.tvPrice.setText("¥" + productEntity.getPrice() + "+"
                        + StringTools
                        .doubleToString2(productEntity.getBenifitCoinqty()) + "闪点");
            }
        } else if (productEntity.getBenifitPrice() != 0 && productEntity.getBenifitPrice() != 0.00) {
            holder.tvPrice.setText("¥" + productEntity.getBenifitPrice());
            if (productEntity.getCurrentCoinPrice() != 0
                    && productEntity.getCurrentCoinPrice() != 0.00) {
                holder.tvPrice.setText("¥" + productEntity.getBenifitPrice() + "+"
                        + StringTools
                        .doubleToString2(productEntity.getCurrentCoinPrice()) + "闪点");
            } else if (productEntity.getBenifitCoinqty() != 0
                    && productEntity.getBenifitCoinqty() != 0.00) {
                holder.tvPrice.setText("¥" + productEntity.getBenifitPrice() + "+"
                        + StringTools
                        .doubleToString2(productEntity.getBenifitCoinqty()) + "闪点");
            }
        } else if (productEntity.getBenifitCoinqty() != 0
                && productEntity.getBenifitCoinqty() != 0.00) {
            holder.tvPrice.setText(StringTools
                    .doubleToString2(productEntity.getBenifitCoinqty()) + "闪点");
        } else {
            holder.tvPrice.setText(StringTools
                    .doubleToString2(productEntity.getCurrentCoinPrice()) + "闪点");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_page_rv_item;
    }

    /**
     * Holds one row's views, filled by KnifeKit.bind, and passes taps on the whole row to the
     * listener.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imPImg)
        ImageView imPImg;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTip)
        TextView tvTip;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.rLayoutBg)
        RelativeLayout rLayoutBg;

        RecyclerViewClickListener clickListener;

        public ShopHolder(View view, RecyclerViewClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
            // Binding fills the @BindView fields that onBindViewHolder reads. It runs in the
            // constructor, so the fields are set before the first bind.
            KnifeKit.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The row view itself is passed along, together with the holder's position at the
                // moment of the tap.
                clickListener.setRVOnclickListenr(view, getPosition());
            }
        }
    }


}
