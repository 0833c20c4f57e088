/*
 * Connects MyActivity's view fields to the views of its layout using ButterKnife, and later clears
 * them. The constructor looks up each id under the source view and stores the result straight into
 * the activity's fields. unbind sets the same fields back to null and drops the reference to the
 * activity. The two methods must stay in step: a field added to one list needs a matching line in
 * the other, or a view would stay attached after unbind. The target field also serves as the state
 * flag, non-null while bound and null once cleared.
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
import com.calvitix.runing.myview.MySwipeRefreshLayout;
import com.calvitix.runing.myview.RoundedImageView;

/**
 * The type parameter lets the binder fill a subclass of MyActivity as well, since only fields
 * declared on MyActivity are touched.
 */
public class MyActivity_ViewBinding<T extends MyActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value means unbind has already
   * run.
   */
  protected T target;

  @UiThread
  public MyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView yields a plain View, used where only clicks or visibility are needed. The
    // findRequiredViewAsType calls also cast to the given class, so a layout element of another
    // type makes binding fail.
    target.myTotalFlashPointLay = Utils.findRequiredView(source, R.id.my_total_flash_point_lay, "field 'myTotalFlashPointLay'");
    target.trainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.train_swiperefresh, "field 'trainSwiperefresh'", MySwipeRefreshLayout.class);
    target.myLogo = Utils.findRequiredViewAsType(source, R.id.my_logo, "field 'myLogo'", RoundedImageView.class);
    target.myProblemFeedbackLin = Utils.findRequiredViewAsType(source, R.id.my_problem_feedback_lin, "field 'myProblemFeedbackLin'", TextView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    // Grade, activity and contribution each bind a containing layout and, on the next line, the
    // TextView inside it that shows the value.
    target.myMembershipGradeLayout = Utils.findRequiredView(source, R.id.my_membership_grade_layout, "field 'myMembershipGradeLayout'");
    target.myMembershipGrade = Utils.findRequiredViewAsType(source, R.id.my_membership_grade, "field 'myMembershipGrade'", TextView.class);
    target.myActivityLayout = Utils.findRequiredView(source, R.id.my_activity_layout, "field 'myActivityLayout'");
    target.myActivity = Utils.findRequiredViewAsType(source, R.id.my_activity, "field 'myActivity'", TextView.class);
    target.myContributionValueLayout = Utils.findRequiredView(source, R.id.my_contribution_value_layout, "field 'myContributionValueLayout'");
    target.myContributionValue = Utils.findRequiredViewAsType(source, R.id.my_contribution_value, "field 'myContributionValue'", TextView.class);
    target.myTotalFlashPoint = Utils.findRequiredViewAsType(source, R.id.my_total_flash_point, "field 'myTotalFlashPoint'", TextView.class);
    target.myWalletAddress = Utils.findRequiredViewAsType(source, R.id.my_wallet_address, "field 'myWalletAddress'", TextView.class);
    target.myWalletAddressCopy = Utils.findRequiredViewAsType(source, R.id.my_wallet_address_copy, "field 'myWalletAddressCopy'", ImageView.class);
    target.myTeam = Utils.findRequiredView(source, R.id.my_team, "field 'myTeam'");
    target.myTrading = Utils.findRequiredView(source, R.id.my_trading, "field 'myTrading'");
    target.myPartner = Utils.findRequiredView(source, R.id.my_partner, "field 'myPartner'");
    target.myCustomerService = Utils.findRequiredView(source, R.id.my_customer_service, "field 'myCustomerService'");
    target.mySetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'mySetting'", ImageView.class);
    target.myTask = Utils.findRequiredView(source, R.id.my_task, "field 'myTask'");
    target.myIdentityInfo = Utils.findRequiredView(source, R.id.my_identity_info, "field 'myIdentityInfo'");
    target.myIdentityInformation = Utils.findRequiredView(source, R.id.my_identity_information, "field 'myIdentityInformation'");
    target.my_identity_information_value = Utils.findRequiredViewAsType(source, R.id.my_identity_information_value, "field 'my_identity_information_value'", TextView.class);
    target.my_version_layout = Utils.findRequiredView(source, R.id.my_version_layout, "field 'my_version_layout'");
    target.myPayment = Utils.findRequiredView(source, R.id.my_payment, "field 'myPayment'");
    target.myEvaluate = Utils.findRequiredView(source, R.id.my_evaluate, "field 'myEvaluate'");
    target.hasBeenShipped = Utils.findRequiredView(source, R.id.has_been_shipped, "field 'hasBeenShipped'");
    target.afterSales = Utils.findRequiredView(source, R.id.after_sales, "field 'afterSales'");
    target.myOrder = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder'");
    target.my_customer_address = Utils.findRequiredView(source, R.id.my_customer_address, "field 'my_customer_address'");
    target.myCustomerShoppingCart = Utils.findRequiredView(source, R.id.my_customer_shopping_cart, "field 'myCustomerShoppingCart'");
    target.myProblemFeedback = Utils.findRequiredView(source, R.id.my_problem_feedback, "field 'myProblemFeedback'");
    // The four star images are bound as separate fields, one per star, alongside the layout that
    // holds them.
    target.my_star_one = Utils.findRequiredViewAsType(source, R.id.my_star_one, "field 'my_star_one'", ImageView.class);
    target.my_star_two = Utils.findRequiredViewAsType(source, R.id.my_star_two, "field 'my_star_two'", ImageView.class);
    target.my_star_three = Utils.findRequiredViewAsType(source, R.id.my_star_three, "field 'my_star_three'", ImageView.class);
    target.my_star_four = Utils.findRequiredViewAsType(source, R.id.my_star_four, "field 'my_star_four'", ImageView.class);
    target.talentShowStarLayout = Utils.findRequiredView(source, R.id.talent_show_star_layout, "field 'talentShowStarLayout'");
    target.my_version = Utils.findRequiredViewAsType(source, R.id.my_version, "field 'my_version'", TextView.class);
  }

  /**
   * Must run only once per binder: a second call finds target null and throws, so callers should
   * drop the binder after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's hold on its views, so the view tree can be freed
    // once the activity is done with it.
    target.myTotalFlashPointLay = null;
    target.trainSwiperefresh = null;
    target.myLogo = null;
    target.myProblemFeedbackLin = null;
    target.myName = null;
    target.myId = null;
    target.myMembershipGradeLayout = null;
    target.myMembershipGrade = null;
    target.myActivityLayout = null;
    target.myActivity = null;
    target.myContributionValueLayout = null;
    target.myContributionValue = null;
    target.myTotalFlashPoint = null;
    target.myWalletAddress = null;
    target.myWalletAddressCopy = null;
    target.myTeam = null;
    target.myTrading = null;
    target.myPartner = null;
    target.myCustomerService = null;
    target.mySetting = null;
    target.myTask = null;
    target.myIdentityInfo = null;
    target.myIdentityInformation = null;
    target.my_identity_information_value = null;
    target.my_version_layout = null;
    target.myPayment = null;
    target.myEvaluate = null;
    target.hasBeenShipped = null;
    target.afterSales = null;
    target.myOrder = null;
    target.my_customer_address = null;
    target.myCustomerShoppingCart = null;
    target.myProblemFeedback = null;
    target.my_star_one = null;
    target.my_star_two = null;
    target.my_star_three = null;
    target.my_star_four = null;
    target.talentShowStarLayout = null;
    target.my_version = null;

    // Clearing the reference last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
