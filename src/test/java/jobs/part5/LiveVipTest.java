package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** A room that the server reports full (error_code -401) offers VIP; "Got it" leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveVipTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aFullRoomOffersVipAndGotItLeaves() throws Exception {
        Host host = LiveRooms.signIn("13800000002");
        host.step("tap 直播");
        // Carol's room in the grid, which the server reports full: the pager opens at it and enters it
        host.step("tap Beijing · 30人");
        assertEquals("10003", Host.last("/api/rooms/load_room_by_type").params.get("type"));
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("爆满了"));
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains(Host.stored("rooms", "id", 20003).getString("error_reason")));
        Activity seeLive = host.top();
        host.step("tap Got it");
        assertTrue(seeLive.isFinishing());
    }
}
