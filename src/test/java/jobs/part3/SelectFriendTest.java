package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.SeeLiveCylActivity;
import com.bravatro.assemble.activity.SelectFriendListCylActivity;

import k.i.w.i.share.select.ShareSelectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** Picking a close friend from the friend list, and sharing a live room to a recent contact. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void picksFriendAndCloses() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        // no code of the app starts this page (README, notes)
        host.step("open com.bravatro.assemble.activity.SelectFriendListCylActivity");
        assertEquals(SelectFriendListCylActivity.class, host.top().getClass());
        host.step("tap Bob");
        assertEquals("10002", Host.last("/api/users/close_friend").params.get("user_id"));
        assertNotEquals(SelectFriendListCylActivity.class, host.top().getClass());
    }

    @Test
    public void sharesLiveRoomToARecentContact() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        ChatCylTest.push(host, "m21", 10002, "Bob", "Watch with me");
        ChatCylTest.push(host, "m22", 10003, "Carol", "Hi");
        host.step("tap 直播");
        host.step("tap Shenzhen · 12人");
        host.step("tap iv_share");
        host.step("tap tv_share_to_friends");
        assertEquals(ShareSelectActivity.class, host.top().getClass());
        assertTrue(host.waitFor(() -> ChatCylTest.shows(host, "Carol")));
        host.step("tap Bob");
        host.step("wait 500");
        StubServer.Request shared = Host.last("/live/rooms/share");
        assertEquals("10002", shared.params.get("user_id"));
        assertEquals("10004", shared.params.get("room_user_id"));
        assertEquals(SeeLiveCylActivity.class, host.top().getClass());
    }
}
