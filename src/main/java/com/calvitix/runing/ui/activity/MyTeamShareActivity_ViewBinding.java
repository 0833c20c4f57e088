/*
 * Butter Knife binding for MyTeamShareActivity. The constructor looks up each annotated view by id
 * inside source and assigns it to the matching field of target. unbind nulls those same fields and
 * can succeed only once per binding.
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
import com.calvitix.runing.myview.RoundedImageView;

/**
 * T is bounded by MyTeamShareActivity, so the same binding also fills the fields of a subclass
 * instance.
 */
public class MyTeamShareActivity_ViewBinding<T extends MyTeamShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing or the view is not of the given class.
    target.teamRecruitingLogo = Utils.findRequiredViewAsType(source, R.id.team_recruiting_logo, "field 'teamRecruitingLogo'", RoundedImageView.class);
    target.teamRecruitingName = Utils.findRequiredViewAsType(source, R.id.team_recruiting_name, "field 'teamRecruitingName'", TextView.class);
    target.teamRecruitingPromoteCode = Utils.findRequiredViewAsType(source, R.id.team_recruiting_promote_code, "field 'teamRecruitingPromoteCode'", TextView.class);
    target.teamRecuitingQrcode = Utils.findRequiredViewAsType(source, R.id.team_recuiting_qrcode, "field 'teamRecuitingQrcode'", RoundedImageView.class);
    target.teamRecruitingShare = Utils.findRequiredViewAsType(source, R.id.team_recruiting_share, "field 'teamRecruitingShare'", TextView.class);
    // This field is declared as a plain View, so findRequiredView is used with no type check.
    target.teamRecruitingLayout = Utils.findRequiredView(source, R.id.team_recruiting_layout, "field 'teamRecruitingLayout'");
    target.teamRecruitingComeback = Utils.findRequiredViewAsType(source, R.id.team_recruiting_comeback, "field 'teamRecruitingComeback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even an unbind that throws partway leaves
    // the binding marked as used.
    this.target = null;

    target.teamRecruitingLogo = null;
    target.teamRecruitingName = null;
    target.teamRecruitingPromoteCode = null;
    target.teamRecuitingQrcode = null;
    target.teamRecruitingShare = null;
    target.teamRecruitingLayout = null;
    target.teamRecruitingComeback = null;
  }
}
