/*
 * Binds the feedback detail screen's views to a ProblemFeedbackDetailsActivity and releases them
 * again. The constructor writes each view found by id into the activity's fields. unbind() nulls
 * them and clears the target, so a second unbind() throws.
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
 * T is bounded by ProblemFeedbackDetailsActivity so its package-visible view fields can be
 * assigned here.
 */
public class ProblemFeedbackDetailsActivity_ViewBinding<T extends ProblemFeedbackDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemFeedbackDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Bound without a type, matching its View field. The activity only switches its visibility.
    target.problemFeedbackKefuLayout = Utils.findRequiredView(source, R.id.problem_feedback_kefu_layout, "field 'problemFeedbackKefuLayout'");
    target.problemFeedbackComeback = Utils.findRequiredViewAsType(source, R.id.problem_feedback_comeback, "field 'problemFeedbackComeback'", ImageView.class);
    // The name, phone and idcode views are bound as TextView here. The layout must supply a
    // TextView or a subclass for each of these ids.
    target.problemFeedbackName = Utils.findRequiredViewAsType(source, R.id.problem_feedback_name, "field 'problemFeedbackName'", TextView.class);
    target.problemFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.problem_feedback_phone, "field 'problemFeedbackPhone'", TextView.class);
    target.problemFeedbackIdcode = Utils.findRequiredViewAsType(source, R.id.problem_feedback_idcode, "field 'problemFeedbackIdcode'", TextView.class);
    target.problemFeedbackType = Utils.findRequiredViewAsType(source, R.id.problem_feedback_type, "field 'problemFeedbackType'", TextView.class);
    target.problemFeedbackValue = Utils.findRequiredViewAsType(source, R.id.problem_feedback_value, "field 'problemFeedbackValue'", TextView.class);
    target.problemFeedbackOneImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_one_img, "field 'problemFeedbackOneImg'", ImageView.class);
    target.problemFeedbackTwoImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_two_img, "field 'problemFeedbackTwoImg'", ImageView.class);
    target.problemFeedbackThreeImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_three_img, "field 'problemFeedbackThreeImg'", ImageView.class);
    target.problemFeedbackFourImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_four_img, "field 'problemFeedbackFourImg'", ImageView.class);
    target.problemFeedbackFiveImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_five_img, "field 'problemFeedbackFiveImg'", ImageView.class);
    target.problemFeedbackKefu = Utils.findRequiredViewAsType(source, R.id.problem_feedback_kefu, "field 'problemFeedbackKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.problemFeedbackKefuLayout = null;
    target.problemFeedbackComeback = null;
    target.problemFeedbackName = null;
    target.problemFeedbackPhone = null;
    target.problemFeedbackIdcode = null;
    target.problemFeedbackType = null;
    target.problemFeedbackValue = null;
    target.problemFeedbackOneImg = null;
    target.problemFeedbackTwoImg = null;
    target.problemFeedbackThreeImg = null;
    target.problemFeedbackFourImg = null;
    target.problemFeedbackFiveImg = null;
    target.problemFeedbackKefu = null;

    // Dropping the target arms the guard above for any later call.
    this.target = null;
  }
}
