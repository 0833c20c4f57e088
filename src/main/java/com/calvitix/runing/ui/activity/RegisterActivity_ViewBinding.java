/*
 * Connects RegisterActivity to its layout. Eight form fields are looked up and cast from the given
 * view hierarchy, and the im_back view gets a click listener that calls the activity's myClick.
 * The back view is kept in a field so that unbind can detach that listener as well as null every
 * bound field. Lookups fail at once on a missing or mistyped view, and unbind may run only once.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.ruffian.library.widget.RTextView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View imBackView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cbPact = Utils.findRequiredViewAsType(source, R.id.cb_pact, "field 'cbPact'", CheckBox.class);
    target.registerName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'registerName'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registeCodeGet = Utils.findRequiredViewAsType(source, R.id.register_code_get, "field 'registeCodeGet'", RTextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.registerAgreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    target.registerSumbit = Utils.findRequiredViewAsType(source, R.id.register_sumbit, "field 'registerSumbit'", RTextView.class);
    target.registerInviter = Utils.findRequiredViewAsType(source, R.id.register_inviter, "field 'registerInviter'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.im_back, "method 'myClick'");
    imBackView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
    // before it forwards a click to myClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbPact = null;
    target.registerName = null;
    target.registerCode = null;
    target.registeCodeGet = null;
    target.registerPassword = null;
    target.registerAgreement = null;
    target.registerSumbit = null;
    target.registerInviter = null;

    // Removing the listener first keeps the back view from holding the activity through the
    // captured target after unbind.
    imBackView.setOnClickListener(null);
    imBackView = null;

    this.target = null;
  }
}
