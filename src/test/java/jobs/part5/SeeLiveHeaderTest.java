package jobs.part5;

import static org.junit.Assert.assertTrue;

import c.y.l.m.live.liveonlineuser.LiveOnlineUserDialogCyl;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** A viewer opens the card of the anchor and the online users from the header of the room. */
@RunWith(RobolectricTestRunner.class)
public class SeeLiveHeaderTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aViewerOpensTheAnchorsCardAndTheOnlineUsers() throws Exception {
        Host host = LiveRooms.watch();
        host.step("tap rl_anchor_info");
        assertTrue(host.topDialog() instanceof LiveUserDetailsDialogCyl);
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Dave"));
        host.step("back");
        host.step("wait 1500");
        host.step("tap tv_onine_num");
        assertTrue(host.topDialog() instanceof LiveOnlineUserDialogCyl);
    }
}
