/*
 * Shows a recruiting card with the user's stored logo, nickname and invite code, plus a QR code
 * built from a share URL that the server returns. initData wires the back and share buttons, fills
 * the text fields from the application's shared preferences and asks the presenter to send the
 * share request. showData and showError take the server model or the network error, and each calls
 * close() before doing anything else. The share button renders the card layout to a bitmap, saves
 * it, and hands the saved file's path to OnekeyShare. The card is captured at the moment of the
 * tap, so the QR code appears in the image only after showData has set it.
 */
package com.calvitix.runing.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.MyTeamShareEntity;
import com.calvitix.runing.ui.presenter.MyTeamSharePresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.QRCodeUtil;
import com.calvitix.runing.util.ViewHolder;

/**
 * Views are bound through MyTeamShareActivity_ViewBinding, and the presenter type is
 * MyTeamSharePresenter, which newP creates.
 */
public class MyTeamShareActivity extends BaseActivity<MyTeamSharePresenter> implements View.OnClickListener {
    @BindView(R.id.team_recruiting_logo)
    RoundedImageView teamRecruitingLogo;
    @BindView(R.id.team_recruiting_name)
    TextView teamRecruitingName;
    @BindView(R.id.team_recruiting_promote_code)
    TextView teamRecruitingPromoteCode;

    @BindView(R.id.team_recuiting_qrcode)
    RoundedImageView teamRecuitingQrcode;
    @BindView(R.id.team_recruiting_share)
    TextView teamRecruitingShare;
    /**
     * The drawn content of this layout, including the logo, name, invite code and QR code, is what
     * the share image contains.
     */
    @BindView(R.id.team_recruiting_layout)//为了截图
            View teamRecruitingLayout;
    @BindView(R.id.team_recruiting_comeback)
    ImageView teamRecruitingComeback;

    @Override
    public int getLayoutId() {
        return R.layout.team_recruiting_activity;
    }

    @Override
    public MyTeamSharePresenter newP() {
        return new MyTeamSharePresenter();
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teamRecruitingComeback.setOnClickListener(this);
        teamRecruitingShare.setOnClickListener(this);
        jiaZai();
        // The logo is loaded only when the stored value is neither empty nor the literal text
        // "null". The key defaults to "", so a missing entry also skips loading.
        if(!MyApplication.getApplication().mSp.getString("logo","").equals("null")
                && !MyApplication.getApplication().mSp.getString("logo","").equals("")) {
            getImage(this, teamRecruitingLogo, MyApplication.getApplication().mSp.getString("logo", ""));
        }
        // The request carries the application's idcode, token and id, in that order; its outcome
        // is handled by showData or showError.
        getP().share(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId());

        // If no nickname is stored, the label shows only the "我是:" prefix.
        teamRecruitingName.setText("我是:"+MyApplication.getApplication().mSp.getString("nikname",""));

        // The invite code is shown exactly as stored, and is empty when the key is absent.
        teamRecruitingPromoteCode.setText(MyApplication.getApplication().mSp.getString("inviter",""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.team_recruiting_comeback:
                finish();
                break;
            case R.id.team_recruiting_share:
                // The layout is turned into a bitmap and saved, and the returned path is used as
                // the share image. Tapping before the QR code has loaded shares a card without it.
                String path=ViewHolder.saveBitmap(ViewHolder.loadBitmapFromView(teamRecruitingLayout),this);
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setImagePath(path);//确保SDcard下面存在此张图片
                //启动分享GUI
                oks.show(this);
                break;
        }
    }

    /**
     * Network failures only close and show the error's message as a toast; the QR view is left as
     * it was.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this,error.getMessage());
    }

    public void showData(BaseModel<MyTeamShareEntity> model) {
        close();
        // The token is stored before any check, so it is updated even when processing stops on the
        // next line. For example, a token of "1" is saved, and then the method returns with no
        // toast and no QR code.
        MyApplication.getApplication().setToken(this,model.getToken());//更新
                 if (model.getToken().equals("1") ) {
                    return;
         }
        // Status 0 shows the server's message. Any other status builds a square QR bitmap of 106
        // dp from reg_shareurl and places it in the QR image view.
        if (model.getStatus() == 0){
            ViewHolder.showToast(this,model.getMessage());
        }else {
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(model.getData().getReg_shareurl(),
                ViewHolder.dip2px(this,106), ViewHolder.dip2px(this,106));//生成二维码
            //显示
            teamRecuitingQrcode.setImageBitmap(bitmap);
        }
    }
}
