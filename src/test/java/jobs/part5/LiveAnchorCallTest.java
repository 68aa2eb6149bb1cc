package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravatro.assemble.activity.StartLiveCylActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A call that reaches an anchor who is live does not open over the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorCallTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aCallToTheLiveAnchorLeavesTheLiveOn() throws Exception {
        Host host = LiveRooms.goLive();
        assertEquals(StartLiveCylActivity.class, host.top().getClass());
        JSONObject bob = StubServer.collection("users").getJSONObject(1);
        JSONObject call = new JSONObject().put("id", "300001").put("action", "call").put("type", "video")
                .put("channel_no", "300001").put("sender", bob).put("user", bob).put("belongToMe", true)
                .put("receiver", new JSONObject().put("id", 10001).put("nickname", "Alice"));
        StubServer.collection("dialogs").put(call);
        StubServer.push("10001", "dialog", call);
        for (int i = 0; i < 20; i++) {
            host.step("wait 100");
        }
        assertNull(host.topDialog());
        assertEquals(StartLiveCylActivity.class, host.top().getClass());
    }
}
