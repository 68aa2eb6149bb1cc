package jobs.part4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.ApiFactory;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.GroupChat;
import com.bravatro.assemble.activity.GroupChatCylActivity;
import com.bravatro.assemble.activity.GroupMembersCylActivity;
import com.bravatro.kiwi.dialog.RechargeDialog;
import com.draviria.m.valnoto.LuckBagDialog;

import java.util.List;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;
import stubs.server.StubServer;

/** Group chats: the list of one's groups, a message in a group, and a group's members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private Host signIn(String mobile) throws Exception {
        Host.signOut();
        Host host = new Host(System.out);
        host.signIn(mobile);
        return host;
    }

    /** The chat list's 群聊 entry, then the group. */
    private static void groupChat(Host host) throws Exception {
        host.step("tap 消息");
        host.step("tap 群聊");
        host.step("wait 1000");
        host.step("tap Music lovers");
        assertEquals(GroupChatCylActivity.class, host.top().getClass());
    }

    /** The group chat's gift panel. */
    private static void giftPanel(Host host) throws Exception {
        groupChat(host);
        host.step("tap iv_gift");
        host.step("wait 1000");
    }

    @Test
    public void sendsAMessageInAGroupFromTheGroupList() throws Exception {
        Host host = signIn("13800000002");
        groupChat(host);
        host.step("type et_content hi group");
        host.step("tap tv_send");
        StubServer.Request sent = Host.last("/api/chats/create");
        assertEquals("80001", sent.params.get("group_id"));
        assertTrue(sent.params.get("content").contains("hi group"));
        assertEquals(RuntimeData.getInstance().getSid(), sent.params.get("sid"));
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("hi group"));

        StubServer.push(RuntimeData.getInstance().getUserId(), "group_chats", new JSONObject().put("id", "g1")
                .put("group_id", 80001).put("content_type", "text/normal").put("content", "{\"content\":\"hi from Carol\"}")
                .put("created_at", System.currentTimeMillis()).put("sender", new JSONObject().put("id", 10003).put("nickname", "Carol")));
        host.step("wait 2000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("hi from Carol"));
    }

    @Test
    public void listsTheMembersOfAGroup() throws Exception {
        // a man starts on the second tab, the men's
        Host host = signIn("13800000002");
        groupChat(host);
        host.step("tap iv_top_right");
        assertEquals(GroupMembersCylActivity.class, host.top().getClass());
        List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Bob"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aGiftToSeveralMembersCostsItsPriceForEach() throws Exception {
        Host host = signIn("13800000001");
        JSONObject alice = Host.stored("users", "id", 10001);
        giftPanel(host);
        host.step("tap recyclerview_users 0");
        host.step("wait 600");
        host.step("tap recyclerview_users 1");
        host.step("tap Cake");
        // too few diamonds for two cakes: the recharge prompt, and nothing is charged
        alice.getJSONObject("diamond_info").put("amount", 15);
        host.step("tap tv_give");
        StubServer.Request sent = Host.last("/api/gifts/send_batch_gift");
        assertEquals("60002", sent.params.get("y"));
        assertTrue(sent.params.get("x"), sent.params.get("x").contains("10002") && sent.params.get("x").contains("10003"));
        assertTrue(host.topDialog() instanceof RechargeDialog);
        assertEquals(15, alice.getJSONObject("diamond_info").getInt("amount"));
        host.step("back");
        // with enough, each of the two costs the cake's price
        alice.getJSONObject("diamond_info").put("amount", 100);
        host.step("wait 600");
        host.step("tap tv_give");
        assertEquals(80, alice.getJSONObject("diamond_info").getInt("amount"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aGiftToAllMembersCostsItsPriceForEachOne() throws Exception {
        Host host = signIn("13800000001");
        JSONObject alice = Host.stored("users", "id", 10001);
        int before = alice.getJSONObject("diamond_info").getInt("amount");
        giftPanel(host);
        // the group's other members, Bob and Carol; Dave is in no group
        List<String> shown = host.texts(host.find("recyclerview_users"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Bob", "Carol")) && !shown.contains("Dave"));
        host.step("tap iv_select_all");
        host.step("wait 600");
        host.step("tap Cake");
        host.step("tap tv_give");
        assertEquals("all", Host.last("/api/gifts/send_batch_gift").params.get("k"));
        assertEquals(before - 20, alice.getJSONObject("diamond_info").getInt("amount"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aLuckyBagFromTheGiftPanelIsCharged() throws Exception {
        Host host = signIn("13800000001");
        JSONObject alice = Host.stored("users", "id", 10001);
        int before = alice.getJSONObject("diamond_info").getInt("amount");
        giftPanel(host);
        host.step("tap Lucky bag");
        assertTrue(host.topDialog() instanceof LuckBagDialog);
        // a finger on the bag chooses it
        host.step("wait 600");
        host.step("tap Small lucky bag");
        assertTrue(host.find("rl_name").isSelected());
        host.step("tap tv_confirm");
        StubServer.Request sent = Host.last("/api/gifts/open_valno_to");
        assertEquals("80001", sent.params.get("scene_id"));
        assertEquals("1", sent.params.get("type"));
        assertEquals(before - 100, alice.getJSONObject("diamond_info").getInt("amount"));
    }
}
