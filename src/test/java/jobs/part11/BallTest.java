package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.websocket.EventBus2;
import com.app.calldialog.dialog.VideoChatDialog;
import com.app.dialog.ThrowBallDialog;
import com.bravatro.kiwi.dialog.GrabBallDialog;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aBallThrownFromTheHomeMenuWaitsInTheBackground() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 扔球");
        host.step("tap 我知道了");
        host.step("wait 1500");
        host.step("tap 扔球");
        assertTrue(host.waitFor(() -> host.topDialog() instanceof ThrowBallDialog));
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Waiting for someone to grab it"));
        assertEquals("", Host.last("/api/dialogs/get_throw_ball_dialog").params.get("id"));
        host.step("tap Wait in the background");
        assertEquals("wait", Host.last("/api/dialogs/cancel_dialog").params.get("uid"));
        assertTrue(host.waitFor(() -> !(host.topDialog() instanceof ThrowBallDialog)));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("匹配中")));
    }

    @Test
    public void aPushedBallIsGrabbedAndConnectsACall() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        // the ball Bob threw, as the server keeps it
        JSONObject bob = StubServer.collection("users").getJSONObject(1);
        StubServer.collection("dialogs").put(new JSONObject().put("id", 7001).put("action", "call").put("type", "video")
                .put("channel_no", "7001").put("sender", bob).put("user", bob).put("belongToMe", true));
        StubServer.push("10001", "interaction", new JSONObject("{\"action\": \"throw_ball\", \"dialog_id\": 7001,"
                + " \"title\": \"Bob threw a ball\", \"content\": \"20 diamonds a minute\", \"duration\": 30}"));
        assertTrue(host.waitFor(() -> host.topDialog() instanceof GrabBallDialog));
        GrabBallDialog grab = (GrabBallDialog) host.topDialog();
        assertTrue(host.texts(grab.getWindow().getDecorView()).contains("Bob threw a ball"));
        host.step("tap ll_response");
        assertEquals("accept", Host.last("/api/dialogs/respond").params.get("status"));
        assertEquals("7001", Host.last("/api/dialogs/respond").params.get("id"));
        assertTrue(host.waitFor(() -> host.topDialog() instanceof VideoChatDialog));
        assertTrue(!grab.isShowing());
    }
}
