/*
 * Binds BindingDeviceActivity's five view fields from its layout and routes clicks on im_back to
 * myClick. The back view is kept in imBackView so unbind can detach its listener as well as null
 * the fields.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitix.runing.R;
import com.ruffian.library.widget.RTextView;

public class BindingDeviceActivity_ViewBinding<T extends BindingDeviceActivity> implements Unbinder {
  protected T target;

  private View imBackView;

  @UiThread
  public BindingDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", EditText.class);
    target.deviceCode = Utils.findRequiredViewAsType(source, R.id.device_code, "field 'deviceCode'", EditText.class);
    target.deviceCodeGet = Utils.findRequiredViewAsType(source, R.id.device_code_get, "field 'deviceCodeGet'", RTextView.class);
    target.devicePassword = Utils.findRequiredViewAsType(source, R.id.device_password, "field 'devicePassword'", EditText.class);
    target.deviceSumbit = Utils.findRequiredViewAsType(source, R.id.device_sumbit, "field 'deviceSumbit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'myClick'");
    imBackView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession, so rapid taps on back reach myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceName = null;
    target.deviceCode = null;
    target.deviceCodeGet = null;
    target.devicePassword = null;
    target.deviceSumbit = null;

    // Removing the listener drops the view's reference, through the anonymous listener, to target.
    imBackView.setOnClickListener(null);
    imBackView = null;

    this.target = null;
  }
}
