/*
 * Binds the two views of a ProbleamFeedbackImgActivity: the constructor looks up the back
 * ImageView and the ZoomImageView in source and stores them in the target's fields, and unbind
 * clears both and forgets the target.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.calvitix.runing.myview.ZoomImageView;

public class ProbleamFeedbackImgActivity_ViewBinding<T extends ProbleamFeedbackImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProbleamFeedbackImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name
    // appears in that error.
    target.problemFeedbackComeback = Utils.findRequiredViewAsType(source, R.id.problem_feedback_comeback, "field 'problemFeedbackComeback'", ImageView.class);
    target.problemFeedbackIv = Utils.findRequiredViewAsType(source, R.id.problem_feedback_iv, "field 'problemFeedbackIv'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.problemFeedbackComeback = null;
    target.problemFeedbackIv = null;

    this.target = null;
  }
}
