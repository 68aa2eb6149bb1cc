package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.LantaRenFinishActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import start.Host;
import stubs.server.StubServer;

/** The room's end: when the room is closed, its members see who gave the most. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomEndTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theRoomsCloseShowsItsEnd() throws Exception {
        Host host = VoiceRoomSeatTest.enter("13800000004");
        StubServer.push("10004", "voice_room", new JSONObject("{\"close\":true,\"id\":40001,\"family_id\":30001}"));
        for (int i = 0; i < 40 && host.top().getClass() != LantaRenFinishActivity.class; i++) {
            host.step("wait 100");
        }
        assertEquals(LantaRenFinishActivity.class, host.top().getClass());
        for (int i = 0; i < 30 && !host.texts(host.top().getWindow().getDecorView()).contains("Carol"); i++) {
            host.step("wait 100");
        }
        assertEquals("40001", Host.last("/api/voice_rooms/get_room_detail").params.get("uid"));
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("语音房已关闭", "Carol", "贡献：880", "Dave")));
    }

    @Test
    public void theFamilyHeadEndsTheRoom() throws Exception {
        // Alice heads Night Owls, where Carol sits on the first seat
        Host host = VoiceRoomSeatTest.enterOwn("13800000001");
        assertTrue(VoiceRoomSeatTest.shownInRoom(host, "Carol"));
        host.step("tap ×");
        assertTrue(host.find("tv_close").isShown());
        host.step("tap 关闭房间");
        host.step("wait 600");
        host.step("tap 确定");
        assertEquals("40001", Host.last("/api/voice_rooms/close_room").params.get("uid"));
        assertEquals(true, Host.stored("voice_rooms", "id", 40001).getBoolean("is_open"));
        // the head is back on the family's chat; the room opens again with its seats empty, once
        // the server's push of the close has come (the socket reads its queue every 500 ms)
        assertEquals(com.bravatro.assemble.activity.FamilyChatCylActivity.class, host.top().getClass());
        host.step("wait 1500");
        host.step("tap iv_top_right");
        host.step("tap 家族语音房");
        host.step("wait 1000");
        assertFalse(VoiceRoomSeatTest.shownInRoom(host, "Carol"));
    }
}
