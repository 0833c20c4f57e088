/*
 * Connects a ResetPasswordActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields, and it sends clicks on the back view to the activity's
 * myClick. unbind undoes this: it clears those fields, removes the click listener and drops the
 * target, so it can run only once after construction.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.ruffian.library.widget.RTextView;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept only so unbind can remove the click listener from the back view.
   */
  private View imBackView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.resetPasswordName = Utils.findRequiredViewAsType(source, R.id.reset_password_name, "field 'resetPasswordName'", EditText.class);
    target.resetPasswordCode = Utils.findRequiredViewAsType(source, R.id.reset_password_code, "field 'resetPasswordCode'", EditText.class);
    target.resetPasswordGet = Utils.findRequiredViewAsType(source, R.id.reset_password_get, "field 'resetPasswordGet'", RTextView.class);
    target.resetPasswordNew = Utils.findRequiredViewAsType(source, R.id.reset_password_new, "field 'resetPasswordNew'", EditText.class);
    target.resetPasswordNewTwo = Utils.findRequiredViewAsType(source, R.id.reset_password_new_two, "field 'resetPasswordNewTwo'", EditText.class);
    target.resetPasswordSumbit = Utils.findRequiredViewAsType(source, R.id.reset_password_sumbit, "field 'resetPasswordSumbit'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'myClick'");
    imBackView = view;
    // The debouncing listener ignores a second click that comes right after the first, so one tap
    // calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here before it touches
    // any cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resetPasswordName = null;
    target.resetPasswordCode = null;
    target.resetPasswordGet = null;
    target.resetPasswordNew = null;
    target.resetPasswordNewTwo = null;
    target.resetPasswordSumbit = null;

    imBackView.setOnClickListener(null);
    imBackView = null;

    this.target = null;
  }
}
