package jobs.part5;

import static org.junit.Assert.assertEquals;

import com.bravatro.assemble.activity.FinishSeeLiveCylActivity;
import com.bravatro.assemble.activity.SeeLiveCylActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A viewer sent out of the room lands on the end of the live. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSeeLiveTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aViewerSentOutOfTheRoomSeesTheEndOfTheLive() throws Exception {
        Host host = LiveRooms.watch();
        assertEquals(SeeLiveCylActivity.class, host.top().getClass());
        StubServer.push("10003", "room", new JSONObject("{\"room_id\":\"20001\",\"kickOut\":true,\"content\":\"You were asked to leave\"}"));
        host.waitFor(() -> host.top() instanceof FinishSeeLiveCylActivity);
        assertEquals(FinishSeeLiveCylActivity.class, host.top().getClass());
    }
}
