package com.calvitix.runing.ui.adapter;

import android.content.Context;

/**
 * The checkout rows: the cart row with its tick box and − / + shown or hidden.
 */
public class ShoppingPayAdapter extends ShoppingCartAdapter {

    public ShoppingPayAdapter(Context context) {
        super(context);
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }

    public void setAMShow(boolean amShow) {
        this.amShow = amShow;
    }
}
