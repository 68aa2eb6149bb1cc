package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.CylRedpacketRainActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.websocket.EventBus2;
import start.Host;
import stubs.server.StubServer;

/** A red packet rain pushed to Carol while she watches a live room: she grabs a packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRainTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aPushedRainOpensAndAGrabbedPacketRobsIt() throws Exception {
        Host host = LiveRooms.watch();
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        // the falling packets run frame by frame only as the host lets time pass
        ShadowChoreographer.setPaused(true);
        StubServer.push("10003", "interaction", new JSONObject("{\"action\":\"red_packet_rain\",\"dialog_id\":31,\"duration\":5}"));
        assertTrue(host.waitFor(() -> host.top() instanceof CylRedpacketRainActivity));
        host.step("wait 500");
        ViewGroup rain = host.top().findViewById(R.id.widget);
        assertTrue(rain.getChildCount() > 0);
        rain.getChildAt(rain.getChildCount() - 1).performClick();
        host.step("wait 1500");
        assertEquals("31", Host.last("/api/red_packets/rob_red_packet_rain").params.get("id"));
        assertFalse(host.top() instanceof CylRedpacketRainActivity);
    }
}
