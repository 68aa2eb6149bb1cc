package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bravatro.assemble.activity.UserDetailCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** A viewer who calls the anchor from the room is told that a live is being watched. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aViewerCannotCallTheAnchorFromTheRoom() throws Exception {
        Host host = LiveRooms.watch();
        host.step("tap rl_anchor_info");
        host.step("tap tv_look_details");
        host.step("wait 1000");
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        host.step("tap tv_bottom_call");
        assertEquals("您当前正在观看直播", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request r : StubServer.requests()) {
            assertNotEquals("/api/users/load_abilities", r.path);
        }
    }
}
