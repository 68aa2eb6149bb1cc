package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import app.websocket.EventBus2;
import com.app.model.dao.bean.ChatMsgDM;
import com.bravatro.assemble.activity.ChatCylActivity;
import com.bravatro.assemble.activity.ChatSettingCylActivity;
import com.chat.topicgroup.ChatTopicGroupActivityDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import start.Microphone;
import start.PopupWindows;
import stubs.server.StubServer;

/** One-to-one chat: Alice (signed in) with Bob, and with Dave, who offers chat topics and voice replies. */
@RunWith(RobolectricTestRunner.class)
public class ChatCylTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    static Host chatWithBob() throws Exception {
        return chatWith("Bob");
    }

    /** Signs Alice in, or keeps her session from an earlier test, and opens the chat with that user. */
    static Host chatWith(String name) throws Exception {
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
        host.chat(name);
        return host;
    }

    /** Pushes a message as the server does, once the app's push connection is up. */
    static void push(Host host, String id, int from, String name, String text) throws Exception {
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10001", "chat", new JSONObject()
                .put("id", id)
                .put("content_type", "text/normal")
                .put("content", new JSONObject().put("content", text).toString())
                .put("sender_id", from)
                .put("sender", new JSONObject().put("id", from).put("nickname", name))
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                .put("created_at", 1700000000));
        host.waitFor(() -> ChatMsgDM.findFirstById(id) != null);
        host.step("wait 300");
    }

    static boolean shows(Host host, String text) {
        return host.texts(host.top().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void sendsTextMessage() throws Exception {
        Host host = chatWithBob();
        assertEquals(ChatCylActivity.class, host.top().getClass());
        host.step("type et_content hello Bob");
        host.step("tap tv_send");
        host.step("wait 500");
        assertTrue(shows(host, "hello Bob"));
        StubServer.Request sent = Host.last("/api/chats/create");
        assertTrue(sent.params.get("content").contains("hello Bob"));
        assertEquals("text/normal", sent.params.get("content_type"));
    }

    @Test
    public void sendsPastedTextWithABlankLine() throws Exception {
        Host host = chatWithBob();
        ((TextView) host.find("et_content")).setText("see you\n\nat noon");
        host.step("wait 100");
        host.step("tap tv_send");
        host.step("wait 500");
        assertTrue(Host.last("/api/chats/create").params.get("content").contains("at noon"));
    }

    @Test
    public void sendsPicturePickedFromTheGallery() throws Exception {
        Host host = chatWithBob();
        host.step("tap iv_show_bottom");
        host.step("tap iv_image");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.step("pick " + picture);
        host.waitFor(() -> Host.last("/api/chats/create") != null && "image/normal".equals(Host.last("/api/chats/create").params.get("content_type")));
        assertEquals("chat", Host.last("/upload/prepare").params.get("scene"));
        StubServer.Request sent = Host.last("/api/chats/create");
        assertEquals("image/normal", sent.params.get("content_type"));
        assertTrue(sent.params.get("content").contains("beach.jpg"));
        // the chat list's row reads as a picture
        host.step("back");
        host.step("back");
        host.step("tap 消息");
        assertTrue(shows(host, "[图片]"));
    }

    @Test
    public void sendsEmoticonFromThePanel() throws Exception {
        Host host = chatWithBob();
        host.step("tap iv_emoticon");
        GridView grid = firstGrid(host.top().findViewById(com.bravatro.assemble.R.id.chat_input));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.step("tap tv_send");
        host.step("wait 500");
        assertTrue(Host.last("/api/chats/create").params.get("content").contains("[smile]"));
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
    @Config(shadows = Microphone.class)
    public void sendsVoiceMessageHeldOnTheRecordButton() throws Exception {
        Host host = chatWithBob();
        host.step("allow RECORD_AUDIO");
        host.step("tap iv_voice");
        host.step("hold btn_voice 2500");
        host.waitFor(() -> Host.last("/api/chats/create") != null && "audio/normal".equals(Host.last("/api/chats/create").params.get("content_type")));
        StubServer.Request upload = Host.last("/upload/prepare");
        assertTrue(upload.params.get("filename").endsWith(".amr"));
        assertEquals("chat", upload.params.get("scene"));
        StubServer.Request sent = Host.last("/api/chats/create");
        assertEquals("audio/normal", sent.params.get("content_type"));
        assertTrue(sent.params.get("content").contains("file_oss_url"));
    }

    @Test
    public void settingsFromTheProfileSetRemarkAndBlacklist() throws Exception {
        Host host = chatWithBob();
        host.step("tap view_top_right");
        host.step("tap rl_info_tags");
        assertEquals(ChatSettingCylActivity.class, host.top().getClass());
        host.step("tap 添加备注");
        host.step("type et_remark   ");
        host.step("tap tv_confirm");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.bravatro.assemble.R.string.remark_not_null),
                toast.getText().toString());
        assertNull(Host.last("/api/users/submit_base_by_pair_text"));
        host.step("wait 1500");
        host.step("type et_remark Bobby");
        host.step("tap tv_confirm");
        assertEquals("Bobby", Host.last("/api/users/submit_base_by_pair_text").params.get("other"));
        assertTrue(shows(host, "Bobby"));
        host.step("wait 1500");
        host.step("tap 拉黑");
        assertEquals("10002", Host.last("/api/users/load_general_result_by_index").params.get("index"));
        assertTrue(shows(host, "解除拉黑"));
    }

    @Test
    public void sendsCommonWordPickedFromChatTopics() throws Exception {
        Host host = chatWithBob();
        host.step("tap svga_topic");
        assertEquals(ChatTopicGroupActivityDialog.class, host.top().getClass());
        host.step("tap Hello!");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        StubServer.Request sent = Host.last("/api/chats/create");
        assertTrue(sent.params.get("content").contains("Hello!"));
    }

    @Test
    public void sendsTopicPickedFromChatTopics() throws Exception {
        Host host = chatWith("Dave");
        host.step("tap svga_topic");
        host.step("tap 精选话题");
        host.step("tap Any travel plans?");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        assertEquals("10004", Host.last("/api/messages/load_topics").params.get("data"));
        assertTrue(Host.last("/api/chats/create").params.get("content").contains("Any travel plans?"));
    }

    @Test
    public void sendsVoiceReplyPickedFromChatTopics() throws Exception {
        Host host = chatWith("Dave");
        host.step("tap svga_topic");
        host.step("tap 快捷语音");
        host.step("tap iv_send");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        assertEquals("70001", Host.last("/api/messages/fetch_chat_history").params.get("limit"));
        assertTrue(shows(host, "3\""));
    }

    @Test
    public void showsPushedMessageAndReportsItRead() throws Exception {
        Host host = chatWithBob();
        push(host, "m1", 10002, "Bob", "Hi Alice");
        assertTrue(shows(host, "Hi Alice"));
        assertEquals("m1", Host.last("/api/messages/set_chat_enabled").params.get("userId"));
    }

    @Test
    @Config(shadows = PopupWindows.class)
    public void longPressOnAReceivedMessageOpensItsMenu() throws Exception {
        Host host = chatWithBob();
        push(host, "m2", 10002, "Bob", "Lend me money");
        host.step("longtap Lend me money");
        assertEquals(java.util.List.of("Copy", "Report"), host.texts(host.popup().getContentView()));
        host.step("tap Report");
        assertEquals(com.bravatro.assemble.activity.ReportChatCylActivity.class, host.top().getClass());
    }

    @Test
    public void aTapOnTheFifthPhotoOfAProfileCardKeepsTheChat() throws Exception {
        Host host = chatWithBob();
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        JSONArray albums = new JSONArray();
        for (int i = 0; i < 5; i++) {
            albums.put(new JSONObject().put("file_url", "photo" + i + ".jpg"));
        }
        StubServer.push("10001", "chat", new JSONObject()
                .put("id", "m3")
                .put("content_type", "card/data")
                .put("content", new JSONObject().put("albums_info", new JSONObject().put("albums", albums)).toString())
                .put("sender_id", 10002)
                .put("sender", new JSONObject().put("id", 10002).put("nickname", "Bob"))
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                .put("created_at", 1700000000));
        host.waitFor(() -> ChatMsgDM.findFirstById("m3") != null);
        host.step("wait 300");
        LinearLayout photos = host.top().findViewById(com.bravatro.assemble.R.id.ll_data_card_album);
        photos.getChildAt(4).performClick();
        host.settle();
        assertEquals(ChatCylActivity.class, host.top().getClass());
    }

    @Test
    public void aMessagePushedTwiceShowsOnce() throws Exception {
        Host host = chatWithBob();
        push(host, "m4", 10002, "Bob", "Are you there?");
        push(host, "m4", 10002, "Bob", "Are you there?");
        assertEquals(1, java.util.Collections.frequency(host.texts(host.top().getWindow().getDecorView()), "Are you there?"));
    }
}
