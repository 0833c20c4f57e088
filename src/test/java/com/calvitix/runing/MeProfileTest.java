/*
 * Walks the profile screen for a new member, from its checks and a failed photo result through
 * picking an album picture to saving nickname, WeChat name and gender. Each outcome is checked
 * three ways: in the server-side Member, in the image store, and on a me tab opened again
 * afterwards together with the values it writes to shared preferences.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.IdentityInformationActivity;
import com.calvitix.runing.ui.activity.MyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit profile: a picture from the album is uploaded and shown, nickname and gender are saved and
 * come back from /userInfo/myini.
 */
public class MeProfileTest extends MeBaseTest {

    @Test
    public void pictureNicknameAndGenderAreSaved() throws Exception {
        Member m = member();
        openTab(m);
        // Camera and storage permissions are granted before the screen starts, so the picture flow
        // below does not stop at a permission request.
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdentityInformationActivity p = start(IdentityInformationActivity.class);
        assertEquals(m.mobile, text(p, R.id.identity_information_number));
        assertEquals(m.nikname, text(p, R.id.identity_information_nickname));
        // A new member's gender shows as "男", which the gender row click below changes.
        assertEquals("男", text(p, R.id.identity_information_gender));

        type(p, R.id.identity_information_nickname, "");
        click(p, R.id.identity_information_sumbit);
        assertEquals("昵称不能为空", waitForToast());
        shadowOf(p).callOnActivityResult(300, Activity.RESULT_OK, null); // the photo's file was lost
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());

        click(p, R.id.identity_information_logo);
        // Item 1 of the chooser dialog is the album choice, which starts an ACTION_GET_CONTENT
        // request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = nextStarted(p);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 120×90 PNG is written so that the picture returned in the result can be decoded
        // and shown.
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The wait ends once the upload's progress dialog is dismissed after the upload reply.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(((android.widget.ImageView) p.findViewById(R.id.identity_information_logo)).getDrawable());

        type(p, R.id.identity_information_nickname, "晨跑的猫");
        type(p, R.id.identity_information_wechat, "chenpao_mao");
        // One click switches the shown gender from "男" to "女", as the saved value checked below
        // confirms.
        click(p, R.id.identity_information_gender_lay);
        // Toasts are cleared so that the latest toast after submitting is the save result.
        ShadowToast.reset();
        click(p, R.id.identity_information_sumbit);
        waitFor(p::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("女", m.sex);
        assertEquals("chenpao_mao", m.wxpay);
        assertTrue(m.logo.startsWith(server.url() + "img/"));
        // The logo url ends with the stored image's numeric id after the last '/', and that id
        // must find an image in the store.
        assertNotNull(server.store().image(Integer.parseInt(m.logo.substring(m.logo.lastIndexOf('/') + 1))));

        MyActivity tab = openTab(m);
        assertEquals("晨跑的猫", text(tab, R.id.my_name));
        assertEquals(m.logo, MyApplication.getApplication().mSp.getString("logo", ""));
        assertEquals("女", MyApplication.getApplication().mSp.getString("sex", ""));
    }
}
