package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.ChatCylActivity;

import com.app.util.DownloadUtil;
import com.bravatro.kiwi.view.VoiceRecordView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;
import start.Microphone;
import stubs.server.StubServer;

/** Voice quick replies: one is recorded reading a given line, and one is deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Alice's voice quick replies, opened from her chat with Dave. */
    static Host manage() throws Exception {
        Host.signOut();
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.chat("Dave");
        host.step("tap svga_topic");
        host.step("tap 快捷语音");
        host.step("tap 管理");
        return host;
    }

    @Test
    public void deletesQuickReplyAfterConfirming() throws Exception {
        Host host = manage();
        host.step("tap iv_delete");
        host.step("tap 确定");
        assertEquals("70001", Host.last("/api/messages/delete_chat").params.get("messageId"));
        assertEquals(null, Host.stored("quick_replies", "id", 70001));
        assertFalse(host.texts(host.top().getWindow().getDecorView()).contains("Greeting"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void recordsAQuickReplyReadFromAGivenLine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host host = manage();
        host.step("tap 提交");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("你好呀，很高兴认识你"));
        host.step("tap 点击录音");
        VoiceRecordView recorder = (VoiceRecordView) host.find("voice_record_view");
        assertTrue(host.waitFor(() -> recorder.getRecordingTime() >= 4000));
        host.step("tap 停止");
        host.step("type et_remark Morning");
        host.step("tap tv_confirm");
        assertTrue(host.waitFor(() -> host.texts(host.top().getWindow().getDecorView()).contains("Morning")));
        // sent from the chat, it is a voice message of its length
        host.step("back");
        host.step("wait 600");
        host.step("tap svga_topic");
        host.step("tap 快捷语音");
        View row = host.find("Morning");
        while (row.findViewById(R.id.iv_send) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_send).performClick();
        JSONObject reply = Host.stored("quick_replies", "remark", "Morning");
        assertTrue(host.waitFor(() -> host.top() instanceof ChatCylActivity && ChatCylTest.shows(host, reply.optInt("duration") + "\"")));
        assertEquals(reply.optString("id"), Host.last("/api/messages/fetch_chat_history").params.get("limit"));
    }

    @Test
    public void twoVoicesWhoseUrlsEndInOneNameAreEachPlayedFromTheirOwnFile() throws Exception {
        Host host = new Host(System.out);
        String[] played = new String[2];
        for (int i = 0; i < 2; i++) {
            HttpURLConnection upload = (HttpURLConnection) new URL(StubServer.url() + "/oss/bucket/voice/" + i + "/reply.aac").openConnection();
            upload.setRequestMethod("PUT");
            upload.setDoOutput(true);
            try (OutputStream body = upload.getOutputStream()) {
                body.write(("voice " + i).getBytes());
            }
            assertEquals(200, upload.getResponseCode());
            int n = i;
            DownloadUtil.load(StubServer.url() + "/files/voice/" + i + "/reply.aac", (path, data) -> played[n] = path);
            assertTrue(host.waitFor(() -> played[n] != null));
        }
        assertEquals("voice 1", new String(Files.readAllBytes(Path.of(played[1]))));
    }
}
