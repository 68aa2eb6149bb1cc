package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The anchor keeps the managers and banned users of the room from the more-menu. */
@RunWith(RobolectricTestRunner.class)
public class LiveManagersTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theAnchorRevokesAManagerAndLiftsABan() throws Exception {
        Host host = LiveRooms.goLive();
        host.step("tap iv_menu");
        host.step("tap 场控列表");
        List<String> managers = LiveRooms.texts(host, host.topDialog());
        assertTrue(managers.toString(), managers.contains("Bob") && managers.contains("Dave") && !managers.contains("Carol"));
        host.step("tap 撤销");
        host.step("tap 确定");
        assertEquals("10002", Host.last("/api/rooms/load_general_result_by_room").params.get("userId"));
        assertFalse(LiveRooms.texts(host, host.topDialog()).contains("Bob"));
        host.step("back");
        host.step("wait 1500");
        host.step("tap iv_menu");
        host.step("tap 禁言列表");
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Carol"));
        host.step("tap 解除");
        host.step("tap 确定");
        assertEquals("10003", Host.last("/api/rooms/load_forbidden").params.get("streamId"));
        assertFalse(LiveRooms.texts(host, host.topDialog()).contains("Carol"));
    }
}
