package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import c.y.l.m.live.liveonlineuser.LiveOnlineUserDialogCyl;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The anchor sees who is online in the room and opens a user's card. */
@RunWith(RobolectricTestRunner.class)
public class LiveOnlineUsersTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theAnchorSeesWhoIsOnlineAndOpensAUsersCard() throws Exception {
        Host host = LiveRooms.goLive();
        host.step("tap tv_onine_num");
        assertTrue(host.topDialog() instanceof LiveOnlineUserDialogCyl);
        // those in her room, not herself
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Bob"));
        assertFalse(LiveRooms.texts(host, host.topDialog()).contains("Alice"));
        host.step("tap Bob");
        assertTrue(host.topDialog() instanceof LiveUserDetailsDialogCyl);
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Bob"));
        assertEquals("10002", Host.last("/api/rooms/load_user_by_id").params.get("errorCode"));
    }
}
