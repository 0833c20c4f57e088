/*
 * Binds the city partner screen's views into the activity's fields by id and clears them again on
 * unbind. The constructor must run before the fields are read, and unbind runs once afterwards.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

/**
 * ButterKnife binding for the city partner screen. It binds ten views and no click handlers; the
 * back button listener is set in initData.
 */
public class CityPartnerActivity_ViewBinding<T extends CityPartnerActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public CityPartnerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or the wrong view type throws when binding.
        target.cityPartnerName = Utils.findRequiredViewAsType(source, R.id.city_partner_name, "field 'cityPartnerName'", TextView.class);
        target.cityPartnerNumber = Utils.findRequiredViewAsType(source, R.id.city_partner_number, "field 'cityPartnerNumber'", TextView.class);
        target.cityPartnerEarnings = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings, "field 'cityPartnerEarnings'", TextView.class);
        target.cityPartnerEarningsDay = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings_day, "field 'cityPartnerEarningsDay'", TextView.class);
        target.cityPartnerEarningsMonth = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings_month, "field 'cityPartnerEarningsMonth'", TextView.class);
        target.cityPartnerEarningsYear = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings_year, "field 'cityPartnerEarningsYear'", TextView.class);
        target.cityPartnerEarningsAll = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings_all, "field 'cityPartnerEarningsAll'", TextView.class);
        // cityPartnerComeback is the only ImageView and the rest are TextViews. A view of a
        // different type in the layout fails here rather than at first use.
        target.cityPartnerComeback = Utils.findRequiredViewAsType(source, R.id.city_partner_comeback, "field 'cityPartnerComeback'", ImageView.class);
        target.cityPartnerActivity = Utils.findRequiredViewAsType(source, R.id.city_partner_activity, "field 'cityPartnerActivity'", TextView.class);
        target.cityPartnerEarningsTime = Utils.findRequiredViewAsType(source, R.id.city_partner_earnings_time, "field 'cityPartnerEarningsTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is read once into a local, so the null check and the clearing below act on the
        // same object.
        T target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be released with the layout even while the
        // activity object still lives. A field added to the constructor needs its own line here.
        target.cityPartnerName = null;
        target.cityPartnerNumber = null;
        target.cityPartnerEarnings = null;
        target.cityPartnerEarningsDay = null;
        target.cityPartnerEarningsMonth = null;
        target.cityPartnerEarningsYear = null;
        target.cityPartnerEarningsAll = null;
        target.cityPartnerComeback = null;
        target.cityPartnerActivity = null;
        target.cityPartnerEarningsTime = null;

        // Clearing target marks the binding as released.
        this.target = null;
    }
}
