package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import c.y.l.m.live.dialog.pk_rank.LivePKRankingDialogCyl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** During a PK the anchor taps a contributor's avatar and sees the PK ranking. */
@RunWith(RobolectricTestRunner.class)
public class LivePkRankingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aContributorsAvatarOpensThePkRanking() throws Exception {
        Host host = LiveRooms.goLive();
        StubServer.push("10001", "live_fight", new JSONObject("{\"pkBegin\":true,\"fight_id\":7002,\"other_user_id\":10004,\"other_room_id\":20001,\"seconds\":300}"));
        StubServer.push("10001", "live_fight", new JSONObject("{\"updateRank\":true,\"fight_id\":7002,\"room_id\":20002,"
                + "\"ranks\":[{\"id\":10002,\"nickname\":\"Bob\"},{\"id\":10003,\"nickname\":\"Carol\"}]}"));
        for (int i = 0; i < 8 && !(host.topDialog() instanceof LivePKRankingDialogCyl); i++) {
            host.step("wait 600");
            host.step("tap iv_pk_contribution_avatar");
        }
        assertTrue(host.topDialog() instanceof LivePKRankingDialogCyl);
        // her own side's avatar lists her own room's fans, on her own tab
        assertTrue(((LivePKRankingDialogCyl) host.topDialog()).myRankView.isSelected());
        host.step("wait 1000");
        assertEquals("10001", Host.last("/api/rooms/load_live_user_list").params.get("userId"));
        // her contributors in the order the server ranks them, each once
        assertTrue(LiveRooms.texts(host, host.topDialog()).containsAll(java.util.Arrays.asList("1  Bob", "2  Carol")));
        assertFalse(LiveRooms.texts(host, host.topDialog()).contains("3  Bob"));
    }
}
