/*
 * Checks the publish screen's two kinds of refusal. An empty price is rejected on the device
 * before any request is sent. A price above the range is sent, and the server's refusal message is
 * shown.
 */
package com.calvitix.runing;

import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.IssueOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The publish screen keeps an incomplete offer open and shows the server's refusal of one outside the price range. */
public class ExchangeRulesTest extends ExchangeTestBase {
    @Test
    public void publishingShowsTheServersRefusal() {
        signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        // The publish screen reads the price range that the market screen stored in mSp, so the
        // test waits for that reply before opening the publish screen.
        waitFor(() -> !MyApplication.getApplication().mSp.getString("buy_price", "").isEmpty());
        click(market, R.id.exchange_release);
        IssueOrderActivity issue = start(shadowOf(market).getNextStartedActivity(), IssueOrderActivity.class);
        assertEquals("(0.3-1)", text(issue, R.id.issue_order_unit_price_range));
        click(issue, R.id.issue_sumbit);
        // Read without waiting because this check raises its toast at once, in the same click.
        assertEquals("交换价格不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());
        type(issue, R.id.issue_order_transaction_price, "1.5");
        type(issue, R.id.issue_order_number, "10");
        type(issue, R.id.issue_trade_password, PWD);
        click(issue, R.id.issue_sumbit);
        // 1.5 lies above the shown 0.3-1 range, so only the server's reply can produce this
        // message.
        waitForToast("交换价格须在0.3-1之间");
    }
}
