package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.ChatCylActivity;
import com.bravatro.assemble.activity.MainActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** The chat list tab: a message that arrives makes a conversation row that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTabTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void pushedMessageListsConversationThatOpensTheChat() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        assertEquals(MainActivity.class, host.top().getClass());
        StubServer.push("10001", "chat", new JSONObject()
                .put("id", "m7")
                .put("content_type", "text/normal")
                .put("content", new JSONObject().put("content", "Are you there?").toString())
                .put("sender_id", 10004)
                .put("sender", new JSONObject().put("id", 10004).put("nickname", "Dave"))
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                .put("created_at", 1700000000));
        host.step("wait 500");
        host.step("tap 消息");
        assertTrue(ChatCylTest.shows(host, "Are you there?"));
        host.step("tap Dave");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        assertTrue(ChatCylTest.shows(host, "Are you there?"));
    }
}
