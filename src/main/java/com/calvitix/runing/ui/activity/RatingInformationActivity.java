/*
 * Shows which ranks the signed-in user holds: a star-talent tier and three yes/no badges for
 * circle, merchant and city partner. initData looks up the badge views, calls jiaZai, and asks the
 * presenter for the user's identity with the id code, token and id held by MyApplication. showData
 * and showError both call close before they update the screen. The four star ImageViews come from
 * RatingInformationActivity_ViewBinding, while every other view field is found in initData.
 */
package com.calvitix.runing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.RatingInformationEntity;
import com.calvitix.runing.ui.presenter.RatingInformationPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

/**
 * @Description:勋章规则
 */

public class RatingInformationActivity extends BaseActivity<RatingInformationPresenter> implements View.OnClickListener {

    /**
     * These badge icons and captions are found by id in initData rather than bound, so they stay
     * null until initData has run.
     */
    private ImageView ratingInformationCircleIv,ratingInformationStarTalentIv,ratingInformationMerchantsIv,ratingInformationCityPartnerIv;
    private TextView ratingInformationCircleTv,ratingInformationStarTalentTv,ratingInformationMerchantsTv,ratingInformationCityPartnerTv,ratingInformationStarTalentTvTop;
    @Override
    public void initData(Bundle savedInstanceState) {
        // onClick finishes the activity for any view, so this back button must stay its only
        // registered view.
        findViewById(R.id.team_recruiting_comeback).setOnClickListener(this);
        ratingInformationCircleIv=findViewById(R.id.rating_information_circle_iv);
        ratingInformationCircleTv=findViewById(R.id.rating_information_circle_tv);
        ratingInformationStarTalentIv=findViewById(R.id.rating_information_star_talent_iv);
        ratingInformationStarTalentTv=findViewById(R.id.rating_information_star_talent_tv);
        ratingInformationStarTalentTvTop=findViewById(R.id.rating_information_star_talent_tv_top);
        ratingInformationMerchantsIv=findViewById(R.id.rating_information_merchants_iv);
        ratingInformationMerchantsTv=findViewById(R.id.rating_information_merchants_tv);
        ratingInformationCityPartnerIv=findViewById(R.id.rating_information_city_partner_iv);
        ratingInformationCityPartnerTv=findViewById(R.id.rating_information_city_partner_tv);
        jiaZai();
        getP().myidentity(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId());
           }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this,"网络异常");
    }

    public void showData(BaseModel<RatingInformationEntity> model) {
        close();
        // The token is stored before any check, so even a failed or dataless response replaces the
        // saved token; a token of "1" then ends the method with the screen untouched.
        MyApplication.getApplication().setToken(this,model.getToken());
        if (model.getToken().equals("1")) return;

        // Status 0 counts as failure and only its message is shown; any other status is read as
        // success.
        if (model.getStatus()==0){
            ViewHolder.showToast(this,model.getMessage());
        }else{
            RatingInformationEntity myMacttersEntity=model.getData();
            if (myMacttersEntity==null){
                return;
            }

            try {
                String star="";
                if (myMacttersEntity.getStarlevel()!=null){
                    // The level is turned into text and parsed, so a non-numeric value throws and
                    // no badge is updated. Tiers: 0.5 to under 1 is the lowest tier with the
                    // my_team_yes_two image, 1 to under 2 marks one star, and so on up to 4 to
                    // under 6 for four stars; for example 2.5 gives "2星达人 " and marks the first
                    // two stars. Exactly 8.0 is shown as the lowest tier, and every other value
                    // leaves star empty.
                    double starLevel=Double.parseDouble(""+myMacttersEntity.getStarlevel());
                    if (starLevel>=0.5&&starLevel<1.0){
                        star="小小达人 ";
                        my_star_one.setImageResource(R.mipmap.my_team_yes_two);
                    }else if (starLevel>=1.0&&starLevel<2.0){
                        my_star_one.setImageResource(R.mipmap.my_team_yes);
                        star="1星达人 ";
                    }else if (starLevel>=2.0&&starLevel<3.0){
                        star="2星达人 ";
                        my_star_one.setImageResource(R.mipmap.my_team_yes);
                        my_star_two.setImageResource(R.mipmap.my_team_yes);
                    }else if (starLevel>=3.0&&starLevel<4.0){
                        star="3星达人 ";
                        my_star_one.setImageResource(R.mipmap.my_team_yes);
                        my_star_two.setImageResource(R.mipmap.my_team_yes);
                        my_star_three.setImageResource(R.mipmap.my_team_yes);
                    }else if (starLevel>=4.0&&starLevel<6.0){
                        star="4星达人 ";
                        my_star_one.setImageResource(R.mipmap.my_team_yes);
                        my_star_two.setImageResource(R.mipmap.my_team_yes);
                        my_star_three.setImageResource(R.mipmap.my_team_yes);
                        my_star_four.setImageResource(R.mipmap.my_team_yes);
                    }else if (starLevel==8.0||starLevel==8.0){
                        star="小小达人 ";
                        my_star_one.setImageResource(R.mipmap.my_team_yes_two);

                    }
                }
                // Trim makes the check ignore the trailing space in each label; an empty label
                // means no tier matched, so the star-talent badge keeps its layout default and the
                // top caption stays visible.
                if (!star.trim().equals("")){
                    ratingInformationStarTalentIv.setImageResource(R.mipmap.star_talent_yes);
                    ratingInformationStarTalentTv.setText(star);
                    ratingInformationStarTalentTvTop.setVisibility(View.GONE);
                    ratingInformationStarTalentTv.setTextColor(getResources().getColor(R.color.show_textcolor));
                }
                   /*
            0 无   1 有
            * */
                if (myMacttersEntity.getIsclub()==1){
                    ratingInformationCircleIv.setImageResource(R.mipmap.circle_main_yes);
                    ratingInformationCircleTv.setTextColor(getResources().getColor(R.color.show_textcolor));
                }
                // The flags are checked independently; as with the circle badge, only the value 1
                // lights the city-partner and merchant badges, and any other value leaves them as
                // laid out.
                if (myMacttersEntity.getIscityagent()==1){
                    ratingInformationCityPartnerIv.setImageResource(R.mipmap.city_partner_yes);
                    ratingInformationCityPartnerTv.setTextColor(getResources().getColor(R.color.show_textcolor));
                }
                if (myMacttersEntity.getIsshops()==1){
                    ratingInformationMerchantsIv.setImageResource(R.mipmap.merchants_yes);
                    ratingInformationMerchantsTv.setTextColor(getResources().getColor(R.color.show_textcolor));
                }
            }catch (Exception e){
                // A failure such as an unparsable star level is only logged, and views already
                // changed before it keep their new state.
                e.printStackTrace();
            }
        }
    }
    /**
     * These four star images are set by the binding class, not by initData.
     */
    @BindView(R.id.my_star_one)
    ImageView my_star_one;
    @BindView(R.id.my_star_two)
    ImageView my_star_two;
    @BindView(R.id.my_star_three)
    ImageView my_star_three;
    @BindView(R.id.my_star_four)
    ImageView my_star_four;

    @Override
    public RatingInformationPresenter newP() {
        // A new presenter is created on each call, unlike RegisterActivity, which caches its
        // presenter.
        return new RatingInformationPresenter();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rating_information_activity;
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        // No permission checker is supplied for this screen.
        return null;
    }
}
