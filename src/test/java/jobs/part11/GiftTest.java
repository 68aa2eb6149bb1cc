package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.last;

import android.view.ViewGroup;

import com.app.activity.WebActivity;
import com.app.model.RuntimeData;
import com.bravatro.giftanim.GiftAnimView;
import com.bravatro.kiwi.dialog.GiftSingleSendDialog;
import com.bravatro.kiwi.dialog.RechargeDialog;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Sending a gift from a profile's gift panel, and the recharge when diamonds run short, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static JSONObject user(int id) {
        JSONObject user = Host.stored("users", "id", id);
        if (user == null) {
            throw new AssertionError("no user " + id);
        }
        return user;
    }


    /** Signs in, opens Bob's profile (followed by everyone in the seed) and its gift panel. */
    private Host openGiftPanel(String mobile) throws Exception {
        Host host = new Host(System.out);
        host.signIn(mobile);
        host.profile("Bob");
        host.step("tap tv_bottom_gift");
        assertTrue(host.find("giftview").isShown());
        return host;
    }

    @Test
    public void aGiftSentFromAProfileCostsItsPrice() throws Exception {
        int before = user(10004).getJSONObject("diamond_info").getInt("amount");
        Host host = openGiftPanel("13800000004");
        android.widget.TextView balance = (android.widget.TextView) host.find("tv_my_diamond_number");
        assertEquals(String.valueOf(before), balance.getText().toString());
        host.step("tap Cake");
        host.step("tap tv_give");
        assertEquals(String.valueOf(before - 10), balance.getText().toString());
        StubServer.Request sent = last("/api/gifts/send_gift_with_count");
        assertEquals("60002", sent.params.get("j"));
        assertEquals("10002", sent.params.get("y"));
        assertEquals(before - 10, user(10004).getJSONObject("diamond_info").getInt("amount"));
        assertEquals(before - 10, RuntimeData.getInstance().getUser().getDiamond_info().getAmount());
        // the sent gift plays on the page
        host.step("wait 1000");
        ViewGroup slots = host.top().findViewById(com.bravatro.assemble.R.id.ll_gift_parent);
        boolean playing = false;
        for (int i = 0; i < slots.getChildCount(); i++) {
            GiftAnimView slot = (GiftAnimView) slots.getChildAt(i);
            playing |= slot.isShown() && slot.getAnimMessage() != null;
        }
        assertTrue(playing);
    }

    @Test
    public void aProfilesPanelOffersNoLuckyBag() throws Exception {
        Host host = openGiftPanel("13800000001");
        java.util.List<String> shown = host.texts(host.find("giftview"));
        assertTrue(shown.toString(), shown.contains("Cake") && !shown.contains("Lucky bag"));
    }

    @Test
    public void tooFewDiamondsOpenTheRechargePrompt() throws Exception {
        user(10003).getJSONObject("diamond_info").put("amount", 5);
        Host host = openGiftPanel("13800000003");
        host.step("tap Yacht");
        host.step("tap tv_give");
        assertTrue(host.topDialog() instanceof RechargeDialog);
        assertEquals(5, user(10003).getJSONObject("diamond_info").getInt("amount"));
        host.step("tap tv_recharge");
        assertTrue(host.top() instanceof WebActivity);
        // the recharge page's WeChat pay link, tapped
        host.step("link /api/payments?payment_type=weixin&order_id=7");
        assertTrue(host.waitFor(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("7", last("/api/payments").params.get("order_id"));
        assertEquals(5, user(10003).getJSONObject("diamond_info").getInt("amount"));
    }

    @Test
    public void aGiftFromTheProfileGiftWallIsSentInTheChosenCount() throws Exception {
        int before = user(10001).getJSONObject("diamond_info").getInt("amount");
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.profile("Bob");
        host.step("tap x5");
        assertTrue(host.topDialog() instanceof GiftSingleSendDialog);
        host.step("tap tv_num");
        host.step("tap Ten");
        host.step("tap tv_confirm");
        StubServer.Request sent = last("/api/gifts/send_gift");
        assertEquals("60001", sent.params.get("y"));
        assertEquals("10", sent.params.get("count"));
        assertEquals(before - 10, user(10001).getJSONObject("diamond_info").getInt("amount"));
    }
}
