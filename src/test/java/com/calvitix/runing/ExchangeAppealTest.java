package com.calvitix.runing;

import android.content.Intent;
import android.view.View;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ComplaintActivity;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller appeals a paid order: confirm, ComplaintActivity with a reason and a photo; the order shows "申诉中". */
public class ExchangeAppealTest extends ExchangeTestBase {
    @Test
    public void sellerAppealsPaidOrder() throws Exception {
        Member seller = signIn(trader());
        Member buyer = trader();
        int id = order(seller, buyer, 6, "0.5");
        pay(buyer, id);
        Intent open = new Intent(MyApplication.getApplication(), TradingDetailsActivity.class)
                .putExtra("id", id + "").putExtra("type", "1");
        ActivityController<TradingDetailsActivity> c = Robolectric.buildActivity(TradingDetailsActivity.class, open).setup();
        TradingDetailsActivity d = c.get();
        View v = d.getWindow().getDecorView();
        waitFor(() -> d.findViewById(R.id.trading_details_text_complaint).getVisibility() == View.VISIBLE);

        click(d, R.id.trading_details_text_complaint);
        confirm(d);
        ComplaintActivity form = started(ComplaintActivity.class);
        String orderno = detail(seller, id).get("orderno").getAsString();
        assertEquals(orderno, text(form.getWindow().getDecorView(), R.id.complaint_order_number));
        assertEquals("6.0", text(form.getWindow().getDecorView(), R.id.complaint_cointotal));

        click(form, R.id.complaint_sumbit);
        assertEquals("请填写申诉原因", waitForToast());
        type(form, R.id.complaint_remark, "未收到买家付款");
        click(form, R.id.complaint_add);
        pickFromAlbum(form);
        waitFor(() -> form.findViewById(R.id.complaint_img).getVisibility() == View.VISIBLE);
        click(form, R.id.complaint_sumbit);
        waitForToast("申诉提交成功");
        assertTrue(form.isFinishing());

        c.pause().stop().restart().start().resume();
        waitFor(() -> "申诉中".equals(text(v, R.id.trading_details_type)));
        JsonObject order = detail(buyer, id);
        assertEquals(1, order.get("appealstatus").getAsInt());
        assertEquals("未收到买家付款", order.get("appealremark").getAsString());
        assertTrue(order.get("appealphoto").getAsString().startsWith(server.url()));
    }
}
