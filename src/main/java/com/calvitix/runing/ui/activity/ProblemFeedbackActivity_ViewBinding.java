/*
 * Binds the problem-feedback form's views to the fields of a ProblemFeedbackActivity, and later
 * releases them. The constructor looks up each id in the source view tree and writes the result
 * straight into the activity. unbind() nulls those same fields and drops the target. A second
 * unbind() therefore throws instead of passing unnoticed. The constructor must run before any code
 * reads the fields, and unbind() is meant to run once.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

/**
 * T is bounded by ProblemFeedbackActivity so the constructor can assign that activity's view
 * fields directly. Those fields must therefore not be private.
 */
public class ProblemFeedbackActivity_ViewBinding<T extends ProblemFeedbackActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards, which is how unbind() detects a
   * repeat call.
   */
  protected T target;

  /**
   * It touches views, so it has to run on the main thread.
   */
  @UiThread
  public ProblemFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from the inflated layout, so every id listed
    // here must exist in it. The quoted field name is the text Butter Knife puts in that error.
    target.problemFeedbackComeback = Utils.findRequiredViewAsType(source, R.id.problem_feedback_comeback, "field 'problemFeedbackComeback'", ImageView.class);
    target.problemFeedbackSumbit = Utils.findRequiredViewAsType(source, R.id.problem_feedback_sumbit, "field 'problemFeedbackSumbit'", TextView.class);
    target.problemFeedbackName = Utils.findRequiredViewAsType(source, R.id.problem_feedback_name, "field 'problemFeedbackName'", EditText.class);
    target.problemFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.problem_feedback_phone, "field 'problemFeedbackPhone'", EditText.class);
    target.problemFeedbackIdcode = Utils.findRequiredViewAsType(source, R.id.problem_feedback_idcode, "field 'problemFeedbackIdcode'", EditText.class);
    target.problemFeedbackSpinner = Utils.findRequiredViewAsType(source, R.id.problem_feedback_spinner, "field 'problemFeedbackSpinner'", TextView.class);
    target.problemFeedbackSpinnerIv = Utils.findRequiredViewAsType(source, R.id.problem_feedback_spinner_iv, "field 'problemFeedbackSpinnerIv'", ImageView.class);
    // These six are bound with no type check and land in fields of plain View type. Only View
    // methods such as visibility and click handling are available on them.
    target.problemFeedbackAll = Utils.findRequiredView(source, R.id.problem_feedback_all, "field 'problemFeedbackAll'");
    target.problemFeedbackOne = Utils.findRequiredView(source, R.id.problem_feedback_one, "field 'problemFeedbackOne'");
    target.problemFeedbackTwo = Utils.findRequiredView(source, R.id.problem_feedback_two, "field 'problemFeedbackTwo'");
    target.problemFeedbackFour = Utils.findRequiredView(source, R.id.problem_feedback_four, "field 'problemFeedbackFour'");
    target.problemFeedbackThree = Utils.findRequiredView(source, R.id.problem_feedback_three, "field 'problemFeedbackThree'");
    target.problemFeedbackFive = Utils.findRequiredView(source, R.id.problem_feedback_five, "field 'problemFeedbackFive'");
    target.problemFeedbackValue = Utils.findRequiredViewAsType(source, R.id.problem_feedback_value, "field 'problemFeedbackValue'", EditText.class);
    target.problemFeedbackOneImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_one_img, "field 'problemFeedbackOneImg'", ImageView.class);
    target.problemFeedbackOneDelete = Utils.findRequiredViewAsType(source, R.id.problem_feedback_one_delete, "field 'problemFeedbackOneDelete'", ImageView.class);
    target.problemFeedbackTwoImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_two_img, "field 'problemFeedbackTwoImg'", ImageView.class);
    target.problemFeedbackTwoDelete = Utils.findRequiredViewAsType(source, R.id.problem_feedback_two_delete, "field 'problemFeedbackTwoDelete'", ImageView.class);
    target.problemFeedbackThreeImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_three_img, "field 'problemFeedbackThreeImg'", ImageView.class);
    target.problemFeedbackThreeDelete = Utils.findRequiredViewAsType(source, R.id.problem_feedback_three_delete, "field 'problemFeedbackThreeDelete'", ImageView.class);
    target.problemFeedbackFourImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_four_img, "field 'problemFeedbackFourImg'", ImageView.class);
    target.problemFeedbackFourDelete = Utils.findRequiredViewAsType(source, R.id.problem_feedback_four_delete, "field 'problemFeedbackFourDelete'", ImageView.class);
    target.problemFeedbackFiveImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_five_img, "field 'problemFeedbackFiveImg'", ImageView.class);
    target.problemFeedbackFiveDelete = Utils.findRequiredViewAsType(source, R.id.problem_feedback_five_delete, "field 'problemFeedbackFiveDelete'", ImageView.class);
    target.problemFeedbackAddImg = Utils.findRequiredViewAsType(source, R.id.problem_feedback_add_img, "field 'problemFeedbackAddImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here turns a double unbind into an immediate error rather than a silent second
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity is cleared field by field, for the same fields the constructor set, so none of
    // them still points at a view after unbinding.
    target.problemFeedbackComeback = null;
    target.problemFeedbackSumbit = null;
    target.problemFeedbackName = null;
    target.problemFeedbackPhone = null;
    target.problemFeedbackIdcode = null;
    target.problemFeedbackSpinner = null;
    target.problemFeedbackSpinnerIv = null;
    target.problemFeedbackAll = null;
    target.problemFeedbackOne = null;
    target.problemFeedbackTwo = null;
    target.problemFeedbackFour = null;
    target.problemFeedbackThree = null;
    target.problemFeedbackFive = null;
    target.problemFeedbackValue = null;
    target.problemFeedbackOneImg = null;
    target.problemFeedbackOneDelete = null;
    target.problemFeedbackTwoImg = null;
    target.problemFeedbackTwoDelete = null;
    target.problemFeedbackThreeImg = null;
    target.problemFeedbackThreeDelete = null;
    target.problemFeedbackFourImg = null;
    target.problemFeedbackFourDelete = null;
    target.problemFeedbackFiveImg = null;
    target.problemFeedbackFiveDelete = null;
    target.problemFeedbackAddImg = null;

    // Clearing the target is what makes the guard at the top fire on the next call.
    this.target = null;
  }
}
