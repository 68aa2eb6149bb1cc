package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.model.RuntimeData;
import com.bravatro.assemble.activity.FamilyChatCylActivity;
import com.bravatro.assemble.activity.LantaRenActivity;
import com.module.voiceroom.dialog.rank.LantaRenOperationDialog;
import com.module.voiceroom.dialog.rank.LantaRenRankActivityDialog;

import k.i.w.i.m.music_manage.dialog.MusicManageDialog;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A family's voice room: entering it shows its seats; the seat button asks for a seat; its ranks, menus and leaving. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static Host enter() throws Exception {
        return VoiceRoomSeatTest.enter("13800000004");
    }

    @After
    public void leave() throws Exception {
        VoiceRoomSeatTest.leave(VoiceRoomSeatTest.current);
    }

    @Test
    public void enteringShowsTheRoomAndItsSeats() throws Exception {
        Host host = enter();
        assertEquals("40001", Host.last("/api/voice_rooms/enter_room").params.get("uid"));
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Stories after midnight"));
        assertTrue(shown.toString(), shown.contains("Carol"));
        // an empty seat of a room that holds no auction shows no name
        assertFalse(shown.toString(), shown.contains("虚位以待"));
        // another member's chat, as the server pushes it to those in the room
        StubServer.push("10004", "room_chats", new JSONObject("{\"room_id\":\"40001\",\"content\":\"Hi all\",\"sender\":{\"id\":10003,\"nickname\":\"Carol\"}}"));
        assertTrue(host.waitFor(() -> VoiceRoomSeatTest.shownInRoom(host, "Carol：Hi all")));
    }

    @Test
    public void theSeatButtonAsksForASeat() throws Exception {
        Host host = enter();
        host.step("tap 上麦");
        StubServer.Request asked = Host.last("/api/voice_rooms/update_room_setting");
        assertNotNull(asked);
        assertEquals("40001", asked.params.get("uid"));
    }

    @Test
    public void theOnlineCountOpensTheRoomsRanks() throws Exception {
        Host host = enter();
        host.step("tap 3人");
        assertEquals(LantaRenRankActivityDialog.class, host.top().getClass());
        StubServer.Request ranked = Host.last("/api/voice_rooms/get_room_users");
        assertEquals("40001", ranked.params.get("uid"));
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("富豪榜", "魅力榜", "在线列表", "1  Carol", "2  Dave")));
    }

    @Test
    public void theCloseButtonLeavesTheRoom() throws Exception {
        Host host = enter();
        host.step("tap ×");
        assertTrue(host.topDialog() instanceof LantaRenOperationDialog);
        List<String> offered = host.texts(host.topDialog().getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("退出房间") && !offered.contains("关闭房间"));
        host.step("tap 退出房间");
        assertEquals(FamilyChatCylActivity.class, host.top().getClass());
        assertEquals("40001", Host.last("/api/voice_rooms/leave_room").params.get("uid"));
        assertFalse(RuntimeData.getInstance().getSid().isEmpty());
    }

    @Test
    public void aSeatedUserOpensTheMusicFromTheMoreMenu() throws Exception {
        Host host = enter();
        VoiceRoomSeatTest.event(host, VoiceRoomSeatTest.sit(), "麦克风", true);
        host.step("tap 更多");
        host.step("tap 音乐");
        assertTrue(host.topDialog() instanceof MusicManageDialog);
    }

    @Test
    public void aSeatedUsersMicFromTheMoreMenuLeavesTheRoomOpen() throws Exception {
        Host host = enter();
        VoiceRoomSeatTest.event(host, VoiceRoomSeatTest.sit(), "麦克风", true);
        host.step("tap 更多");
        host.step("tap 麦克风");
        host.step("wait 1500");
        assertEquals(LantaRenActivity.class, host.top().getClass());
        assertEquals(10003, Host.stored("voice_rooms", "id", 40001).getJSONArray("mics").getJSONObject(0).getInt("user_id"));
    }
}
