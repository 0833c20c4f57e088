/*
 * Connects VerifiedActivity's view fields to its layout. The constructor looks up each of the
 * fourteen views by id in source, checks its type and assigns it to the matching field, and
 * unbind() sets those fields back to null. Utils.findRequiredViewAsType throws when a view is
 * missing or has another type, naming the quoted field in the message, so a layout lacking any of
 * these ids fails at bind time.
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
import com.ruffian.library.widget.RTextView;

public class VerifiedActivity_ViewBinding<T extends VerifiedActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups touch views, so this constructor belongs on the main thread.
   */
  @UiThread
  public VerifiedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.verifiedName = Utils.findRequiredViewAsType(source, R.id.verified_name, "field 'verifiedName'", EditText.class);
    target.verifiedIdcard = Utils.findRequiredViewAsType(source, R.id.verified_idcard, "field 'verifiedIdcard'", EditText.class);
    target.verifiedBankNum = Utils.findRequiredViewAsType(source, R.id.verified_bank_num, "field 'verifiedBankNum'", EditText.class);
    target.verifiedBankAplay = Utils.findRequiredViewAsType(source, R.id.verified_bank_aplay, "field 'verifiedBankAplay'", EditText.class);
    target.verifiedSumbit = Utils.findRequiredViewAsType(source, R.id.verified_sumbit, "field 'verifiedSumbit'", RTextView.class);
    target.verified_one = Utils.findRequiredViewAsType(source, R.id.verified_one, "field 'verified_one'", TextView.class);
    target.verified_two = Utils.findRequiredViewAsType(source, R.id.verified_two, "field 'verified_two'", TextView.class);
    target.verified_three = Utils.findRequiredViewAsType(source, R.id.verified_three, "field 'verified_three'", TextView.class);
    target.verified_line = Utils.findRequiredViewAsType(source, R.id.verified_line, "field 'verified_line'", TextView.class);
    target.verified_note = Utils.findRequiredViewAsType(source, R.id.verified_note, "field 'verified_note'", TextView.class);
    target.verified_value = Utils.findRequiredViewAsType(source, R.id.verified_value, "field 'verified_value'", TextView.class);
    target.verified_ok = Utils.findRequiredViewAsType(source, R.id.verified_ok, "field 'verified_ok'", ImageView.class);
    target.verifiedFour = Utils.findRequiredViewAsType(source, R.id.verified_four, "field 'verifiedFour'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once. Subclasses that override unbind must call it, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.verifiedName = null;
    target.verifiedIdcard = null;
    target.verifiedBankNum = null;
    target.verifiedBankAplay = null;
    target.verifiedSumbit = null;
    target.verified_one = null;
    target.verified_two = null;
    target.verified_three = null;
    target.verified_line = null;
    target.verified_note = null;
    target.verified_value = null;
    target.verified_ok = null;
    target.verifiedFour = null;

    // Dropping the target reference lets the activity be collected and arms the double-unbind
    // check above.
    this.target = null;
  }
}
