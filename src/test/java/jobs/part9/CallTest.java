package jobs.part9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.app.calldialog.R;
import com.app.calldialog.dialog.VideoChatDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videocall.VideoCallManager;

import start.Host;
import stubs.server.StubServer;

/** Calls: placing one from a chat, one pushed in by the server, answering and hanging up. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private Host host;

    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Before
    public void signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host = new Host(System.out);
        host.signIn("13800000002");
    }

    @After
    public void hangUp() throws Exception {
        // a call a test leaves up would keep the next one from joining its channel
        VideoCallManager.getInstance().closeVideoChat();
        host.step("wait 1000");
    }

    private boolean requested(String path, String field, String value) {
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.equals(path) && value.equals(r.params.get(field))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject storedDialog(String id) {
        for (int i = 0; i < StubServer.collection("dialogs").length(); i++) {
            JSONObject d = StubServer.collection("dialogs").optJSONObject(i);
            if (id.equals(d.optString("id"))) {
                return d;
            }
        }
        return null;
    }

    /** Alice calls Bob: the server keeps the call and pushes it to Bob's device. */
    private JSONObject incoming(String id) throws Exception {
        JSONObject alice = StubServer.collection("users").getJSONObject(0);
        JSONObject d = new JSONObject().put("id", id).put("action", "call").put("type", "video")
                .put("channel_no", id).put("sender", alice).put("user", alice).put("belongToMe", true)
                .put("receiver", new JSONObject().put("id", 10002).put("nickname", "Bob"));
        StubServer.collection("dialogs").put(d);
        Dialog before = host.topDialog();
        // Bob's device may still be connecting its push channel: the server sends again until it shows
        for (int i = 0; i < 10 && (i == 0 || before == null && host.topDialog() == null); i++) {
            StubServer.push("10002", "dialog", new JSONObject(d.toString()));
            host.step("wait 1000");
        }
        return d;
    }

    private boolean showsRunningTime(Dialog dialog) {
        for (String text : host.texts(dialog.getWindow().getDecorView())) {
            if (text.matches("\\d\\d:\\d\\d")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void placeVideoCallAndHangUp() throws Exception {
        host.chat("Alice");
        host.step("tap iv_call");
        host.step("tap Video call");
        assertTrue(host.topDialog() instanceof VideoChatDialog);
        JSONObject call = StubServer.collection("dialogs").getJSONObject(StubServer.collection("dialogs").length() - 1);
        assertEquals(10001, call.getJSONObject("receiver").getInt("id"));
        assertEquals("video", call.getString("type"));
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("正在等待对方接受邀请…"));
        // the caller has no answer button, and the waiting text sits above the call's functions
        assertFalse(host.texts(host.topDialog().getWindow().getDecorView()).contains("接听"));
        assertTrue(host.topDialog().findViewById(R.id.tv_timeout).getBottom() <= host.topDialog().findViewById(R.id.view_video_function).getTop());

        // Alice answers: the server pushes the accept to Bob, who joins the channel Alice is in.
        host.step("answer");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof VideoChatDialog);
        assertFalse(host.texts(dialog.getWindow().getDecorView()).contains("正在等待对方接受邀请…"));
        assertTrue(showsRunningTime(dialog));

        host.step("tap iv_close");
        host.step("wait 1000");
        assertFalse(dialog.isShowing());
        assertTrue(requested("/api/dialogs/close_dialog", "id", call.getString("id")));
    }

    @Test
    public void incomingCallAccepted() throws Exception {
        incoming("200001");
        assertTrue(host.topDialog() instanceof VideoChatDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Alice"));
        host.step("tap iv_accept");
        assertTrue(requested("/api/dialogs/get_agora_dialog_by_room", "id", "200001"));
        assertEquals("accept", storedDialog("200001").getString("action"));
        host.step("wait 1500");
        assertTrue(host.topDialog() instanceof VideoChatDialog);
        assertTrue(showsRunningTime(host.topDialog()));
    }

    @Test
    public void incomingCallRejected() throws Exception {
        incoming("200002");
        Dialog dialog = host.topDialog();
        host.step("tap iv_reject");
        host.step("wait 1000");
        assertFalse(dialog.isShowing());
        assertEquals("reject", storedDialog("200002").getString("action"));
    }

    @Test
    public void secondCallWaitsForTheFirst() throws Exception {
        incoming("200003");
        Dialog first = host.topDialog();
        incoming("200004");
        assertTrue(first.isShowing());
        assertEquals(first, host.topDialog());
        assertEquals("200003", ((VideoChatDialog) first).agoraDialog.getId());
        host.step("tap iv_reject");
        host.step("wait 1500");
        assertFalse(first.isShowing());
        assertEquals("200004", ((VideoChatDialog) host.topDialog()).agoraDialog.getId());
    }
}
