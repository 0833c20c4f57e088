/*
 * Binds cart entries from the inherited data list into CartHolder rows and routes each click by
 * the view touched. Two protected flags, checkShow and amShow, let a subclass hide the tick box
 * and swap the − / + control for an "x qty" label. Rows read these flags only while binding, so a
 * change needs a rebind. Each entity's selected flag drives the tick, and the adapter writes it
 * only in resetRecord. The OnClickAddMinusListener therefore has to update the entity, or the next
 * bind restores the old tick.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.entity.ShoppingCartEntity;
import com.calvitix.runing.ui.impl.OnClickAddMinusListener;
import com.calvitix.runing.ui.impl.RecyclerViewClickListener;

/**
 * Cart rows: tick box, picture, name, unit price (¥ price, or the 闪点 price when cointotal is set)
 * and the − count + control. Ticks and +/− go to the OnClickAddMinusListener, taps and long
 * presses to the RecyclerViewClickListener.
 */
public class ShoppingCartAdapter extends BaseRecyclerAdapter<ShoppingCartEntity, ShoppingCartAdapter.CartHolder> {

    /**
     * Optional; without it, row taps do nothing and long presses are still consumed.
     */
    private RecyclerViewClickListener clickListener;
    /**
     * Optional; without it, tick, minus and plus clicks change nothing beyond the CheckBox's own
     * toggle.
     */
    private OnClickAddMinusListener amImpl;
    protected boolean checkShow = true;
    protected boolean amShow = true;

    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    public void setClickListener(RecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAmImpl(OnClickAddMinusListener amImpl) {
        this.amImpl = amImpl;
    }

    /**
     * Forgets the ticks: after a reload no row is ticked (the total starts again at zero).
     */
    public void resetRecord() {
        for (ShoppingCartEntity entity : data) {
            entity.setSelected(false);
        }
        // Needed because ticks are only applied in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_item;
    }

    @Override
    public CartHolder newViewHolder(View view) {
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, int position) {
        ShoppingCartEntity entity = data.get(position);
        getImage(context, holder.imLogo, entity.getLogo());
        holder.tvGoodsName.setText(entity.getGoodsname());
        String coin = entity.getCointotal();
        // The points price is text, and null, "", "null", "0" and "0.0" all mean none. So "5"
        // shows "5闪点", while "0.0" shows the money symbol plus the price; "0.00" still counts as a
        // points price.
        if (coin == null || "0".equals(coin) || "null".equals(coin) || "".equals(coin) || "0.0".equals(coin)) {
            holder.tvUnitPrice.setText(context.getString(R.string.hint_money_symbol) + entity.getPrice());
        } else {
            holder.tvUnitPrice.setText(coin + "闪点");
        }
        holder.tvNumber.setText(entity.getQty() + "");
        holder.tvQty.setText("x" + entity.getQty());
        // tvNumber and tvQty carry the same count; amShow true shows the − / + control and hides
        // the label.
        holder.tvQty.setVisibility(amShow ? View.GONE : View.VISIBLE);
        holder.llAddMinus.setVisibility(amShow ? View.VISIBLE : View.GONE);
        // At quantity 1 the minus shows its disabled image, but the click still reaches
        // setOnClickMinus, so the listener sets the floor.
        holder.imMinus.setImageResource(entity.getQty() > 1 ? R.mipmap.shop_card_minus : R.mipmap.shop_card_minus_no);
        holder.cbCheck.setVisibility(checkShow ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are recycled; setChecked fires no OnClickListener, so
        // this does not call back into onClick.
        holder.cbCheck.setChecked(entity.isSelected());
    }

    public class CartHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CheckBox cbCheck;
        ImageView imLogo;
        TextView tvGoodsName;
        TextView tvUnitPrice;
        TextView tvQty;
        View llAddMinus;
        ImageView imMinus;
        TextView tvNumber;
        TextView tvAdd;

        public CartHolder(View view) {
            super(view);
            cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
            imLogo = (ImageView) view.findViewById(R.id.imLogo);
            tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
            tvUnitPrice = (TextView) view.findViewById(R.id.tvUnitPrice);
            tvQty = (TextView) view.findViewById(R.id.tvQty);
            llAddMinus = view.findViewById(R.id.llAddMinus);
            imMinus = (ImageView) view.findViewById(R.id.imMinus);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvAdd = (TextView) view.findViewById(R.id.tvAdd);
            // The row and the three controls share this listener, and onClick tells them apart by
            // identity.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            cbCheck.setOnClickListener(this);
            imMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Clicks that land while the row has no adapter position, such as during a removal,
            // are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == cbCheck) {
                // The CheckBox has already toggled when onClick runs, so isChecked is the new
                // state.
                if (amImpl != null) amImpl.setOnSelectedClick(position, cbCheck.isChecked());
            } else if (v == imMinus) {
                if (amImpl != null) amImpl.setOnClickMinus(position);
            } else if (v == tvAdd) {
                if (amImpl != null) amImpl.setOnClickAdd(position);
            } else if (clickListener != null) {
                clickListener.setRVOnclickListenr(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.setRVLongOnClickListener(v, position);
            }
            // Returns true even without a listener, so a long press never also counts as a tap.
            return true;
        }
    }
}
