package jobs.part11;

import static org.junit.Assert.assertTrue;

import app.websocket.EventBus2;

import java.util.List;

import k.i.w.i.m.airdrop.AirDropDialog;
import k.i.w.i.m.airdrop.AirDropGiftDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** Air drops that the server pushes into a live room: shown to a viewer, and claimed when full. */
@RunWith(RobolectricTestRunner.class)
public class AirDropTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Carol watches Dave's live room; the server pushes the room's air drop at that progress. */
    private static void push(Host host, int progress) throws Exception {
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10003", "airdrop", new JSONObject().put("id", "80001").put("scene", "live")
                .put("scene_id", 20001).put("progress_bar", progress).put("level", 1).put("timeout", 60));
        host.step("wait 500");
    }

    @Test
    public void aPushedAirDropShowsItsRewardsAndIsClaimedWhenFull() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("tap 直播");
        host.step("tap Shenzhen · 12人");
        push(host, 40);
        // a reward with its text and no colour of its own
        Host.stored("air_drops", "id", "80001").getJSONArray("reward_list").put(new JSONObject().put("name", "Ring").put("reward_text", "x2"));
        host.step("tap air_drop_view");
        assertTrue(host.topDialog() instanceof AirDropDialog);
        List<String> shown = host.texts(host.topDialog().getWindow().getDecorView());
        assertTrue(shown.contains("Rose") && shown.contains("Cake"));
        assertTrue(shown.contains("Ring") && shown.contains("x2"));
        assertTrue(shown.contains("Alice") && shown.contains("Bob"));
        host.topDialog().dismiss();
        push(host, 100);
        for (int i = 0; i < 30 && !(host.topDialog() instanceof AirDropGiftDialog); i++) {
            host.step("wait 100");
        }
        assertTrue(host.topDialog() instanceof AirDropGiftDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Rose"));
        boolean claimed = false;
        for (StubServer.Request request : StubServer.requests()) {
            claimed |= request.path.equals("/api/users/load_air_drop") && "80001".equals(request.params.get("systemId"));
        }
        assertTrue(claimed);
    }
}
