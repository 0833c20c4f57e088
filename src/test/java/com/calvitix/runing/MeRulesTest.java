/*
 * Covers the rules behind the me tab's screens: the field checks of the four-element verification
 * step, two other payment channels for the fee, a member already verified, an avatar kept when no
 * new picture is picked, and the top membership level. fill() types the four fields into the
 * verification screen.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.view.View;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.IdentityInformationActivity;
import com.calvitix.runing.ui.activity.MembershipGradeActivity;
import com.calvitix.runing.ui.activity.VerifiedActivity;
import com.calvitix.runing.ui.activity.WebTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules the me tab's jobs rest on: field checks of the four-element step, the other fee channels,
 * a verified member, the avatar kept when no new one is picked, and the top level.
 */
public class MeRulesTest extends MeBaseTest {

    private VerifiedActivity verify() {
        VerifiedActivity v = start(VerifiedActivity.class);
        // The submit button starts out as "提交", and its text changes once the screen's status
        // reply has been applied, so this wait returns a screen ready for input.
        waitFor(() -> !text(v, R.id.verified_sumbit).equals("提交"));
        return v;
    }

    private void fill(VerifiedActivity v, String name, String id, String bank, String alipay) {
        type(v, R.id.verified_name, name);
        type(v, R.id.verified_idcard, id);
        type(v, R.id.verified_bank_num, bank);
        type(v, R.id.verified_bank_aplay, alipay);
    }

    @Test
    public void fourElementFieldsAreChecked() {
        Member m = member();
        VerifiedActivity v = verify();
        // Each row leaves exactly one field invalid and gives the expected toast as its fifth
        // element; the last two rows use an 18-character and a 17-character number, and both fail
        // the format check.
        String[][] cases = {
                {"", MeVerifyTest.ID, "6222", "a@b.cn", "姓名不能为空"},
                {"王五", "", "6222", "a@b.cn", "身份证号码不能为空"},
                {"王五", MeVerifyTest.ID, "", "a@b.cn", "银行卡号不能为空"},
                {"王五", MeVerifyTest.ID, "6222", "", "支付宝账号不能为空"},
                {"王五", "110105194912310021", "6222", "a@b.cn", "身份证号码格式不正确"},
                {"王五", "11010519491231002", "6222", "a@b.cn", "身份证号码格式不正确"},
        };
        for (String[] c : cases) {
            // Toasts are cleared before every case, so the toast read back belongs to that case.
            ShadowToast.reset();
            fill(v, c[0], c[1], c[2], c[3]);
            click(v, R.id.verified_four);
            assertEquals(c[4], waitForToast());
        }
        // None of the rejected cases reached the server: the member's face flag is still 0 and the
        // id card is still empty.
        assertEquals(0, m.isaiface);
        assertEquals("", m.idcard);
        // The lower-cased form of the valid number is accepted, and the member's isaiface becomes
        // 1.
        fill(v, "王五", MeVerifyTest.ID.toLowerCase(), "6222", "a@b.cn");
        click(v, R.id.verified_four);
        waitFor(() -> m.isaiface == 1);
    }

    @Test
    public void feeThroughThePayPageAndTheCodeUrlIsUnpaid() {
        Member m = member();
        VerifiedActivity v = verify();
        fill(v, "赵六", MeVerifyTest.ID, "6222", "zl@b.cn");
        click(v, R.id.verified_four);
        // A passed four-element step turns the submit button into "确认支付".
        waitFor(() -> text(v, R.id.verified_sumbit).equals("确认支付"));

        // The payment channel is read from "getPayTypeSign" in shared preferences, so it is
        // written before each submit: "2" opens WebTwoActivity with HTML marked as unpaid.
        MyApplication.getApplication().mSp.edit().putString("getPayTypeSign", "2").commit();
        click(v, R.id.verified_sumbit);
        // The page is started only after the payment reply arrives, so the test waits for any
        // started activity before consuming it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(v).peekNextStartedActivity() != null);
        Intent page = nextStarted(v);
        assertEquals(WebTwoActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("content").contains("待支付"));

        // Channel "4" opens a url under payhtml/chanpay/order, and neither channel marks the
        // member as verified.
        MyApplication.getApplication().mSp.edit().putString("getPayTypeSign", "4").commit();
        click(v, R.id.verified_sumbit);
        waitFor(() -> org.robolectric.Shadows.shadowOf(v).peekNextStartedActivity() != null);
        String codeUrl = nextStarted(v).getStringExtra("url");
        assertTrue(codeUrl.startsWith(server.url() + "payhtml/chanpay/order?orderno="));
        assertEquals(0, m.isrealauth);
    }

    @Test
    public void verifiedMemberSeesTheDoneState() {
        Member m = member();
        // The member is marked as verified on the server before the screen opens, so the reply
        // shows the done state instead of the form.
        m.isrealauth = 1;
        m.truename = "钱七";
        VerifiedActivity v = verify();
        waitFor(() -> v.findViewById(R.id.verified_ok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.verified_sumbit).getVisibility());
        assertEquals("钱七", text(v, R.id.verified_name));
        // The screen also stores the verified flag in shared preferences as "1".
        assertEquals("1", MyApplication.getApplication().mSp.getString("getIsrealauth", ""));
    }

    @Test
    public void profileWithoutNewPictureKeepsTheAvatar() {
        Member m = member();
        // A stored image is set as the current logo, so saving the profile without picking a
        // picture has to keep this exact url on the server and in preferences.
        m.logo = server.store().saveImage(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        String logo = m.logo;
        openTab(m);
        IdentityInformationActivity p = start(IdentityInformationActivity.class);
        type(p, R.id.identity_information_nickname, "不换头像");
        click(p, R.id.identity_information_sumbit);
        waitFor(p::isFinishing);
        assertEquals("不换头像", m.nikname);
        assertEquals(logo, m.logo);
        assertEquals(logo, MyApplication.getApplication().mSp.getString("logo", ""));
    }

    @Test
    public void topLevelHasNoDistance() {
        Member m = member();
        // 5000 points reach Lv5, the top level: the distance text is replaced by "已达到最高等级" and the
        // numeric distance is hidden.
        server.store().contribution(m, "城市合伙人奖励", 5000);
        openTab(m);
        MembershipGradeActivity g = start(MembershipGradeActivity.class);
        assertEquals("Lv5", text(g, R.id.membership_grade_number));
        assertEquals("已达到最高等级", text(g, R.id.membership_grade_distance_value_begin));
        assertEquals(View.GONE, g.findViewById(R.id.membership_grade_distance).getVisibility());
    }
}
