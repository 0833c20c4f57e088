/*
 * Connects AddressEditorActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id in source and assigns it to the matching field of target.
 * unbind clears those fields so the activity no longer holds the views, and it can run only once
 * per binding.
 */
package com.calvitix.runing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitix.runing.R;

public class AddressEditorActivity_ViewBinding<T extends AddressEditorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressEditorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field given in the quoted text, if the id is
    // missing from source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here rather than later.
    target.myTeamComeback = Utils.findRequiredViewAsType(source, R.id.my_team_comeback, "field 'myTeamComeback'", ImageView.class);
    target.addressEditorName = Utils.findRequiredViewAsType(source, R.id.address_editor_name, "field 'addressEditorName'", TextView.class);
    target.addressEditorContent = Utils.findRequiredViewAsType(source, R.id.address_editor_content, "field 'addressEditorContent'", EditText.class);
    target.addressEditorUserName = Utils.findRequiredViewAsType(source, R.id.address_editor_user_name, "field 'addressEditorUserName'", EditText.class);
    target.addressEditorUserNumber = Utils.findRequiredViewAsType(source, R.id.address_editor_user_number, "field 'addressEditorUserNumber'", EditText.class);
    target.addressEditorCode = Utils.findRequiredViewAsType(source, R.id.address_editor_code, "field 'addressEditorCode'", EditText.class);
    target.addressEditorSumbit = Utils.findRequiredViewAsType(source, R.id.address_editor_sumbit, "field 'addressEditorSumbit'", TextView.class);
    target.addressEditorDelete = Utils.findRequiredViewAsType(source, R.id.address_editor_delete, "field 'addressEditorDelete'", TextView.class);
    target.addressEditorDown = Utils.findRequiredViewAsType(source, R.id.address_editor_down, "field 'addressEditorDown'", ImageView.class);
    target.addressEditorDefault = Utils.findRequiredViewAsType(source, R.id.address_editor_default, "field 'addressEditorDefault'", CheckBox.class);
    target.addressEditorText = Utils.findRequiredViewAsType(source, R.id.address_editor_text, "field 'addressEditorText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTeamComeback = null;
    target.addressEditorName = null;
    target.addressEditorContent = null;
    target.addressEditorUserName = null;
    target.addressEditorUserNumber = null;
    target.addressEditorCode = null;
    target.addressEditorSumbit = null;
    target.addressEditorDelete = null;
    target.addressEditorDown = null;
    target.addressEditorDefault = null;
    target.addressEditorText = null;

    this.target = null;
  }
}
