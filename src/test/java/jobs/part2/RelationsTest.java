package jobs.part2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RelationsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** The last request to the path among those sent after the first skip ones. */
    private static StubServer.Request last(String path, int skip) {
        List<StubServer.Request> requests = StubServer.requests();
        for (int i = requests.size() - 1; i >= skip; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    @Test
    public void followsFansAndFriendsTabsShowTheirPeople() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap tv_fans");
        host.step("tap 好友");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("去聊天"));
    }

    @Test
    public void unfollowAndFollowAgainChangeMyFollows() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 我的关注");
        assertNotNull(host.find("Alice"));
        assertNull(host.find("Carol"));
        host.step("tap tv_follow");
        assertFalse(Host.stored("users", "id", 10002).getJSONArray("following_ids").toString().contains("10001"));
        host.step("wait 1500");
        host.step("tap tv_follow");
        host.step("back");
        host.step("tap 我的关注");
        assertNotNull(host.find("Alice"));
    }

    /** The greeting settings, from the gear of the day's fate that the server pushes. */
    private static Host sayHello() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("push 10002 interaction {\"action\": \"today_fate\", \"title\": \"Today's fate\", \"users\": [{\"id\": 10003, \"nickname\": \"Carol\"}]}");
        // the pushed dialog may come late under load: the gear is tapped once it shows
        host.waitFor(() -> host.topDialog() instanceof com.bravatro.kiwi.dialog.TodayFateDialog);
        host.step("wait 500");
        host.step("tap iv_setting");
        return host;
    }

    @Test
    public void sayHelloSendsAVoiceGreeting() throws Exception {
        int cards = Host.stored("users", "id", 10002).getInt("free_chat_num");
        Host host = sayHello();
        // Bob's chat cards; neither Bob nor Carol, whom he blocked, is offered
        assertNotNull(host.find("剩余聊天卡 : " + cards + " 张"));
        assertNull(host.find("Carol"));
        host.step("tap tv_say_hello");
        assertTrue(host.topDialog() instanceof com.bravatro.kiwi.dialog.SayVoiceHelloDialog);
        host.step("tap tv_confirm");
        StubServer.Request sent = Host.last("/api/chats/create");
        assertEquals("audio", sent.params.get("content_type"));
        assertTrue(sent.params.get("receiver").contains("\"id\":10001"));
        assertNotNull(host.find("剩余聊天卡 : " + (cards - 1) + " 张"));
        assertEquals(cards - 1, Host.stored("users", "id", 10002).getInt("free_chat_num"));
    }

    @Test
    public void aGreetingNeedsAChatCard() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("push 10004 interaction {\"action\": \"today_fate\", \"title\": \"Today's fate\", \"users\": [{\"id\": 10003, \"nickname\": \"Carol\"}]}");
        host.waitFor(() -> host.topDialog() instanceof com.bravatro.kiwi.dialog.TodayFateDialog);
        host.step("wait 500");
        host.step("tap iv_setting");
        // Dave has no chat cards: the server's check refuses with its reason before any greeting
        host.step("tap tv_say_hello");
        assertEquals("No chat cards left", ShadowToast.getTextOfLatestToast());
        assertNull(host.topDialog());
    }

    @Test
    public void sayHelloSendsATextGreetingButNoBlankOne() throws Exception {
        Host host = sayHello();
        host.step("tap tv_say_hello");
        host.step("tap tv_change_text_voice");
        int sent = StubServer.requests().size();
        ((android.widget.EditText) host.find("et_content")).setText("   ");
        int toasts = ShadowToast.shownToastCount();
        host.step("tap tv_send");
        // refused with a toast, nothing sent
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(last("/api/chats/create", sent));
        host.step("type et_content Hi there");
        host.step("wait 1500");
        host.step("tap tv_send");
        assertEquals("text", last("/api/chats/create", sent).params.get("content_type"));
        assertEquals("Hi there", last("/api/chats/create", sent).params.get("content"));
    }
}
