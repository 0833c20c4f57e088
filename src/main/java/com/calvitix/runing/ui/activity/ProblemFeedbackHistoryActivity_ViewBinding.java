/*
 * Copies four views of the problem-feedback history screen from a view hierarchy into fields of a
 * ProblemFeedbackHistoryActivity, and clears them again in unbind. The constructor must run on the
 * UI thread before the activity reads those fields, and unbind may run only once.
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
import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.MySwipeRefreshLayout;

public class ProblemFeedbackHistoryActivity_ViewBinding<T extends ProblemFeedbackHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemFeedbackHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the requested class;
    // the quoted text names the field in that error.
    target.problemFeedbackComeback = Utils.findRequiredViewAsType(source, R.id.problem_feedback_comeback, "field 'problemFeedbackComeback'", ImageView.class);
    target.problemFeedbackSumbit = Utils.findRequiredViewAsType(source, R.id.problem_feedback_sumbit, "field 'problemFeedbackSumbit'", TextView.class);
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.problemFeedbackListview = Utils.findRequiredViewAsType(source, R.id.problem_feedback_listview, "field 'problemFeedbackListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled below and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.problemFeedbackComeback = null;
    target.problemFeedbackSumbit = null;
    target.trainSwiperefresh = null;
    target.problemFeedbackListview = null;

    this.target = null;
  }
}
