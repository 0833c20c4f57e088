/*
 * Binds the six views of MembershipGradeActivity into its fields by id. The constructor has to run
 * before initData reads those fields, and unbind clears every field so the activity no longer
 * holds its views.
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
 * Unlike the login binding, it wires no click handlers. The activity sets its own back-button
 * listener.
 */
public class MembershipGradeActivity_ViewBinding<T extends MembershipGradeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MembershipGradeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.membership_grade_comeback = Utils.findRequiredViewAsType(source, R.id.membership_grade_comeback, "field 'membership_grade_comeback'", ImageView.class);
        target.membershipGradeNumber = Utils.findRequiredViewAsType(source, R.id.membership_grade_number, "field 'membershipGradeNumber'", TextView.class);
        target.membershipGradeContribution = Utils.findRequiredViewAsType(source, R.id.membership_grade_contribution, "field 'membershipGradeContribution'", TextView.class);
        target.membershipGradeDistance = Utils.findRequiredViewAsType(source, R.id.membership_grade_distance, "field 'membershipGradeDistance'", TextView.class);
        target.membershipGradeDistancVlueBegin = Utils.findRequiredViewAsType(source, R.id.membership_grade_distance_value_begin, "field 'membershipGradeDistancVlueBegin'", TextView.class);
        target.membershipGradeDistanceValueEnd = Utils.findRequiredViewAsType(source, R.id.membership_grade_distance_value_end, "field 'membershipGradeDistanceValueEnd'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.membership_grade_comeback = null;
        target.membershipGradeNumber = null;
        target.membershipGradeContribution = null;
        target.membershipGradeDistance = null;
        target.membershipGradeDistancVlueBegin = null;
        target.membershipGradeDistanceValueEnd = null;

        this.target = null;
    }
}
