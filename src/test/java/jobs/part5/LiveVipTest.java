package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A room that the server reports full (error_code -401) offers VIP; "Got it" leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveVipTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aFullRoomOffersVipAndGotItLeaves() throws Exception {
        JSONObject room = StubServer.collection("rooms").getJSONObject(1);
        room.put("error_code", -401).put("error_reason", "Room is full, VIPs can still enter");
        Host host = LiveRooms.signIn("13800000002");
        host.step("tap 直播");
        // the grid's second room: the pager opens at it and enters it
        host.step("tap Hangzhou · 5人");
        assertEquals("10001", Host.last("/api/rooms/load_room_by_type").params.get("type"));
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("爆满了"));
        Activity seeLive = host.top();
        host.step("tap Got it");
        assertTrue(seeLive.isFinishing());
    }
}
