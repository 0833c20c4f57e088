package com.calvitix.runing;

import android.view.View;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.MyActivity;
import com.calvitix.runing.ui.activity.VerifiedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Real-name verification: the four-element step, the face step (the identity check's stand-in
 * never passes) and the fee (billing answers unpaid).
 */
public class MeVerifyTest extends MeBaseTest {
    static final String ID = "11010519491231002X";

    private VerifiedActivity open() {
        VerifiedActivity v = start(VerifiedActivity.class);
        waitFor(() -> text(v, R.id.verified_sumbit).equals("人脸识别认证"));
        return v;
    }

    @Test
    public void fourElementsLeadToTheFeeWhichStaysUnpaid() {
        Member m = member();
        openTab(m); // stores the pay channel the server names
        VerifiedActivity v = open();
        click(v, R.id.verified_four);
        assertEquals("姓名不能为空", waitForToast());

        type(v, R.id.verified_name, "张三");
        type(v, R.id.verified_idcard, ID);
        type(v, R.id.verified_bank_num, "6222020200112233445");
        type(v, R.id.verified_bank_aplay, "zhangsan@example.com");
        click(v, R.id.verified_four);
        waitFor(() -> text(v, R.id.verified_sumbit).equals("确认支付"));
        assertEquals(View.GONE, v.findViewById(R.id.verified_four).getVisibility());
        assertEquals(1, m.isaiface);
        assertEquals(ID, m.idcard);
        assertEquals("6222020200112233445", m.bankaccount);

        ShadowToast.reset();
        // The pay step does not send the bank number; the verifiedinfo reply that ends the round
        // trip fills it in again from the server, so its return shows that reply was handled.
        type(v, R.id.verified_bank_num, "");
        click(v, R.id.verified_sumbit); // Alipay through the billing stand-in, then verifiedinfo again
        waitFor(() -> text(v, R.id.verified_bank_num).equals("6222020200112233445"));
        assertEquals("确认支付", text(v, R.id.verified_sumbit));
        assertEquals(View.GONE, v.findViewById(R.id.verified_ok).getVisibility());
        assertEquals(0, m.isrealauth);
        MyActivity tab = openTab(m);
        assertEquals("未认证", text(tab, R.id.my_identity_information_value));
    }

    @Test
    public void faceStepIsNotPassedAndStays() {
        Member m = member();
        VerifiedActivity v = open();
        type(v, R.id.verified_name, "李四");
        type(v, R.id.verified_idcard, ID);
        type(v, R.id.verified_bank_aplay, "lisi@example.com");
        click(v, R.id.verified_sumbit);
        // "人脸识别未通过" is the server's answer to the token it issued (another token gets "认证凭证无效")
        waitFor(() -> "人脸识别未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("人脸识别认证", text(v, R.id.verified_sumbit));
        assertEquals("李四", m.truename);
        assertEquals(0, m.isaiface);

        ShadowToast.reset();
        click(v, R.id.verified_sumbit); // starts the check again with the same token
        waitFor(() -> "人脸识别未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("人脸识别认证", text(v, R.id.verified_sumbit));
        assertEquals(0, m.isaiface);
    }
}
