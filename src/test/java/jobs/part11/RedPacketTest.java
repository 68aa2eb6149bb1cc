package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.websocket.EventBus2;

import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.dialog.SystemRedPacketDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Red packets in a one-to-one chat: Alice sends one to Bob, and opens one that Bob sent. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static Host chatWithBob() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.chat("Bob");
        return host;
    }

    private static int diamonds() {
        return RuntimeData.getInstance().getUser().getDiamond_info().getAmount();
    }

    @Test
    public void aRedPacketSentInChatCostsItsAmount() throws Exception {
        Host host = chatWithBob();
        int before = diamonds();
        host.step("tap iv_send_redpacket");
        assertTrue(host.topDialog() instanceof RedPacketDialog);
        host.step("type et_diamond_num 20");
        host.step("tap tv_send_redpacket");
        host.step("wait 1500");
        StubServer.Request sent = Host.last("/api/red_packets/create");
        assertEquals("chat", sent.params.get("scene"));
        assertEquals("10002", sent.params.get("scene_id"));
        assertEquals("20", sent.params.get("amount"));
        assertEquals("1", sent.params.get("num"));
        assertEquals("Best wishes", sent.params.get("title"));
        assertEquals(before - 20, diamonds());
        assertEquals("红包已发出", ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message)).getText().toString());
        assertNull(host.topDialog());
        // the sent packet is a message of the chat
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Best wishes"));
    }

    @Test
    public void anAmountBelowTheLeastIsRefused() throws Exception {
        Host host = chatWithBob();
        int before = diamonds();
        host.step("tap iv_send_redpacket");
        host.step("type et_diamond_num 5");
        int sent = StubServer.requests().size();
        host.step("tap tv_send_redpacket");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message);
        assertEquals("至少需10钻石", toast.getText().toString());
        assertTrue(StubServer.requests().subList(sent, StubServer.requests().size()).stream()
                .noneMatch(r -> r.path.equals("/api/red_packets/create")));
        assertEquals(before, diamonds());
        assertTrue(host.topDialog() instanceof RedPacketDialog);
    }

    @Test
    public void aRedPacketFromBobOpensAndCredits() throws Exception {
        Host host = chatWithBob();
        int before = diamonds();
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10001", "chat", new JSONObject()
                .put("id", "rp1")
                .put("content_type", "red_packet/normal")
                .put("content", new JSONObject().put("id", 70001).put("status", 0).put("scene", "chat")
                        .put("title", "Lucky money from Bob").toString())
                .put("sender_id", 10002)
                .put("sender", new JSONObject().put("id", 10002).put("nickname", "Bob"))
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                .put("created_at", 1700000000));
        host.waitFor(() -> ChatMsgDM.findFirstById("rp1") != null);
        host.step("tap Lucky money from Bob");
        assertEquals("70001", Host.last("/api/red_packets/get_red_packet").params.get("code"));
        assertTrue(host.topDialog() instanceof RedPacketDialog);
        host.step("tap iv_open");
        host.step("wait 1500");
        assertEquals("70001", Host.last("/api/red_packets/rob").params.get("id"));
        assertEquals(before + 20, diamonds());
        assertFalse(host.topDialog() instanceof RedPacketDialog);
    }

    @Test
    public void aSystemRedPacketIsHandedToANewUserOnce() throws Exception {
        Host.stored("red_packets", "id", 70002).put("unit_text", "钻石");
        Host host = new Host(System.out);
        host.signIn("13900000321");
        host.step("type et_nickname Eve");
        host.step("tap tv_finish");
        host.step("wait 1000");
        // the me tab's answer hands the new user's welcome packet, which Eve opens
        host.step("tap 我的");
        assertTrue(host.topDialog() instanceof SystemRedPacketDialog);
        // a packet in 钻石 adds to the local balance once, when it is opened
        assertEquals(0, diamonds());
        host.step("tap iv_open");
        host.step("wait 1500");
        assertEquals(30, diamonds());
        assertEquals("70002", Host.last("/api/red_packets/open").params.get("id"));
        JSONObject eve = Host.stored("users", "mobile", "13900000321");
        assertEquals(30, eve.getJSONObject("diamond_info").getInt("amount"));
        assertTrue(host.find("rl_open").isShown());
        for (int i = 0; i < 5 && host.topDialog() != null; i++) {
            host.step("tap iv_close");
            host.step("wait 600");
        }
        assertNull(host.topDialog());
        // it is handed once
        host.step("tap 首页");
        host.step("tap 我的");
        assertNull(host.topDialog());
    }
}
