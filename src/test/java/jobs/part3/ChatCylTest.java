package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.api.ApiFactory;
import app.websocket.EventBus2;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.UserForm;
import com.bravatro.assemble.activity.ChatCylActivity;
import com.chat.topicgroup.ChatTopicGroupActivityDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;

/** One-to-one chat: Alice (signed in) with Bob. */
@RunWith(RobolectricTestRunner.class)
public class ChatCylTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Signs Alice in, or keeps her session from an earlier test, and opens the chat with Bob. */
    static Host chatWithBob() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        if (host.find("tv_phone_login") != null) {
            host.step("tap tv_phone_login");
            host.step("type et_phone 13800000001");
            host.step("tap tv_send_verifycode");
            host.step("type et_verifiycode 1234");
            host.step("tap tv_phone_login");
            host.step("wait 1000");
        }
        UserForm form = new UserForm(10002, "", "test");
        form.nickName = "Bob";
        ApiFactory.commonApi().openChat(form);
        host.settle();
        return host;
    }

    /** Pushes a message as the server does, once the app's push connection is up. */
    static void push(Host host, String id, int from, String name, String text) throws Exception {
        for (int i = 0; i < 50 && !EventBus2.getInstance().isConnected(); i++) {
            host.step("wait 100");
        }
        StubServer.push("10001", "chat", new JSONObject()
                .put("id", id)
                .put("content_type", "text/normal")
                .put("content", new JSONObject().put("content", text).toString())
                .put("sender_id", from)
                .put("sender", new JSONObject().put("id", from).put("nickname", name))
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                .put("created_at", 1700000000));
        for (int i = 0; i < 50 && ChatMsgDM.findFirstById(id) == null; i++) {
            host.step("wait 100");
        }
        host.step("wait 300");
    }

    static StubServer.Request last(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    static boolean shows(Host host, String text) {
        return host.texts(host.top().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void sendsTextMessage() throws Exception {
        Host host = chatWithBob();
        assertEquals(ChatCylActivity.class, host.top().getClass());
        host.step("type et_content hello Bob");
        host.step("tap send");
        host.step("wait 500");
        assertTrue(shows(host, "hello Bob"));
        StubServer.Request sent = last("/api/chats/create");
        assertTrue(sent.params.get("content").contains("hello Bob"));
        assertEquals("text/normal", sent.params.get("content_type"));
    }

    @Test
    public void sendsEmoticonFromThePanel() throws Exception {
        Host host = chatWithBob();
        host.step("tap iv_emoticon");
        GridView grid = firstGrid(host.top().findViewById(com.bravatro.assemble.R.id.chat_input));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.step("tap send");
        host.step("wait 500");
        assertTrue(last("/api/chats/create").params.get("content").contains("[smile]"));
    }

    private static GridView firstGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = firstGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sendsVoiceMessageHeldOnTheRecordButton() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host host = chatWithBob();
        host.step("tap iv_voice");
        int before = StubServer.requests().size();
        View button = host.find("btn_voice");
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.step("wait 2500");
        now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        host.step("wait 1000");
        // the recording goes up as an AMR file of the chat; the host records no sound, so the
        // file stays empty and the upload ends there
        StubServer.Request upload = last("/upload/prepare");
        assertTrue(upload.params.get("filename").endsWith(".amr"));
        assertEquals("chat", upload.params.get("scene"));
        for (StubServer.Request request : StubServer.requests().subList(before, StubServer.requests().size())) {
            assertTrue(!request.path.equals("/api/chats/create"));
        }
    }

    @Test
    public void sendsCommonWordPickedFromChatTopics() throws Exception {
        Host host = chatWithBob();
        host.step("tap svga_topic");
        assertEquals(ChatTopicGroupActivityDialog.class, host.top().getClass());
        host.step("tap Hello!");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        StubServer.Request sent = last("/api/chats/create");
        assertTrue(sent.params.get("content").contains("Hello!"));
    }

    @Test
    public void showsPushedMessageAndReportsItRead() throws Exception {
        Host host = chatWithBob();
        push(host, "m1", 10002, "Bob", "Hi Alice");
        assertTrue(shows(host, "Hi Alice"));
        assertEquals("m1", last("/api/messages/set_chat_enabled").params.get("userId"));
    }
}
