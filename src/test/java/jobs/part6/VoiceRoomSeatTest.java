package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.app.model.RuntimeData;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.LantaRenActivity;
import com.bravatro.kiwi.dialog.LantaRenUserCategoryDialog;
import com.module.lantaren.applylist.LantaRenApplyDialog;
import com.module.lantaren.auctionapply.LantaRenAuctionApplyDialog;
import com.module.lantaren.dialog.setting.emoticons.ProvokeEmoticonsDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;

/** A seat of the family voice room: asking for one, sitting on it, its emoticons, leaving it, the apply list and the auction seat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSeatTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    static Host current;

    /** A member enters Night Owls' room: the family list, the family's page, its chat, the menu's voice room. */
    static Host enter(String mobile) throws Exception {
        return enter(mobile, "Night Owls");
    }

    static Host enter(String mobile, String family) throws Exception {
        RuntimeData.getInstance().exit();
        Host host = new Host(System.out);
        host.signIn(mobile);
        jobs.part4.FamilyJobsTest.familyList(host);
        host.step("tap " + family);
        host.step("wait 1000");
        return enterFromTheFamilyPage(host);
    }

    /** The family's head enters its room: the list shows her own family's card first, which opens its chat, so she takes her profile's family row to the family's page. */
    static Host enterOwn(String mobile) throws Exception {
        RuntimeData.getInstance().exit();
        Host host = new Host(System.out);
        host.signIn(mobile);
        jobs.part4.FamilyJobsTest.ownFamily(host);
        return enterFromTheFamilyPage(host);
    }

    /** The family page's chat, then its menu's 家族语音房. */
    static Host enterFromTheFamilyPage(Host host) throws Exception {
        // as a person allows the call permissions that the room asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.step("tap 进入群聊");
        host.step("wait 1000");
        host.step("tap iv_top_right");
        host.step("tap 家族语音房");
        host.step("wait 1000");
        assertEquals(LantaRenActivity.class, host.top().getClass());
        current = host;
        return host;
    }

    /** Leaves the room as a person does, so that it posts nothing into the next test's sign-in. */
    @After
    public void leave() throws Exception {
        leave(current);
    }

    static void leave(Host host) throws Exception {
        current = null;
        for (int i = 0; host != null && i < 3 && host.top() != null && !(host.top() instanceof LantaRenActivity && host.topDialog() == null); i++) {
            host.step("back");
        }
        if (host != null && host.top() instanceof LantaRenActivity) {
            host.step("tap ×");
            host.step("tap 退出房间");
            // the room's last seat events still come in on other threads: they run while the user is signed in
            host.step("wait 1000");
        }
    }

    /** Pushes a room event over the socket and waits until the room shows the text (or no longer does). */
    static void event(Host host, String json, String text, boolean shown) throws Exception {
        host.step("push " + RuntimeData.getInstance().getUserId() + " voice_room " + json);
        for (int i = 0; i < 40 && shownInRoom(host, text) != shown; i++) {
            host.step("wait 100");
        }
        assertEquals(text, shown, shownInRoom(host, text));
    }

    static boolean shownInRoom(Host host, String text) {
        return host.texts(host.top().getWindow().getDecorView()).contains(text);
    }

    static String sit() {
        return "{\"upperMic\":true,\"user_id\":10004,\"number\":2,\"nickname\":\"Dave\",\"mic_status\":1}";
    }

    @Test
    public void aSeatIsTakenAndLeft() throws Exception {
        Host host = enter("13800000004");
        host.tap("2");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("是否要申请2号麦"));
        host.step("tap 确认");
        StubServer.Request asked = Host.last("/api/voice_rooms/update_room_setting");
        assertEquals("40001", asked.params.get("uid"));
        assertEquals("2", asked.params.get("x"));

        event(host, sit(), "麦克风", true);
        assertFalse(shownInRoom(host, "上麦"));
        host.step("tap Dave");
        assertTrue(host.topDialog() instanceof LantaRenUserCategoryDialog);
        host.step("tap " + RuntimeEnvironment.getApplication().getString(R.string.family_voice_room_down_mic));
        StubServer.Request left = Host.last("/api/voice_rooms/set_seat_state");
        assertNotNull(left);
        assertEquals("10004", left.params.get("uid"));
        assertEquals("0", left.params.get("isBlock"));

        event(host, "{\"lowerMic\":true,\"user_id\":10004,\"number\":2}", "上麦", true);
        assertFalse(shownInRoom(host, "Dave"));
    }

    @Test
    public void anEmoticonIsSentFromTheSeat() throws Exception {
        Host host = enter("13800000004");
        event(host, sit(), "表情", true);
        host.step("tap 表情");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof ProvokeEmoticonsDialog);
        assertTrue(host.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Hug", "Wave", "Cheer")));
        assertNull(host.find("svga_mic_emticons"));
        host.step("tap Wave");
        StubServer.Request sent = Host.last("/api/voice_rooms/send_barrage");
        assertEquals("71002", sent.params.get("x"));
        assertEquals("emoticon", sent.params.get("y"));
        assertFalse(dialog.isShowing());
        // the room's push of it shows it on the seat
        assertTrue(host.waitFor(() -> host.find("svga_mic_emticons") != null));
        // a text from the seat reaches the room's chat, one's own too
        host.step("tap 说点什么…");
        host.step("type et_content Hello owls");
        host.step("wait 900");
        host.step("tap tv_send");
        assertTrue(host.waitFor(() -> shownInRoom(host, "Dave：Hello owls")));
    }

    @Test
    public void aManagerAcceptsAnApplication() throws Exception {
        Host host = enterOwn("13800000001");
        host.step("tap 申请");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof LantaRenApplyDialog);
        assertTrue(host.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("申请列表(2)", "Dave", "Bob")));
        java.util.List<String> room = host.texts(host.top().getWindow().getDecorView());
        host.step("tap 同意");
        StubServer.Request accepted = Host.last("/api/voice_rooms/set_room_tag");
        assertEquals("40001", accepted.params.get("uid"));
        // the first applicant: the one who asked last in an earlier test stands last
        assertTrue(java.util.Arrays.asList("10004", "10002").contains(accepted.params.get("count")));
        assertEquals("1", accepted.params.get("x"));
        assertTrue(host.texts(dialog.getWindow().getDecorView()).contains("申请列表(1)"));
        // the server seats the accepted one: the room shows him once more, on seat 2
        String seated = "10004".equals(accepted.params.get("count")) ? "Dave" : "Bob";
        int before = java.util.Collections.frequency(room, seated);
        host.step("back");
        for (int i = 0; i < 40 && java.util.Collections.frequency(host.texts(host.top().getWindow().getDecorView()), seated) == before; i++) {
            host.step("wait 100");
        }
        assertEquals(host.texts(host.top().getWindow().getDecorView()).toString(), before + 1, java.util.Collections.frequency(host.texts(host.top().getWindow().getDecorView()), seated));
    }

    @Test
    public void aUserAppliesForTheAuctionSeat() throws Exception {
        Host host = enter("13800000003", "Hikers");
        host.step("tap 申请");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof LantaRenAuctionApplyDialog);
        assertTrue(host.texts(dialog.getWindow().getDecorView()).contains("Carol"));
        host.step("tap 等待竞拍");
        assertEquals("auction", Host.last("/api/voice_rooms/get_room_users").params.get("y"));
        assertTrue(host.texts(dialog.getWindow().getDecorView()).contains("Alice"));
        host.step("wait 1500");
        host.step("tap 申请竞拍");
        StubServer.Request asked = Host.last("/api/voice_rooms/update_room_setting");
        assertEquals("40002", asked.params.get("uid"));
        assertEquals("-2", asked.params.get("x"));
        assertFalse(dialog.isShowing());
    }
}
