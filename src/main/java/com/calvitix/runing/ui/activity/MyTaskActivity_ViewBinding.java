/*
 * Binds MyTaskActivity's task_active and task_candy fields to their TextViews with ButterKnife,
 * failing if either id is missing or is not a TextView, and nulls them again in unbind.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.task_active = Utils.findRequiredViewAsType(source, R.id.task_active, "field 'task_active'", TextView.class);
    target.task_candy = Utils.findRequiredViewAsType(source, R.id.task_candy, "field 'task_candy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.task_active = null;
    target.task_candy = null;

    this.target = null;
  }
}
